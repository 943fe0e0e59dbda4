/*
 * Per-id map from each reward name to whether it was rewarded.
 */
package pch.apps.pchsweeps.persistence.daily_prize.cache

class RewardsStatus {
    val rewards: MutableMap<String, Boolean> = HashMap()
}
