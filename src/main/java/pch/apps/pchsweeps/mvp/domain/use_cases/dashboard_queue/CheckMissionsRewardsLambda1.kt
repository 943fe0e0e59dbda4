/*
 * Claims the mission 1 daily prize bonus. From the mission bonus keys it picks the MISSION_1 key
 * through getBonusKey, then passes that key with the outer function's user credentials to
 * consumeReward, and returns the resulting observable.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import kotlin.jvm.internal.Ref
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionDailyPrizeBonusKeys
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.utils.cons.Constants
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo
import rx.Observable
import rx.functions.Func1

class CheckMissionsRewardsLambda1(val outer: CheckMissionsRewardsFunc,
                                  count: Ref.ObjectRef<*>?,
                                  userType: UserTypePermission?,
                                  userCredentials: Ref.ObjectRef<*>?) : Func1<MissionDailyPrizeBonusKeys?, Observable<DailyPrizeEntryInfo>> {
    override fun call(missionKeys: MissionDailyPrizeBonusKeys?): Observable<DailyPrizeEntryInfo> {
        // The cast fails with ClassCastException if the use case holds a daily prize service other
        // than DailyPrizeServiceImpl.
        val dailyPrizeService = outer.enqueueAllUseCase.dailyPrizeService as DailyPrizeServiceImpl
        // A null missionKeys throws NullPointerException before getBonusKey.
        return dailyPrizeService.consumeReward(
                outer.userCredentials,
                dailyPrizeService.getBonusKey (Constants.Mission.MISSION_1, missionKeys!!)
        )
    }

}
