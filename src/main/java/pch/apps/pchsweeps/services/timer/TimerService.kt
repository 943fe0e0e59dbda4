/*
 * Runs a bound Android service that turns timed events into alarms and calls back subscribed
 * observers when those alarms fire. On creation it injects its dependencies, registers one
 * broadcast receiver and one AlarmScheduler for each TimeEvent value, and starts a poll that runs
 * at once and then every minute, re-arming the APP_ID_EXPIRED and MIDNIGHT alarms from the use
 * case's remaining times. Clients bind through LocalBinder, subscribe observers and may call
 * schedule to queue more fire times per event. pendingAlarmTimes keeps those times sorted, so
 * schedule hands the scheduler the nearest one; onAlarmFired drops it, arms the next one and
 * notifies the observers for that event. onDestroy stops the poll, unregisters the receivers and
 * cancels each scheduler's alarm.
 */
package pch.apps.pchsweeps.services.timer

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder

import com.robinhood.ticker.TickerUtils

import java.util.UUID
import java.util.concurrent.TimeUnit

import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.dagger.components.DaggerServiceInjectorComponent
import pch.apps.pchsweeps.dagger.components.ServiceInjectorComponent
import pch.apps.pchsweeps.dagger.modules.ServiceUseCaseModule
import pch.apps.pchsweeps.mvp.domain.use_cases.timer.GetTimerNotificationsUseCase
import pch.apps.pchsweeps.services.timer.EventsTimerManager.TimeEvent
import pch.apps.pchsweeps.services.timer.EventsTimerManager.TimeEventObserver
import pch.apps.pchsweeps.utils.MyTrueTime

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.internal.operators.OnSubscribeTimerPeriodically
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class TimerService : Service(), EventsTimerManager {

    /**
     * One instance, created with the service, so every bind returns the same object.
     */
    private val binder: LocalBinder
    /**
     * Key under which the injector component is cached in the app; onCreate sets it.
     */
    private var componentKey: String? = null
    /**
     * Observers in subscription order; subscribe keeps out duplicates by equality, and
     * onAlarmFired calls back only those whose event matches.
     */
    private val observers: MutableList<TimeEventObserver>
    private val receivers: MutableMap<TimeEvent, AlarmsBroadcastReceiver>
    private val schedulers: MutableMap<TimeEvent, AlarmScheduler>
    private var subscriptions: CompositeSubscription? = null

    lateinit var useCase: GetTimerNotificationsUseCase
    private lateinit var trueTime: MyTrueTime
    /**
     * Per event, absolute fire times in trueTime epoch milliseconds, in ascending order after each
     * schedule call; the first entry is the one most recently handed to the scheduler. Entries
     * exist only after onCreate, so schedule does nothing before then.
     */
    private val pendingAlarmTimes: MutableMap<TimeEvent, MutableList<Long>>

    init {
        binder = LocalBinder()
        observers = mutableListOf()
        receivers = hashMapOf()
        schedulers = hashMapOf()
        pendingAlarmTimes = hashMapOf()
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    /**
     * Everything from here to the end of onCreate must finish before schedule can work, because
     * schedule reads trueTime, which is lateinit, and pendingAlarmTimes, which is filled here.
     */
    override fun onCreate() {
        super.onCreate()
        val app = PCHApp.fromContext(this)
        val serviceComponent: DaggerServiceInjectorComponent
        // On a new instance componentKey is still null, so a fresh UUID key is made, a component
        // is built and it is cached under that key.
        if (componentKey.isNullOrEmpty()) {
            val uuid = UUID.randomUUID().toString()
            componentKey = uuid
            serviceComponent = buildComponent(app) as DaggerServiceInjectorComponent
            app.cacheComponent(uuid, serviceComponent)
        } else {
            val key = componentKey!!
            val component =
                app.getComponent(key) as ServiceInjectorComponent?
            if (component != null) {
                serviceComponent = component as DaggerServiceInjectorComponent
            } else {
                Timber.tag("dagger_cache")
                    .d("Component was not properly stored in cache or process was killed")
                Timber.tag("dagger_cache").d("recreating component...")
                val uuid = UUID.randomUUID().toString()
                componentKey = uuid
                serviceComponent = buildComponent(app) as DaggerServiceInjectorComponent
                // the recreated component is cached under the previous key
                app.cacheComponent(key, serviceComponent)
            }
        }
        useCase = serviceComponent.getTimerNotificationsUseCase.get()
        // myTrueTime is reached through the generated base component, so that component is cast to
        // its concrete Dagger class first.
        val time = (serviceComponent.baseApplicationComponent as DaggerBaseApplicationComponent).myTrueTime.get()
        TickerUtils.requireNonNullWithMessage(time, "Cannot return null from a non-@Nullable component method")
        trueTime = time
        subscriptions = CompositeSubscription()
        //register a receiver and an alarm scheduler for every event
        for (event in TimeEvent.values()) {
            val eventName = event.toString()
            val broadcastReceiver = AlarmsBroadcastReceiver(eventName) {
                onAlarmFired(
                    event
                )
            }
            this.registerReceiver(
                broadcastReceiver,
                IntentFilter(AlarmScheduler.getAlarmAction(broadcastReceiver.alarmId))
            )
            // The context is stored on the receiver so that onDestroy can unregister it with the
            // same context.
            broadcastReceiver.context = this
            receivers[event] = broadcastReceiver
            // The scheduler and the receiver are both built from the same event name, one pair per
            // TimeEvent value.
            schedulers[event] = AlarmScheduler(eventName, trueTime)
            pendingAlarmTimes[event] = ArrayList()
        }
        //schedule alarms now and then every minute
        log("Scheduling alarms process started and will be periodically executed, after 1 minute")
        // Timer with no initial delay and a one-minute period; each tick is flatMapped to a fresh
        // query of remaining times, and results are handled on the main thread. An error ends this
        // subscription after it is logged.
        val timerSubscription = Observable
            .unsafeCreate(OnSubscribeTimerPeriodically(0L, 1L, TimeUnit.MINUTES, Schedulers.computation()))
            .flatMap { aLong -> useCase.getNotificationsRemainingTime() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { timerNotifications ->
                    log("Scheduling alarms")
                    val appIdTimeDiff = timerNotifications.appIdExpiryMillis
                    // A negative value skips the app-id alarm for this tick; zero still arms it.
                    if (appIdTimeDiff >= 0) {
                        val appIdExpirationScheduler =
                            schedulers[TimeEvent.APP_ID_EXPIRED]
                        appIdExpirationScheduler?.scheduleAlarm(
                            this@TimerService,
                            appIdTimeDiff
                        )
                    }

                    val cutOffTimeDiff = timerNotifications.dayEndMillis
                    // Same rule for the end-of-day alarm. These poll-driven calls go straight to
                    // the schedulers and add nothing to pendingAlarmTimes.
                    if (cutOffTimeDiff >= 0) {
                        val cutOffTimeScheduler =
                            schedulers[TimeEvent.MIDNIGHT]
                        cutOffTimeScheduler?.scheduleAlarm(
                            this@TimerService,
                            cutOffTimeDiff
                        )
                    }
                },
                { throwable -> Timber.e(throwable, "Something went wrong") }
            )
        subscriptions?.add(timerSubscription)
    }

    override fun onDestroy() {
        log("DESTROY")
        // The poll is stopped first, so that no later tick arms an alarm after the cancel loop
        // below.
        if (subscriptions != null) {
            subscriptions!!.unsubscribe()
            subscriptions = null
        }
        for (receiver in receivers.values) {
            if (receiver.context != null) {
                receiver.context!!.unregisterReceiver(receiver)
            }
        }

        for (scheduler in schedulers.values) {
            scheduler.cancelAlarm(this)
        }
        super.onDestroy()
    }

    /**
     * Subscribing an observer that is already in the list, by equals, only logs and leaves the
     * list as it was.
     */
    override fun subscribe(timeEventObserver: TimeEventObserver) {
        if (!observers.contains(timeEventObserver)) {
            log("Observer: " + timeEventObserver.description + " subscribed to: " + timeEventObserver.event)
            observers.add(timeEventObserver)
        } else {
            Timber.d(
                "Trying to subscribe observer: " + timeEventObserver.description
                        + ", already subscribed to: " + timeEventObserver.event
            )
        }
    }

    /**
     * Removes one matching entry; an unknown observer is only logged.
     */
    override fun unsubscribe(timeEventObserver: TimeEventObserver) {
        if (observers.contains(timeEventObserver)) {
            log("Observer: " + timeEventObserver.description + " unsubscribed to: " + timeEventObserver.event)
            observers.remove(timeEventObserver)
        } else {
            Timber.d(
                "Trying to unsubscribe observer: " + timeEventObserver.description
                        + ", which is NOT subscribed to: " + timeEventObserver.event
            )
        }
    }

    /**
     * Example: now is 10,000 and millis is 5,000, so 15,000 is added. With 12,000 already pending,
     * the sorted list is [12,000, 15,000] and the scheduler gets an offset of 2,000, not 5,000.
     */
    override fun schedule(event: TimeEvent, millis: Long) {
        val itDates = pendingAlarmTimes.get(event)
        if (itDates != null) {

            // get current time
            val now = trueTime.now().time

            // calculate alarm fire time by adding the time provided to current time
            val timeToScheduleAlarm = now + millis

            //add alarm fire time to list of pending alarm times
            itDates.add(timeToScheduleAlarm)

            // sort times, we will always schedule the closest one
            TickerUtils.sortComparable(itDates)

            //calculate the time offset between now and the closest of the pending times
            val timeOffsetToSchedule = itDates[0] - now

            // An offset to a time that is already past comes out negative and is passed on as it
            // is.
            val alarmScheduler = schedulers[event]
            alarmScheduler?.scheduleAlarm(this, timeOffsetToSchedule)
        }
    }

    private fun buildComponent(app: PCHApp): ServiceInjectorComponent {
        return DaggerServiceInjectorComponent.builder()
            .baseApplicationComponent(app.applicationComponent)
            .serviceUseCaseModule(ServiceUseCaseModule())
            .build()
    }

    /**
     * Runs when this event's receiver fires. The first pending time is treated as the alarm that
     * just fired; if the list is empty, observers are still notified.
     */
    private fun onAlarmFired(event: TimeEvent) {
        log("Alarm event: " + event.name)

        //remove alarm fire time of the event
        val itDate = pendingAlarmTimes.get(event)
        if (itDate != null) {
            if (itDate.size == 1) {
                itDate.removeAt(0)
            } else if (itDate.size > 1) {
                log("There is a pending alarm for event: " + event.name + ". Scheduling it")
                // Example: [12,000, 15,000] becomes [15,000]; with now at 12,050, the next alarm
                // is armed 2,950 ms ahead.
                itDate.removeAt(0) //first element is the current, discard it

                //get next element
                val timeToScheduleAlarm = itDate[0]

                // get current time
                val now = trueTime.now().time

                //calculate the time offset between now and the next pending alarm fire time
                val timeOffsetToSchedule = timeToScheduleAlarm - now

                //schedule the next pending for this event
                val alarmScheduler = schedulers[event]
                alarmScheduler?.scheduleAlarm(this, timeOffsetToSchedule)
            }
        }

        //notify
        for (observer in observers) {
            // Each subscribed observer is cast to TimeEventObserverImpl, and the event is compared
            // by reference.
            val timeEventObserver = observer as TimeEventObserverImpl
            if (timeEventObserver.event === event) {
                timeEventObserver.onEventCallback()
            }
        }
    }

    /**
     * The args are passed to Timber as format arguments for message.
     */
    private fun log(message: String, vararg args: Any) {
        Timber.d(message, *args)
    }

    /**
     * The same binder instance is returned to every client that binds; it hands them the service
     * to subscribe to.
     */
    inner class LocalBinder : Binder() {
        /**
         * Returns the outer service itself, so a bound client calls subscribe, unsubscribe and
         * schedule on it directly.
         */
        fun getTimerService(): TimerService = this@TimerService
    }

}
