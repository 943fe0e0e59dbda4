/*
 * Builds a deferred Completable that bumps the rewarded daily play counter, first storing the
 * current app id as the counter's app id when none is stored; preferences must be an AppPrefImpl
 * or the cast throws.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import android.text.TextUtils

import io.reactivex.Completable

import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl

import timber.log.Timber

class IncrementDailyPlayCounterUseCaseImpl(
    val preferences: AppPref
) : IncrementDailyPlayCounterUseCase {

    fun incrementPlayCounter() : Completable {
        return Completable.fromAction {
            if (TextUtils.isEmpty((preferences as AppPrefImpl).getRewardedDeclineCounterAppId())) {
                preferences.setRewardedDeclineCounterAppId(preferences.getSpAppId())
            }
            // A missing key reads as -1, so the first run stores 0.
            var dailyPlayCounter = preferences.prefs
                .getInt("REWARDED_DAILY_PLAY_COUNTER", -1)
            ++dailyPlayCounter
            preferences.setRewardedDailyPlayCounter(dailyPlayCounter)
            Timber.d("Rewarded play counter $dailyPlayCounter")
        }
    }
}
