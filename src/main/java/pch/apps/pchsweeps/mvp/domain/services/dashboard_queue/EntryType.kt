/*
 * Enumerates eight entry kinds as plain constants with no fields.
 */
package pch.apps.pchsweeps.mvp.domain.services.dashboard_queue

enum class EntryType {
    DOUBLER,
    VIP,
    SONAR,
    DP_NOTIFICATIONS,
    REWARDS_WELCOME_TOKENS,
    DP_REWARDS,
    REWARDS_LEVEL_UP,
    DAILY_PRIZE_SPECIAL_EVENT
}
