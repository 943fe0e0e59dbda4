/*
 * Mutable holder for one user's daily prize state: three prize slots (day before, yesterday,
 * today), the contest phase, the animation to play and several display flags. Every field is
 * public, so callers read and write them directly, and setTodayPrize is the only setter. The
 * nested DailyPrize class carries one prize's details, and the nested Winner class describes the
 * person attached to a prize.
 */
package pch.apps.pchsweeps.mvp.domain.services.daily_prize;

import java.util.Date;

/**
 * <p>
 * A DTO that represents a particular state
 */

public class DailyPrizeInfo {

    public DailyPrize dayBeforePrize;

    public DailyPrize todayPrize;

    public DailyPrize yesterdayPrize;

    /**
     * The current stage of the contest
     */
    public ContestPhase contestPhase;

    public AnimationType animationType;

    public boolean hasWinnerAnnounced;

    public boolean isProcessed = false;

    public boolean isActive;

    public boolean showNewEntries;

    public String announcementTime;

    public String userId;

    /**
     * Sets only isActive, announcementTime and userId. The prizes, contestPhase and animationType stay
     * null, and hasWinnerAnnounced stays false, until they are assigned.
     */
    public DailyPrizeInfo(int requestCode, boolean initialState, String announcementTime, String userId) {
        // The initialState argument goes to isActive. The requestCode argument is not stored.
        this.isActive = initialState;
        this.announcementTime = announcementTime;
        this.userId = userId;
    }

    /**
     * Sets today's prize information
     * @param todayPrize Today's prize
     */
    public void setTodayPrize(DailyPrize todayPrize) {
        this.todayPrize = todayPrize;
    }

    /**
     * Winner holds a first name, a last-name initial, a state, a city and a pending flag, all
     * public and all set only by the constructor.
     */
    public static class Winner {

        public String firstName;
        public String lastNameInitial;
        public String state;
        public String city;
        public boolean pending;

        public Winner(
                String firstName,
                String lastNameInitial,
                String state,
                String city,
                boolean pending) {
            this.firstName = firstName;
            this.lastNameInitial = lastNameInitial;
            this.state = state;
            this.city = city;
            this.pending = pending;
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
        public String thumbnail;
        public String subtitle;
        /**
         * The prize value is held as a String, not as a number.
         */
        public String value;
        /**
         * The Date is assigned as passed, not copied, so later changes to the caller's Date object
         * show through here.
         */
        public Date drawDate;
        public int prizeCount;
        public boolean takeCash;
        public Winner winner;


        /**
         * The parameter order differs from the field order: imageUrl comes first and id last.
         * Positional calls must follow this list, not the field declarations.
         */
        public DailyPrize(
                String imageUrl,
                String thumbnail,
                String title,
                String subtitle,
                String description,
                String value,
                Date drawDate,
                int prizeCount,
                boolean takeCash,
                Winner winner,
                String id) {
            this.imageUrl = imageUrl;
            this.thumbnail = thumbnail;
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.value = value;
            this.drawDate = drawDate;
            this.prizeCount = prizeCount;
            this.takeCash = takeCash;
            this.winner = winner;
            this.id = id;
        }
    }
}
