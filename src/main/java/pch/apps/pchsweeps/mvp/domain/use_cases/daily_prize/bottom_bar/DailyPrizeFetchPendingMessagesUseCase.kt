/*
 * Declares the pending messages use case type, which has no members.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

interface DailyPrizeFetchPendingMessagesUseCase
