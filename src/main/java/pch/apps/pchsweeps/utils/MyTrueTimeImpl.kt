/*
 * Supplies the current time from an NTP-backed TrueTime clock once a sync has succeeded, and from
 * the device clock until then. Construction configures the shared TrueTimeRx instance and starts
 * an asynchronous sync on the RxJava io scheduler unless TrueTime.a() already returns true. The
 * sync callbacks set two volatile flags that now() and syncNtp() read from other threads.
 * getCalendar() and getMillisUntilMidnight() both go through now(), so any call made before a
 * successful sync also retries the sync.
 */
package pch.apps.pchsweeps.utils

import android.app.Application
import com.instacart.library.truetime.TrueTime
import com.instacart.library.truetime.TrueTimeRx
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import pch.apps.pchsweeps.utils.cons.TimeCons
import timber.log.Timber

class MyTrueTimeImpl(context: Application) : MyTrueTime {

    // The builder calls configure the shared instance in place
    private val trueTimeRx: TrueTimeRx = TrueTimeRx.i.apply {
        a_6(TimeCons.timeoutMs)
        b_5(TimeCons.bufferSize)
        a_5(context)
    }

    /**
     * Written by the success callback on an io thread and read by now() on caller threads; once
     * true, this class never sets it back to false.
     */
    @Volatile
    var ntpSynced: Boolean = false
    /**
     * Keeps a second request from starting while one is in flight: set under the instance lock in
     * syncNtp(), cleared by either callback outside that lock.
     */
    @Volatile
    private var syncing = false

    private val context: Application = context

    /**
     * Runs after trueTimeRx is assigned because Kotlin runs property initialisers and init blocks
     * in declaration order.
     */
    init {
        if (!TrueTime.a()) {
            syncNtp()
        } else {
            ntpSynced = true
        }
    }


    /**
     * Never waits on the network: with no successful sync yet it requests one and returns the
     * device clock at once. The UTC calendar only wraps the instant, since a Date carries no zone.
     */
    override fun now(): Date {
        val date: Date
        if (ntpSynced) {
            safedkTimberTreeC(safedkGetTimberTree(), "MyTrueTime: NTP")
            date = TrueTime.b()
        } else {
            syncNtp()
            safedkTimberTreeC(safedkGetTimberTree(), "MyTrueTime: Android")
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            date = calendar.time
        }
        return date
    }


    /**
     * The lock plus the syncing flag lets concurrent callers start at most one request. The
     * subscription is not kept, so a request cannot be cancelled from here. On error only syncing
     * is reset, so the next now() tries again.
     */
    @Synchronized
    private fun syncNtp() {
        //avoid double ntp call
        if (!syncing) {
            syncing = true
            trueTimeRx.b(TimeCons.ntpServer)
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer {
                        ntpSynced = true
                        syncing = false
                        safedkTimberTreeC(safedkGetTimberTree(), "MyTrueTime - TrueTime initialized successfully")
                    },
                    Consumer { e: Throwable? ->
                        syncing = false
                        e?.printStackTrace()
                        safedkTimberTreeB(safedkGetTimberTree(), "MyTrueTime - " + e?.message)
                    })
        }
    }


    override fun getCalendar(): Calendar {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.time = now()
        return calendar
    }

    /**
     * Worked example with TimeCons.openMaxHour as 3 and openMaxHour as 1: the buffer is 2 h. At
     * 20:00 local the raw gap of 4 h becomes 4 − 2 = 2 h. At 23:00 the raw 1 h is under the
     * buffer, so openMaxHour (1 h) is added, giving 2 h. A parse failure returns 0.
     */
    override fun getMillisUntilMidnight(openMaxHour: Int): Long {
        var buffer: Long = 0
        val date = now()

        if (openMaxHour < TimeCons.openMaxHour) {
            buffer = TimeUnit.HOURS.toMillis((TimeCons.openMaxHour - openMaxHour).toLong())
        }

        val calendar = Calendar.getInstance(TimeCons.timeZone)
        calendar.time = date
        // Adding a day before zeroing the time fields gives the start of tomorrow, so at exactly
        // midnight the gap is 24 h, not 0.
        calendar.add(Calendar.DATE, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val simpleDateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss 'GMT'Z yyyy", Locale.ENGLISH)
        simpleDateFormat.timeZone = TimeCons.timeZone

        try {
            // The pattern has no milliseconds, so formatting and re-parsing truncates the instant
            // to whole seconds, and the gap counts from the start of the current second.
            val currentTime = simpleDateFormat.parse(simpleDateFormat.format(date))
            var diffUntilmidnight = calendar.timeInMillis - currentTime.time
            if (buffer != 0L) {
                diffUntilmidnight = if (diffUntilmidnight < buffer) diffUntilmidnight + TimeUnit.HOURS.toMillis(openMaxHour.toLong()) else diffUntilmidnight - buffer
            }
            return diffUntilmidnight
        } catch (e: ParseException) {
            safedkTimberTreeC(safedkGetTimberTree(), "MyTrueTime - Parse exception")
        }
        return 0L
    }

    companion object {
        /**
         * Logs at info level. When timber.log is disabled it returns before the !!, which is the
         * same case in which safedkGetTimberTree() yields null.
         */
        @JvmStatic
        fun safedkTimberTreeC(tree: Timber.Tree?, message: String, vararg args: Any?) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->c(Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->c(Ljava/lang/String;[Ljava/lang/Object;)V")
            tree!!.i(message, *args)
            stats.stopMeasure("Ltimber/log/Timber\$Tree;->c(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        @JvmStatic
        fun safedkTimberTreeB(tree: Timber.Tree?, message: String, vararg args: Any?) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V")
            tree!!.e(message, *args)
            stats.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        /**
         * Timber.asTree() returns the tree that forwards to every planted tree.
         */
        @JvmStatic
        fun safedkGetTimberTree(): Timber.Tree? {
            Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            val tree = Timber.asTree()
            stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }

}
