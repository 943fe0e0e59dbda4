package pch.apps.pchsweeps.mvp.domain.services.daily_prize;

import java.util.ArrayList;
import java.util.List;

import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus;

/**
 * <p>
 * This class represents the current entries that a user has for a given prize.
 */

public class DailyPrizeEntryInfo {


    public boolean hasNewEntries;


    public int entryCount;
    public int maxEntries;
    public int nextPlayEntries;
    public String entryMessage;
    public boolean doublerAvailable;
    public DoublerStatus doublerStatus;

    /**
     * Starts as an empty, mutable list, so addNotification works right after construction.
     */
    public List<NotificationType> notifications = new ArrayList<>();

    public DailyPrizeEntryInfo() {
    }

    /**
     * Adds a new notification type
     *
     * @param notificationType The notification type
     */
    public void addNotification(NotificationType notificationType) {
        notifications.add(notificationType);
    }

    /**
     * Sets the notification types
     *
     * @param notificationTypes The notification types
     */
    public void setNotifications(List<NotificationType> notificationTypes) {
        // Stores the given list itself, not a copy. Later addNotification calls change the
        // caller's list. With null, or with a list that cannot be added to, addNotification
        // throws.
        this.notifications = notificationTypes;
    }
}
