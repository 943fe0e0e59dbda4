package pch.apps.pchsweeps.mvp.domain.use_cases.timer

import rx.Observable

/**
 * Emits the delays of the timer's alarms for each app load.
 */
interface GetTimerNotificationsUseCase {

    fun getNotificationsRemainingTime(): Observable<Notifications>

    /**
     * Implemented by NotificationsImpl, which holds two millisecond delays.
     */
    interface Notifications {
        val appIdExpiryMillis: Long
        val dayEndMillis: Long
    }
}
