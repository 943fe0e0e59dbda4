/*
 * Decides on first launch whether install attribution is needed, and turns the answer into a
 * single AppsFlyerResult. requestUserInformation builds a deferred Single that either answers at
 * once or hands its emitter to initAppsFlyer. initAppsFlyer stores the AppsFlyer UID and registers
 * a conversion listener whose callbacks emit the result. Each emitting path clears the first-time
 * flag, so a later callback finds it false and does not emit again. A companion flag records
 * whether an encrypted SSO value arrived, and isSsoDetected reads it.
 */
package pch.apps.pchsweeps.mvp.domain.services.analytics

import android.text.TextUtils
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import io.reactivex.Single
import io.reactivex.SingleEmitter
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.mvp.domain.services.analytics.model.AppsFlyerResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.TimeUtils
import timber.log.Timber

class UserManagerServiceImpl
(
    val activityHandler: ActivityHandler,
    val preferences: AppPref,
    val sessionService: SessionService,
    val myTrueTime: MyTrueTime
) : UserManagerService {
    // Emits result 1 when migratePreviousProfile returns true and -1 when this is not the first
    // open; otherwise the result comes later from an AppsFlyer callback.
    fun requestUserInformation(): Single<AppsFlyerResult>
    {
        // Reset when the method is called rather than when the Single is subscribed, so the
        // previous run's flag is gone even before subscription.
        sSsoDetected = false
        // Deferring means the first-time and migration checks run again on each subscription
        // instead of once at build time.
        return Single.defer {
            Single.create<AppsFlyerResult> {
                if (preferences.isFirstTimeOpen())
                {
                    Timber.d("Checking AppsFlyer...")
                    if (!preferences.migratePreviousProfile(activityHandler.activity) )
                        initAppsFlyer(it)
                    else
                        it.onSuccess(AppsFlyerResult(installTime = null, result = 1))
                }
                else
                    it.onSuccess(AppsFlyerResult(installTime = null, result = -1))
            }
        }
    }

    /**
     * Retrieve the UID from the AppsFlyer SDK and register the conversion listener
     *
     * Save
     * AF UID
     * AF mediaSource
     * AF Campaign
     */
    fun initAppsFlyer(emitter: SingleEmitter<in AppsFlyerResult>) {
        val afUID = AppsFlyerLib.getInstance().getAppsFlyerUID(activityHandler.activity)
        // commit writes synchronously, so AF_ID is stored before the listener is registered.
        preferences.editor.putString("AF_ID", afUID).commit()

        val listener: AppsFlyerConversionListener =
            object : AppsFlyerConversionListener {
                override fun onAppOpenAttribution(attributionData: MutableMap<String, String>) {
                    Timber.d("AppsFlyer: On Open Attribution")
                }

                override fun onConversionDataFail(errorMessage: String?) {
                    // Set default values for fault tolerance
                    Timber.d("AppsFlyer: Error getting conversion data: %s", errorMessage)
                    // Emits only while the first-time flag is still set; clearing it below stops a
                    // second emission from any later callback.
                    if (!emitter.isDisposed && preferences.isFirstTimeOpen()) {
                        preferences.setFirstTimeOpen(false)
                        // With no attribution install time available, the current time from
                        // myTrueTime is formatted and sent as the install time.
                        val time = myTrueTime.getCalendar().time
                        val strGmt = TimeUtils.formatDate(time, "yyyy-MM-dd'T'HH:mm:ssZ")
                        emitter.onSuccess(AppsFlyerResult(installTime = strGmt, result = -1))
                    }
                }

                override fun onAttributionFailure(errorMessage: String) {
                    Timber.d("Error onAttributionFailure: %s", errorMessage)
                }

                override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
                    // These defaults remain if a key is absent: no SSO value, no promo key,
                    // "Organic" media source, "None" campaign and no install time.
                    var ssoVal = ""
                    var promoKey: String? = null
                    var afMediaSource = "Organic"
                    var afCampaignID = "None"
                    var afInstallTime: String? = null
                    val attrLog = "AppsFlyer"
                    Timber.tag(attrLog).d("AppsFlyer Size: " + conversionData.size)
                    Timber.tag(attrLog).d("AppsFlyer Map: " + conversionData)

                    // Stays -1 unless the encsso key is present while the first-time flag is set,
                    // which makes it 1.
                    var status = -1
                    for (attrName in conversionData.keys.iterator()) {
                        Timber.tag(attrLog).d("AppsFlyerAttribute: " + attrName + ": " + conversionData[attrName])
                        when (attrName) {
                            "media_source" -> {
                                // A null value keeps the default, and the default is still written
                                // to preferences below.
                                if (conversionData[attrName] != null)
                                    afMediaSource = conversionData[attrName].toString()

                                preferences.editor.putString("AF_MEDIA_SOURCE", afMediaSource).commit()
                                Timber.d("AppsFlyer media source: $afMediaSource");
                            }
                            "campaign" -> {
                                if (conversionData[attrName] != null)
                                    afCampaignID = conversionData[attrName].toString()
                                preferences.editor.putString("AF_CAMPAIGN", afCampaignID).commit()

                                Timber.d("AppsFlyer af campaign: $afCampaignID");
                            }
                            "encsso" -> {
                                // The status becomes 1 even when the value is null; for example
                                // {encsso=null} yields an empty ssoVal, so the non-SSO branch
                                // emits result 1.
                                if (preferences.isFirstTimeOpen() && preferences.isFirstTimeOpen())
                                {
                                    if (conversionData[attrName] != null)
                                    {
                                        ssoVal = conversionData[attrName].toString()
                                        sSsoDetected = true
                                    }
                                    else
                                    {
                                        ssoVal = ""
                                    }
                                    Timber.d("AppsFlyer SSO: $ssoVal")
                                    status = 1
                                }
                            }
                            "promo-key" -> {
                                if (conversionData[attrName] != null)
                                    promoKey = conversionData[attrName].toString()
                                Timber.d("AppsFlyer af promo key: $promoKey");
                            }
                            "install_time" -> {
                                if (conversionData[attrName] != null)
                                    afInstallTime = conversionData[attrName].toString()

                                Timber.d("AppsFlyer - Install time: $afInstallTime")
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    }
                    // An empty ssoVal takes the direct branch; any non-empty value goes through
                    // sign-in first.
                    if (TextUtils.isEmpty(ssoVal))
                    {
                        if (!emitter.isDisposed && preferences.isFirstTimeOpen())
                        {
                            preferences.setFirstTimeOpen(false)
                            // The promo key is not passed on this branch; only the SSO branch
                            // below includes it.
                            emitter.onSuccess(AppsFlyerResult(afMediaSource, afCampaignID, installTime = afInstallTime, result = status))
                        }
                    }
                    else
                    {
                        // Sign in with the encrypted SSO value, then read the plain credentials
                        sessionService.getAccessToken(false)
                            .flatMap {
                                // Runs only after an access token has been fetched, and the
                                // credentials read below run only after this login.
                                sessionService.loginWithEncryptedSso(ssoVal)
                            }
                            .flatMap {
                                sessionService.getCredentials(SessionService.CredentialsType.PLAIN)
                                    .map { SignInResultWrapper(gmt = it.gmt) }
                            }
                            .onErrorResumeNext { rx.Single.just(SignInResultWrapper(error = it)) }
                            .doOnSuccess {
                                // The first-time flag is cleared even when the emitter is already
                                // disposed; the emission itself is skipped in that case.
                                preferences.setFirstTimeOpen(false)
                                if (!emitter.isDisposed)
                                {
                                    // Because errors were turned into a wrapper above, a failed
                                    // sign-in still emits result 1, with the error set and gmt
                                    // empty.
                                    emitter.onSuccess(AppsFlyerResult(afMediaSource, afCampaignID, promoKey, it.gmt, it.error, afInstallTime, 1))
                                }
                            }
                            .subscribe()
                    }
                }

            }
        Timber.d("setting appsflyer ConversionListener ...")
        // The emitter completes only when one of the listener's conversion callbacks fires after
        // this registration.
        AppsFlyerLib.getInstance().registerConversionListener(activityHandler.activity, listener)

    }

    // Carries either the gmt from the plain credentials or the sign-in error; the defaults give an
    // empty gmt and no error.
    data class SignInResultWrapper(val gmt: String = "" , val error: Throwable? = null)

    // Single.just takes the flag's value when the getter is read, not when the Single is
    // subscribed.
    val isSsoDetected: Single<Boolean>
    get() = Single.just(sSsoDetected)

    companion object
    {
        // The flag is held in the companion, so every instance reads and writes the same value.
        var sSsoDetected = false
    }


}
