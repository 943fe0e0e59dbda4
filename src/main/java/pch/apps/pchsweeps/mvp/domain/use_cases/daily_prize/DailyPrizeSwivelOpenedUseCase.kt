/*
 * Contract for tracking that the daily prize swivel was opened under a given scenario, with the
 * work returned as an RxJava 2 Completable.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.model.OpenDailyPrizeSwivelScenario

interface DailyPrizeSwivelOpenedUseCase {
    fun trackSwivelOpened(scenario: OpenDailyPrizeSwivelScenario): Completable
}
