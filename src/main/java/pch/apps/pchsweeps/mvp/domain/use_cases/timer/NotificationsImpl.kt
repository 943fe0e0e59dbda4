/*
 * Holds the two remaining-time values that RemainingTimeMapper builds for each app load.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.timer

class NotificationsImpl(
        override val appIdExpiryMillis: Long,
        override val dayEndMillis: Long
) : GetTimerNotificationsUseCase.Notifications
