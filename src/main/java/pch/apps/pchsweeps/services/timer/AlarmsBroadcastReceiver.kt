/*
 * Broadcast receiver bound to one alarm id: it runs the callback only when an incoming intent's
 * action equals the string AlarmScheduler.getAlarmAction builds for that id, and ignores empty or
 * other actions.
 */
package pch.apps.pchsweeps.services.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import timber.log.Timber

/**
 * Registers the provided callback to be executed when the alarm is triggered
 */
class AlarmsBroadcastReceiver(
    val alarmId: String,
    private val onAlarmCallback: () -> Unit
) : BroadcastReceiver() {

    var context: Context? = null

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("Intent Received - Action: ${intent.action}")
        val action = intent.action

        if (!TextUtils.isEmpty(action))
            if (action == AlarmScheduler.getAlarmAction(alarmId))
                onAlarmCallback()
    }
}
