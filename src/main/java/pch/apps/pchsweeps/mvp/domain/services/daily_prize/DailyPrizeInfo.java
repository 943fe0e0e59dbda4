package pch.apps.pchsweeps.mvp.domain.services.daily_prize;

import java.util.Date;

/**
 * <p>
 * A DTO that represents a particular state
 */

public class DailyPrizeInfo {

    public DailyPrize currentPrize;

    public DailyPrize nextPrize;

    public DailyPrize previousPrize;

    /**
     * The current stage of the contest
     */
    public ContestPhase contestPhase;

    public AnimationType animationType;

    public boolean hasWinnerAnnounced;

    /**
     * Starts false for every new instance.
     */
    public boolean isProcessed = false;

    public boolean isActive;

    public String contestId;

    public String userId;

    /**
     * Sets only isActive, contestId and userId. The prizes, contestPhase and animationType stay
     * null, and hasWinnerAnnounced stays false, until they are assigned.
     */
    public DailyPrizeInfo(int requestCode, boolean initialState, String contestId, String userId) {
        this.isActive = initialState;
        this.contestId = contestId;
        this.userId = userId;
    }

    /**
     * Sets the next prize information
     * @param nextPrize The next prize
     */
    public void setNextPrize(DailyPrize nextPrize) {
        this.nextPrize = nextPrize;
    }

    public static class Winner {

        public String name;
        public String location;
        public String prizeDescription;
        public String imageUrl;
        public boolean isAnonymous;

        public Winner(
                String name,
                String location,
                String prizeDescription,
                String imageUrl,
                boolean isAnonymous) {
            this.name = name;
            this.location = location;
            this.prizeDescription = prizeDescription;
            this.imageUrl = imageUrl;
            this.isAnonymous = isAnonymous;
        }
    }

    /**
     * A daily prize
     */
    public static class DailyPrize {

        public String id;
        public String title;
        public String description;
        public String imageUrl;
        public String subtitle;
        public String drawId;
        public Date drawDate;
        public int prizeCount;
        public boolean isWon;
        public Winner winner;


        /**
         * The Date is stored by reference, so changing the caller's Date object also changes this
         * prize's drawDate.
         */
        public DailyPrize(
                String id,
                String title,
                String description,
                String imageUrl,
                String subtitle,
                String drawId,
                Date drawDate,
                int prizeCount,
                boolean isWon,
                Winner winner) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
            this.subtitle = subtitle;
            this.drawId = drawId;
            this.drawDate = drawDate;
            this.prizeCount = prizeCount;
            this.isWon = isWon;
            this.winner = winner;
        }
    }
}
