/*
 * Keeps per-id reward flags in memory. A write that finds the stored reset time has passed clears
 * them all and sets a new reset time.
 */
package pch.apps.pchsweeps.persistence.daily_prize.cache

import pch.apps.pchsweeps.utils.TimeUtils

class RewardCache {

    var nextResetMillis: Long = 0L
    val statuses : MutableMap<String, RewardsStatus> = HashMap()

    init {
        resetCache()
    }

    fun resetCache() {
        statuses.clear()

        nextResetMillis = TimeUtils.todayAt(24, 0).timeInMillis
    }

    fun setRewardStatus(id: String, reward: String, isRewarded: Boolean) {
        val currentTime = System.currentTimeMillis()

        // Only writes check expiry, so reading statuses directly can return entries past the reset
        // time.
        if(nextResetMillis < currentTime) {
            resetCache()
        }

        val status = (statuses.get(id) ?: RewardsStatus())
        status.rewards.put(reward, isRewarded)
        statuses.put(id, status)
    }
}
