/*
 * Schedules and cancels a one-shot broadcast alarm whose intent action is built from alarmId. The
 * scheduling state lives only in memory. scheduledTime is compared with trueTime's clock to decide
 * whether an alarm is still pending. pendingIntent keeps the handle needed to cancel it. A new
 * request never pushes a pending alarm later; it only replaces one that would fire after the newly
 * requested time.
 */
package pch.apps.pchsweeps.services.timer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import pch.apps.pchsweeps.utils.MyTrueTime

import timber.log.Timber

/**
 * Allows the scheduling/cancelling of a new trigger alarm
 */
class AlarmScheduler(private val alarmId: String, private val trueTime: MyTrueTime) {

    private var pendingIntent: PendingIntent? = null
    /**
     * Absolute target time in milliseconds; 0 until the first scheduleAlarm call.
     */
    private var scheduledTime: Long = 0

    /**
     * Schedules a trigger for the future
     *
     * @param context     (App context)
     * @param delayMillis (delay in millis before alarm is triggered)
     */
    fun scheduleAlarm(context: Context, delayMillis: Long) {
        // Converts the relative delay into an absolute time, e.g. now 1,000,000 plus a delay of
        // 300,000 gives 1,300,000.
        val scheduledDate = trueTime.now().time + delayMillis
        log("$alarmId Alarm SCHEDULE request (${delayMillis / 60000} minutes)")
        if (isAlarmScheduled()) {
            // The earlier alarm wins: one due in 5 minutes is kept when 10 minutes is requested.
            if (scheduledTime <= scheduledDate) {
                val previousDelay =
                    (scheduledTime - trueTime.now().time) /
                            60000
                log(
                    "$alarmId Alarm already SCHEDULED but in a shorter period of time ($previousDelay minutes). Keeping with previous schedule"
                )
                return
            } else {
                val previousDelay =
                    (scheduledTime - trueTime.now().time) /
                            60000
                log(
                    "$alarmId Alarm already SCHEDULED but in a longer period of time ($previousDelay minutes) ... cancelling existing one"
                )
                cancelAlarm(context)
            }
        }

        log("$alarmId Alarm SCHEDULED")
        pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(getAlarmAction(alarmId)), 0)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC compares against wall-clock time and does not wake the device.
        alarmManager.set(AlarmManager.RTC, scheduledDate, pendingIntent!!)
        scheduledTime = scheduledDate
    }

    /**
     * Cancels an alarm if existing
     */
    fun cancelAlarm(context: Context) {
        log("$alarmId Alarm CANCEL request...")
        if (isAlarmScheduled()) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (pendingIntent != null) {
                pendingIntent!!.cancel()
                alarmManager.cancel(pendingIntent!!)
            }

            pendingIntent = null
            log("$alarmId Alarm CANCELED")
        } else
            log(
                "No pending $alarmId alarm was set up previously...doing nothing"
            )
    }

    /**
     * Returns if there is any alarm set up
     *
     * @return (true if an alarm is set up or false if it's not set up)
     */
    private fun isAlarmScheduled(): Boolean {
        // Pending only while the stored target is still in the future, so the initial 0 reads as
        // not scheduled.
        return scheduledTime > trueTime.now().time
    }

    private fun log(text: String, vararg varArgs: Any) {
        Timber.d(text, *varArgs)
    }

    companion object {

        /**
         * AlarmsBroadcastReceiver compares incoming actions against this same string.
         */
        fun getAlarmAction(alarmId: String) =
            "pch.apps.pchsweeps.services.timer.AlarmScheduler.$alarmId"
    }
}
