/*
 * Builds a deferred Completable that adds one to the stored rewarded decline counter and saves it,
 * first storing the current app id as the counter's app id if none is stored.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import android.text.TextUtils

import io.reactivex.Completable

import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl

import timber.log.Timber

class IncrementDeclineCounterUseCaseImpl(
    val preferences: AppPref
) : IncrementDeclineCounterUseCase {

    fun incrementDeclineCounter() : Completable {
        return Completable.fromAction {
            if (TextUtils.isEmpty((preferences as AppPrefImpl).getRewardedDeclineCounterAppId())) {
                preferences.setRewardedDeclineCounterAppId(preferences.getSpAppId())
            }
            // A missing key reads as 0, so the first decline stores 1.
            var counter = preferences.prefs
                .getInt("REWARDED_DECLINE_LIMIT_COUNTER", 0)
            ++counter
            preferences.setRewardedDeclineLimitCounter(counter)
            Timber.d("Rewarded ad declined, counter: $counter")
        }
    }
}
