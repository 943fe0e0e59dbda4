package pch.apps.pchsweeps.mvp.domain.use_cases.timer

import java.util.Calendar
import java.util.regex.Pattern
import rx.Observable

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.cons.TimeCons

import timber.log.Timber

/**
 * Use case for the timer notifications with 2 triggers
 * 1.  App id Expiry
 * 2.  Sweeps entry Expiry
 */
class GetTimerNotificationsUseCaseImpl(
        val mAppDataService: AppDataService,
        mSessionService: SessionService,
        val mTrueTime: MyTrueTime
) : GetTimerNotificationsUseCase {

    override fun getNotificationsRemainingTime(): Observable<GetTimerNotificationsUseCase.Notifications> =
            mAppDataService.loadAppLoadManager(false, false).map(RemainingTimeMapper(this))

    /**
     * Checks when the App id expires.
     *
     * @return <p>-1 if the app id is null or does not match the expected format</p>
     * <p>5 minutes if current app id has passed expiry time</p>
     * <p>Otherwise the milliseconds left until the expiry time</p>
     */
    fun getAppIdExpiryTime(appId: String?): Long {
        // A null id gives no expiry to check, so -1 tells the caller to skip it.
        if (appId == null) {
            Timber.d("App id is null...returning -1")
            return -1
        }

        // Overwritten with the fields parsed from the app id.
        val appIdExpiryCal = Calendar.getInstance()
        // Only used for the device timezone when computing the offset.
        val questionCal = Calendar.getInstance()

        // Check diff between the local timezone and the app's reference timezone
        val timezoneOffset = (questionCal.timeZone.getOffset(System.currentTimeMillis())
                - TimeCons.timeZone!!.getOffset(System.currentTimeMillis())).toLong()

        // Check the app id's timestamp with expected format
        // XXX-YYYYMMDDHH
        val stedoApp = Pattern.compile("^[^-]*-([0-9]{4})([0-9]{2})([0-9]{2})([0-9]{2})$")
                .matcher(appId)
        // An id like "XYZ-YYYYMMDDHH" with HH of 13 sets hour 13, minute 0 and second 0. These
        // fields are read in the device timezone, which is why the offset is added later.
        if (stedoApp.matches()) {
            // Example offset: local +2h against a reference of -5h gives 7h, so 25200000 ms is
            // added to the trigger.
            appIdExpiryCal.set(Integer.parseInt(stedoApp.group(1)),
                    Integer.parseInt(stedoApp.group(2)) - 1, // Month is 0-indexed
                    Integer.parseInt(stedoApp.group(3)),
                    Integer.parseInt(stedoApp.group(4)), 0, 0)
        } else {
            // A changed id format turns off the expiry check and never throws.
            Timber.w("App id format changed! Expiration date is not going to be checked.\n"
                    + "Expected App id format: XXX-YYYYMMDDHH\n"
                    + "Current format: %s", appId)
            return -1
        }

        // Get the refresh time...roughly
        // Add 1hour to the app load time from API,
        // Add diff
        val triggerTimeInMillis = appIdExpiryCal.timeInMillis + timezoneOffset +
                3600000L
        // If the app's already expired....short circuiting
        return when {
            // A trigger time already in the past would give a negative delay. In that case a fixed
            // 300000 ms (5 minutes) is used instead.
            triggerTimeInMillis < mTrueTime.now().time ->
                // Trigger after 5 minutes
                300000L

            else -> triggerTimeInMillis - mTrueTime.now().time
        }.also { appTriggerTime ->
            appIdExpiryCal.timeInMillis = appTriggerTime
            // Logged in whole minutes, so 300000 / 60000 = 5.
            Timber.d("App id expiration check should take place on: %s minutes",
                    appTriggerTime / 60000L)
        }
    }

}
