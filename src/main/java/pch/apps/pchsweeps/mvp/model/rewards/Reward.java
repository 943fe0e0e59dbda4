/*
 * The featured reward's title, description, image URL and token count, all strings.
 */
package pch.apps.pchsweeps.mvp.model.rewards;

/**
 * The featured reward of the rewards/featured response.
 */
public class Reward {

    /**
     * No setters: the values come only from the parsed response.
     */
    private String title;
    private String description;
    private String imageUrl;
    private String tokens;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTokens() {
        return tokens;
    }
}
