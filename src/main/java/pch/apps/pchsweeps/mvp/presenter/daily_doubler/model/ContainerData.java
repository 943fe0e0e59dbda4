package pch.apps.pchsweeps.mvp.presenter.daily_doubler.model;

/**
 * What the doubler card shows: the user's name, the entries to double, the prize and its image.
 */
public class ContainerData {

    public String userName;
    public int entries;
    public String prize;
    public String imageUrl;

    public ContainerData(String userName, int entries, String prize, String imageUrl) {
        this.userName = userName;
        this.entries = entries;
        this.prize = prize;
        this.imageUrl = imageUrl;
    }
}
