package pch.apps.pchsweeps.mvp.domain.use_cases.timer

/**
 * Marker interface; its nested Notifications type is the timer mapper's result.
 */
interface GetTimerNotificationsUseCase {

    /**
     * Implemented by NotificationsImpl, which holds two millisecond delays.
     */
    interface Notifications
}
