/*
 * Picks the missions status stored under missionKey, or a fresh one with both step flags false.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel

import pch.apps.pchsweeps.persistence.carousel.MissionsEventStatus
import rx.functions.Func1

class MissionsStepsCompletedEventStatusMapper(val missionKey: Int) : Func1<MutableMap<Int, MissionsEventStatus>, MissionsEventStatus?> {
    override fun call(t: MutableMap<Int, MissionsEventStatus>): MissionsEventStatus? =
        t[missionKey] ?: MissionsEventStatus(false, false)
}
