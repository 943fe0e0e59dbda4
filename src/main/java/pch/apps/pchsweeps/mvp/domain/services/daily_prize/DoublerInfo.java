package pch.apps.pchsweeps.mvp.domain.services.daily_prize;

/**
 * The doubler offer: today's entries, the prize they go to, and the prize date that identifies
 * the offer when it is submitted. The user's first name is added once it is read.
 */
public class DoublerInfo {

    public int entries;
    public String prizeName;
    public String imageUrl;
    public String doublerId;
    public String userFirstName;

    public DoublerInfo(int entries, String prizeName, String imageUrl, String doublerId) {
        this.entries = entries;
        this.prizeName = prizeName;
        this.imageUrl = imageUrl;
        this.doublerId = doublerId;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }
}
