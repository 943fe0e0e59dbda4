package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import kotlin.jvm.internal.Ref
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionDailyPrizeBonusKeys
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.utils.cons.Constants
import rx.functions.Func1

/**
 * Consumes the mission 2 bonus reward with the step's stored credentials, not the constructor
 * arguments.
 */
class CheckMissionsRewardsLambda2(val outer: CheckMissionsRewardsStep,
                                  count: Ref.ObjectRef<*>?,
                                  userType: UserTypePermission?,
                                  userCredentials: Ref.ObjectRef<*>?) : Func1<MissionDailyPrizeBonusKeys?, Any?> {
    override fun call(missionKeys: MissionDailyPrizeBonusKeys?): Any? {
        val dailyPrizeService = outer.useCase.mDailyPrizeService as DailyPrizeServiceImpl
        // missionKeys may be null and is handed to getBonusKey unchanged.
        return dailyPrizeService.consumeReward(
                outer.userCredentials,
                dailyPrizeService.getBonusKey (Constants.Mission.MISSION_2, missionKeys)
        )
    }

}
