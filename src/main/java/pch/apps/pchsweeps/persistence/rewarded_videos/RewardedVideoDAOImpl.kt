/*
 * Counts calls per placement in an in-memory map tied to a gmt and an expiry checked against
 * MyTrueTime; once invalid, the map is replaced and all counts reset.
 */
package pch.apps.pchsweeps.persistence.rewarded_videos

import io.reactivex.Single
import pch.apps.pchsweeps.persistence.cache.ExpirationPolicy
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtData
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtDataBuilder
import pch.apps.pchsweeps.utils.MyTrueTime

class RewardedVideoDAOImpl(private val mMyTrueTime: MyTrueTime): RewardedVideoDAO {

    private var cachedCounts: ExpiryGmtData<MutableMap<String, Int>?>? = null

    fun countRewardedVideo(gmt: String, placementId: String): Single<Int> = Single.fromCallable {
        var countForPlacement: Int
        val countsCurrent = cachedCounts as ExpiryGmtDataBuilder.Data<MutableMap<String, Int>?>?
        cachedCounts = if (countsCurrent != null
                && countsCurrent.isValidFor(gmt, mMyTrueTime.now().time)) {
            // save map in cached object
            val dataMap = countsCurrent.data!!
            // Example: with counts {A=2}, placement A gives 3; an unseen placement starts from 0
            // and gives 1.
            countForPlacement = dataMap[placementId] ?: 0
            countForPlacement++
            dataMap[placementId] = countForPlacement
            countsCurrent
        } else {
            countForPlacement = 1
            // A new gmt or expired entry starts an empty map, so this call returns 1 and earlier
            // placements are dropped.
            ExpiryGmtDataBuilder.createForPolicy<MutableMap<String, Int>>(ExpirationPolicy.MIDNIGHT, gmt, HashMap())
        }
        // Save map with new value in cache
        (cachedCounts as ExpiryGmtDataBuilder.Data<MutableMap<String, Int>?>?)?.data?.put(placementId, countForPlacement)
        countForPlacement
    }
}
