/*
 * Turns the DAO's daily prize status and stored flags into entry, prize, doubler and reward
 * results for the presentation layer. Most methods fetch a DailyPrizeStatus from DailyPrizeDAOImpl
 * and derive a verifier from the user's gmt and today's prize date. That verifier is the key under
 * which the doubler status and the visit flag are stored. DAO calls return RxJava 2 types, which
 * RxJavaInterop converts into the RxJava 1 Observables, Singles and Completables that most public
 * methods return; several results are built by zipping independent streams that each emit once.
 * Contest phase and announcement windows come from fixed times of day compared with the current
 * time, and test scenario and multiplier flags in shared preferences can override the phase, the
 * visit flag and entry counts.
 */
package pch.apps.pchsweeps.mvp.domain.services.daily_prize

import android.text.TextUtils

import app.prize.daily.ApplyDoublerStatusFunc
import app.prize.daily.BindDoublerStatusFunc
import app.prize.daily.DailyPrizeInfoFunc
import app.prize.daily.DailyPrizeSubmitFunc
import app.prize.daily.EntryInfoSupplierFunc
import app.prize.daily.ExpiredDoublerResultFunc
import app.prize.daily.SetDoublerStatusFunc

import hu.akarnokd.rxjava.interop.RxJavaInterop
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionDailyPrizeBonusKeys
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.DailyPrizeConfiguration
import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrize
import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrizeEntriesInfo
import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrizeStatus
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerResponse
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus
import pch.apps.pchsweeps.mvp.model.daily_prize.Winner
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAO
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAOImpl
import pch.apps.pchsweeps.persistence.daily_prize.ConsumeRewardFunction
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeVisitFlag
import pch.apps.pchsweeps.persistence.daily_prize.cache.RewardCache
import pch.apps.pchsweeps.persistence.daily_prize.cache.RewardsStatus
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeInvalidDoubler
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeRewardConsumed
import pch.apps.pchsweeps.ui.dev_tools.DailyPrizeMultipliers
import pch.apps.pchsweeps.ui.dev_tools.DailyPrizeTestStatus
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.TimeUtils
import pch.apps.pchsweeps.utils.cons.Constants
import pch.apps.pchsweeps.utils.cons.TimeCons

import rx.Completable
import rx.Observable
import rx.Single

import timber.log.Timber

/**
 * Each collaborator is cast to its Impl class at every use, so the injected DAO, app data, log and
 * daily prize log services must be those concrete types or the call throws ClassCastException.
 */
public class DailyPrizeServiceImpl : DailyPrizeService {

    lateinit var dailyPrizeDAO: DailyPrizeDAO
    lateinit var appDataService: AppDataService
    lateinit var logService: LogService
    lateinit var dailyPrizeLogService: DailyPrizeLogService

    /**
     * Stores the four collaborators, so the lateinit fields are always set once construction
     * returns.
     */
    constructor(dailyPrizeDAO: DailyPrizeDAO, appDataService: AppDataService, logService: LogService, dailyPrizeLogService: DailyPrizeLogService) {
        this.dailyPrizeDAO = dailyPrizeDAO
        this.appDataService = appDataService
        this.logService = logService
        this.dailyPrizeLogService = dailyPrizeLogService
    }

    /**
     * Invalidates the DAO's cached daily prize data and returns that Completable in its RxJava 1
     * form.
     */
    override fun clear(): Completable {
        return RxJavaInterop.toV1Completable((dailyPrizeDAO as DailyPrizeDAOImpl).invalidateCache())
    }

    /**
     * Reads getAbVariableC from the DAO and emits it once; isAnimatedBtnEnabled reads the same
     * value as an RxJava 2 stream.
     */
    override fun isVisitFlagSet(): Observable<Boolean> {
        return RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getAbVariableC()).toObservable()
    }

    /**
     * Same pattern with getAbVariableD, which isAutoshowModalEnabled also exposes.
     */
    override fun isRewardFlagSet(): Observable<Boolean> {
        return RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getAbVariableD()).toObservable()
    }

    /**
     * Same pattern with getAbVariableE, which isSpecialEventModalEnabled also exposes.
     */
    override fun isEntryFlagSet(): Observable<Boolean> {
        return RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getAbVariableE()).toObservable()
    }

    override fun isDailyPrizeEnabled(): Observable<Boolean> {
        return (appDataService as AppDataServiceImpl).loadAppLoadManager(false, false).map { manager ->
            val dailyPrizeCfg: DailyPrizeConfiguration? = manager.v26Config?.dailyPrizeConfiguration
            // False when the app load manager has no v26 config or that config has no daily prize
            // configuration, so a missing section turns the feature off rather than failing.
            dailyPrizeCfg != null && dailyPrizeCfg.isDailyPrizeEnabled
        }
    }

    /**
     * The modal pending flag is read here and written by setModalPending and
     * updateDoublerEligibility.
     */
    override fun isDailyPrizeModalPending(): Observable<Boolean> =
            RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getModalPending()).toObservable()

    /**
     * Unlike the readers above, this returns the DAO's RxJava 2 Completable directly, without
     * conversion.
     */
    override fun setModalPending(isModalPending: Boolean): io.reactivex.Completable = (dailyPrizeDAO as DailyPrizeDAOImpl).setModalPending(isModalPending)

    override fun isAnimatedBtnEnabled(): io.reactivex.Observable<Boolean> = (dailyPrizeDAO as DailyPrizeDAOImpl).getAbVariableC().toObservable()

    override fun isAutoshowModalEnabled(): io.reactivex.Observable<Boolean> = (dailyPrizeDAO as DailyPrizeDAOImpl).getAbVariableD().toObservable()

    override fun isSpecialEventModalEnabled(): io.reactivex.Observable<Boolean> = (dailyPrizeDAO as DailyPrizeDAOImpl).getAbVariableE().toObservable()

    /**
     * Error handler for the submit call in submitDoubler. An RXInvalidDailyPrizeInvalidDoubler
     * becomes a single default DoublerResponse, so the stream goes on to the status update. Any
     * other throwable is rethrown wrapped in a RuntimeException, which onErrorResumeNext turns
     * into an error on the returned stream.
     */
    fun handleDoublerError(error: Throwable): Observable<DoublerResponse> {
        if (error !is RXInvalidDailyPrizeInvalidDoubler) {
            throw RuntimeException(error)
        }
        return Observable.just(DoublerResponse())
    }

    /**
     * Fetches the status, honouring forceOffline, and writes the doubler status under today's
     * verifier: ENABLED when doublerEligible is true, DISABLED when it is false or null. Unlike
     * resolveDoublerStatus, this overwrites whatever is stored, PENDING included, and emits the
     * value the DAO's update returns.
     */
    override fun getDoublerStatusObs(credentials: UserCredentials, forceOffline: Boolean): Observable<DoublerStatus> {
        return RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getDailyPrizeStatus(credentials, forceOffline))
                .toObservable()
                .flatMapSingle { status ->
                    val verifier = buildVerifier(credentials.gmt, status)
                    RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).updateDoublerStatus(verifier, if (status.doublerEligible ?: false) DoublerStatus.ENABLED else DoublerStatus.DISABLED))
                }
    }

    /**
     * The multiplier test flag is stored as an enum ordinal under its preferences key; when
     * nothing is stored, index 0 is passed to fromIndex.
     */
    override fun getMultiplierTestFlag(): DailyPrizeMultipliers {
        return DailyPrizeMultipliers.fromIndex(((dailyPrizeDAO as DailyPrizeDAOImpl).appPref as AppPrefImpl).prefs
                .getInt("DAILY_PRIZE_MULTIPLIER_TEST_FLAG", 0))
    }

    /**
     * commit writes synchronously, so a getMultiplierTestFlag call that follows already sees the
     * new ordinal.
     */
    override fun setMultiplierTestFlag(dailyPrizeMultipliers: DailyPrizeMultipliers) {
        val ordinal = dailyPrizeMultipliers.ordinal
        ((dailyPrizeDAO as DailyPrizeDAOImpl).appPref as AppPrefImpl).editor.putInt("DAILY_PRIZE_MULTIPLIER_TEST_FLAG", ordinal).commit()
    }

    /**
     * Stores the scenario ordinal under the same key that getDailyPrizeInfo sets back to 0 after
     * each load, so a scenario applies to one load only.
     */
    override fun setTestStatus(testStatus: DailyPrizeTestStatus) {
        ((dailyPrizeDAO as DailyPrizeDAOImpl).appPref as AppPrefImpl).editor.putInt("DAILY_PRIZE_TEST_FLAG", testStatus.ordinal).commit()
    }

    override fun getNewDailyPrizeEntryInfo(credentials: UserCredentials): Observable<DailyPrizeEntryInfo> {
        return getEntryInfoObs(credentials, false)
    }

    override fun getDailyPrizeEntryInfo(credentials: UserCredentials): Observable<DailyPrizeEntryInfo> {
        return getEntryInfoObs(credentials, true)
    }

    /**
     * Builds the entry info for one status fetch. The status fills the info's counts, a reached
     * max-entries marker is read and cleared, and a pre-winner or post-winner notification may be
     * added once per prize date. The doubler status is then resolved, and zip waits for that
     * status, the info and the cleared flag before DailyPrizeSubmitFunc combines them into one
     * emission. updateDoublerFlag is also the second argument of getDailyPrizeStatus.
     */
    fun getEntryInfoObs(credentials: UserCredentials, updateDoublerFlag: Boolean): Observable<DailyPrizeEntryInfo> {
        return RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getDailyPrizeStatus(credentials, updateDoublerFlag))
                .toObservable()
                .flatMap { status ->
                    val gmt = credentials.gmt
                    // resolveDoublerStatus receives the negation of updateDoublerFlag.
                    // getDailyPrizeEntryInfo therefore keeps any stored doubler status, and getNewDailyPrizeEntryInfo
                    // rewrites a non-PENDING one from eligibility.
                    val dryRun = !updateDoublerFlag
                    val info = DailyPrizeEntryInfo()
                    // hasNewEntries mirrors maxEntries, so it is true when the status reports the
                    // maximum reached.
                    info.hasNewEntries = status.maxEntries
                    val verifier = buildVerifier(gmt, status)

                    val maxEntriesClearedSingle: Single<Boolean>
                    // maxEntries must be non-null here; a null throws inside flatMap and reaches
                    // the subscriber as an error. When it is false, no DAO lookup is made and
                    // false goes into the zip.
                    if (!status.maxEntries!!) {
                        maxEntriesClearedSingle = Single.just(false)
                    } else {
                        // a reached max-entries flag is cleared once it has been read
                        maxEntriesClearedSingle = RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).checkMaxEntriesReached(verifier))
                                .flatMap { reachedFlag ->
                                    (if (reachedFlag) RxJavaInterop.toV1Completable((dailyPrizeDAO as DailyPrizeDAOImpl).setMaxEntriesReached(false, verifier)) else Completable.complete())
                                            .andThen(Single.just(reachedFlag))
                                }
                    }

                    val maxEntriesClearedObs = maxEntriesClearedSingle.toObservable()
                    // nextPlayEntries is fixed at 0 here, whereas buildEntryInfoWithoutMultipliers
                    // and buildEntryInfoWithMultipliers compute it from stored entries. maxEntries
                    // receives the total entries granted.
                    info.nextPlayEntries = 0
                    info.maxEntries = status.totalEntriesGranted
                    info.entryCount = status.entriesForNextPlay
                    info.entryMessage = TimeCons.cutoffLabel
                    TimeCons.earlyCutoffLabel
                    // The current time in TimeCons.timeZone with milliseconds cleared, compared
                    // below against the winner announcement windows.
                    val now = todayCalendar()
                    val prizeDate = status.prizes.today.prizeDate

                    // Each announcement is shown at most once per gmt and prize date, because the
                    // DAO's seen marker is set as soon as the notification is added. The two
                    // windows don't overlap, so at 18:30 only the post-winner branch can match.
                    if (isPreWinnerWindow(now) && (dailyPrizeDAO as DailyPrizeDAOImpl).shouldShowPreContestNotification(gmt, prizeDate)) {
                        info.addNotification(NotificationType.PRE_WINNER_ANNOUNCEMENT)
                        (dailyPrizeDAO as DailyPrizeDAOImpl).setHasSeenPreContestNotification(true, gmt, prizeDate)
                    } else if (isPostWinnerWindow(now) && (dailyPrizeDAO as DailyPrizeDAOImpl).shouldShowPostContestNotification(gmt, prizeDate)) {
                        info.addNotification(NotificationType.POST_WINNER_ANNOUNCEMENT)
                        (dailyPrizeDAO as DailyPrizeDAOImpl).setHasSeenPostContestNotification(true, gmt, prizeDate)
                    }
                    Observable.zip(
                            resolveDoublerStatus(gmt, status, dryRun),
                            Observable.just(info),
                            maxEntriesClearedObs,
                            DailyPrizeSubmitFunc.INSTANCE)
                }
    }

    /**
     * Builds entry info from entries that are already loaded, without fetching the status again.
     * It stores the current entry counts for today's prize date and overwrites the doubler status
     * from eligibility. ApplyDoublerStatusFunc merges both DAO results with the info once each has
     * emitted.
     */
    override fun buildEntryInfoWithoutMultipliers(credentials: UserCredentials, dailyPrizeEntriesInfo: DailyPrizeEntriesInfo): Observable<DailyPrizeEntryInfo> {

        val gmt = credentials.gmt
        val info = DailyPrizeEntryInfo()
        val status = dailyPrizeEntriesInfo.dailyPrizeStatus
        val entriesInfo = dailyPrizeEntriesInfo.entriesInfo

        // Entries for the next play. If the entries are not expired, it is granted minus current,
        // e.g. 10 granted and 4 current give 6. If they are expired and were recorded for a date
        // other than yesterday's prize date, the stored nextPlayEntries is used. If they are
        // expired and were recorded for yesterday's drawing, it is the previous drawing's entries
        // minus current, e.g. 8 and 3 give 5.
        val nextPlayEntries: Int
        if (!entriesInfo.isExpired) {
            nextPlayEntries = status.totalEntriesGranted - entriesInfo.currentEntries
        } else if (entriesInfo.date != status.prizes.yesterday.prizeDate) {
            nextPlayEntries = entriesInfo.nextPlayEntries
        } else {
            nextPlayEntries = status.entriesFromPrevDrawing - entriesInfo.currentEntries
        }

        info.nextPlayEntries = nextPlayEntries
        info.entryCount = dailyPrizeEntriesInfo.dailyPrizeStatus.entriesForNextPlay
        // maxEntries is filled with the current entry count here, as in
        // buildEntryInfoWithMultipliers.
        info.maxEntries = entriesInfo.currentEntries
        // maxEntries must be non-null. With notify true, a status below the maximum yields
        // ENTRIES_ADDED plus DOUBLER_OPPORTUNITIES, and a reached maximum yields only
        // MAX_ENTRIES_REACHED.
        info.notifications.addAll(buildNotificationTypes(status.maxEntries!!, true))
        info.hasNewEntries = dailyPrizeEntriesInfo.dailyPrizeStatus.maxEntries
        info.entryMessage = TimeCons.cutoffLabel
        // Stores total entries granted and entries for next play against today's prize date for
        // this gmt.
        val updateCurrentEntriesObs = RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).updateCurrentEntries(gmt,
                dailyPrizeEntriesInfo.dailyPrizeStatus.prizes.today.prizeDate, status.totalEntriesGranted, status.entriesForNextPlay)).toObservable()
        val verifier = buildVerifier(gmt, status)
        // doublerEligible must be non-null. Unlike in resolveDoublerStatus, a stored PENDING
        // status is overwritten here.
        val doublerStatus = if (dailyPrizeEntriesInfo.dailyPrizeStatus.doublerEligible!!) DoublerStatus.ENABLED else DoublerStatus.DISABLED
        val updateDoublerObs = RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).updateDoublerStatus(verifier, doublerStatus)).toObservable()
        return Observable.zip(
                updateCurrentEntriesObs,
                Observable.just(info),
                updateDoublerObs,
                ApplyDoublerStatusFunc.INSTANCE)
    }

    /**
     * Loads the base URL and the status together and then decides the contest phase, the animation
     * and the next visit flag. It builds today's, yesterday's and, when asked, the day-before
     * prize, then stores the new visit flag before DailyPrizeInfoFunc produces the result. The
     * verifier travels in the wrapper, so the flag is stored under the same prize date the status
     * was read for.
     */
    override fun getDailyPrizeInfo(credentials: UserCredentials, forceOffline: Boolean): Observable<DailyPrizeInfo> {
        return Observable.zip(
                (appDataService as AppDataServiceImpl).loadAppLoadManager(false, false).map { manager -> manager.baseUrl },
                RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getDailyPrizeStatus(credentials, forceOffline)).toObservable(),
                { baseUrl: String, status: DailyPrizeStatus -> DailyPrizeInfoHolder(baseUrl, status) })
                .flatMap { holder ->
                    val gmt = credentials.gmt
                    val baseUrl = holder.baseUrl
                    val status = holder.status
                    val verifier = buildVerifier(gmt, status)
                    // testFlag is read once here. It is used to fake the visit flag and, after the
                    // stored value has been reset, to skip storing the new visit flag.
                    val testFlag = (dailyPrizeDAO as DailyPrizeDAOImpl).getTestFlag()
                    val visitFlagObs: Observable<DailyPrizeVisitFlag>
                    if (isTestScenarioEnabled(testFlag)) {
                        safedkTreeMessage(safedkGetTimberTree(), "Test scenario ENABLED for getDailyPrizeVisitFlagStatus", arrayOf())
                        val flag = when (testFlag) {
                            // Test scenarios fix the visit flag: 1, 4 and 6 act as a first visit,
                            // 2 and 3 as already visited, and 5, 7 and any other ordinal as
                            // contest result seen. Combined with the phase mapping below, scenario
                            // 4 gives AFTER_CONTEST with FIRST_VISIT, which is the full reveal
                            // with congrats.
                            DailyPrizeTestStatus.SCENARIO1.ordinal, DailyPrizeTestStatus.SCENARIO4.ordinal, DailyPrizeTestStatus.SCENARIO6.ordinal -> DailyPrizeVisitFlag.FIRST_VISIT
                            DailyPrizeTestStatus.SCENARIO2.ordinal, DailyPrizeTestStatus.SCENARIO3.ordinal -> DailyPrizeVisitFlag.ALREADY_VISITED
                            DailyPrizeTestStatus.SCENARIO5.ordinal, DailyPrizeTestStatus.SCENARIO7.ordinal -> DailyPrizeVisitFlag.CONTEST_RESULT_SEEN
                            else -> DailyPrizeVisitFlag.CONTEST_RESULT_SEEN
                        }
                        visitFlagObs = Observable.just(flag)
                    } else {
                        // The real visit flag stored under today's verifier.
                        visitFlagObs = RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getVisitFlag(verifier)).toObservable()
                    }
                    // Emits true only when the force-display-instructions flag is set and the
                    // DAO's setDailyPrizeEnabled(false) returns false. When the flag is clear,
                    // nothing is written and false is emitted.
                    val newEntriesObs = RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getForceDisplayInstructions()).flatMap { flagSet ->
                        val single: Single<Boolean>
                        if (flagSet) {
                            single = RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).setDailyPrizeEnabled(false)).map { updated -> !updated }
                        } else {
                            single = Single.just(false)
                        }
                        single
                    }.toObservable()
                    // Zips the visit flag, the new-entries flag and the verifier so the combiner
                    // sees all three together; each source emits once, so one wrapper is produced.
                    Observable.zip(visitFlagObs, newEntriesObs, Observable.just(verifier),
                            { currentFlag: DailyPrizeVisitFlag, showNewEntries: Boolean, verifierValue: String ->
                                val now = Calendar.getInstance(TimeCons.timeZone)
                                now.set(Calendar.MILLISECOND, 0)
                                // The scenario flag is read again for the phase. The stored flag
                                // is written back to 0 once the phase and the next visit flag are
                                // chosen, so a scenario lasts for a single load.
                                val scenarioFlag = (dailyPrizeDAO as DailyPrizeDAOImpl).getTestFlag()
                                val phase: ContestPhase
                                if (isTestScenarioEnabled(scenarioFlag)) {
                                    safedkTreeMessage(safedkGetTimberTree(), "Test scenario ENABLED for getContestPhase", arrayOf())
                                    // Scenarios 1 and 2 force PROCESSING_ENTRIES, 3 to 5 force
                                    // AFTER_CONTEST, and 6 and 7 force BEFORE_CONTEST; any other
                                    // enabled ordinal falls back to AFTER_CONTEST.
                                    phase = when (scenarioFlag) {
                                        DailyPrizeTestStatus.SCENARIO1.ordinal, DailyPrizeTestStatus.SCENARIO2.ordinal -> ContestPhase.PROCESSING_ENTRIES
                                        DailyPrizeTestStatus.SCENARIO3.ordinal, DailyPrizeTestStatus.SCENARIO4.ordinal, DailyPrizeTestStatus.SCENARIO5.ordinal -> ContestPhase.AFTER_CONTEST
                                        DailyPrizeTestStatus.SCENARIO6.ordinal, DailyPrizeTestStatus.SCENARIO7.ordinal -> ContestPhase.BEFORE_CONTEST
                                        else -> ContestPhase.AFTER_CONTEST
                                    }
                                } else {
                                    // BEFORE_CONTEST runs from TimeCons' night start to 16:59:59
                                    // today, both inclusive. The pre-winner window in hour 17
                                    // gives PROCESSING_ENTRIES, and from 18:00:00 on it is
                                    // AFTER_CONTEST. Any time left over, such as minutes of hour
                                    // 17 before getMidStartMinute, also counts as AFTER_CONTEST;
                                    // for example, 20:15 gives AFTER_CONTEST.
                                    val beforeWinnerStart = TimeUtils.todayAtWithSeconds(TimeCons.nightStartHour, TimeCons.nightStartMinute, 0)
                                    TimeCons.getLateStartHour()
                                    TimeCons.getLateStartMinute()
                                    val beforeWinnerEnd = TimeUtils.todayAtWithSeconds(16, 59, 59)

                                    // The windows are checked in order, so the first one that
                                    // matches decides the phase.
                                    if (isBetween(now, beforeWinnerStart, beforeWinnerEnd))
                                        phase = ContestPhase.BEFORE_CONTEST
                                    else if (isPreWinnerWindow(now))
                                        phase = ContestPhase.PROCESSING_ENTRIES
                                    else if (isPostWinnerWindow(now))
                                        phase = ContestPhase.AFTER_CONTEST
                                    else
                                        phase = ContestPhase.AFTER_CONTEST
                                }

                                // the visit flag decides which reveal animation is shown and what the flag becomes next
                                var newVisitFlag = DailyPrizeVisitFlag.INVALID_STATE
                                val showDayBefore: Boolean
                                val animationType: AnimationType?
                                when (phase) {
                                    // In BEFORE_CONTEST, a first visit plays STARTED_REVEAL and
                                    // moves the flag straight to CONTEST_RESULT_SEEN. Any other
                                    // flag shows nothing and leaves newVisitFlag as INVALID_STATE,
                                    // which means nothing is written later.
                                    ContestPhase.BEFORE_CONTEST -> {
                                        if (currentFlag == DailyPrizeVisitFlag.FIRST_VISIT) {
                                            animationType = AnimationType.STARTED_REVEAL
                                            newVisitFlag = DailyPrizeVisitFlag.CONTEST_RESULT_SEEN
                                        } else {
                                            animationType = AnimationType.NO_ANIMATION
                                        }
                                        showDayBefore = false
                                    }
                                    // In AFTER_CONTEST, a first visit gets the full reveal with
                                    // congrats plus the day-before prize, and an already-visited
                                    // user gets only the congrats; both end as
                                    // CONTEST_RESULT_SEEN. A user who has already seen the result
                                    // gets no animation and no write.
                                    ContestPhase.AFTER_CONTEST -> {
                                        if (currentFlag == DailyPrizeVisitFlag.FIRST_VISIT) {
                                            animationType = AnimationType.FULL_REVEAL_AND_CONGRATS
                                            newVisitFlag = DailyPrizeVisitFlag.CONTEST_RESULT_SEEN
                                            showDayBefore = true
                                        } else {
                                            if (currentFlag == DailyPrizeVisitFlag.ALREADY_VISITED) {
                                                animationType = AnimationType.CONGRATS
                                                newVisitFlag = DailyPrizeVisitFlag.CONTEST_RESULT_SEEN
                                            } else {
                                                animationType = AnimationType.NO_ANIMATION
                                            }
                                            showDayBefore = false
                                        }
                                    }
                                    // In PROCESSING_ENTRIES, a first visit gets FULL_REVEAL with
                                    // the day-before prize and moves to ALREADY_VISITED, so the
                                    // congrats still plays once AFTER_CONTEST begins.
                                    ContestPhase.PROCESSING_ENTRIES -> {
                                        if (currentFlag == DailyPrizeVisitFlag.FIRST_VISIT) {
                                            animationType = AnimationType.FULL_REVEAL
                                            newVisitFlag = DailyPrizeVisitFlag.ALREADY_VISITED
                                            showDayBefore = true
                                        } else {
                                            animationType = AnimationType.NO_ANIMATION
                                            showDayBefore = false
                                        }
                                    }
                                    else -> {
                                        // Any other phase leaves the animation null and the visit
                                        // flag unwritten.
                                        showDayBefore = false
                                        animationType = null
                                    }
                                }
                                ((dailyPrizeDAO as DailyPrizeDAOImpl).appPref as AppPrefImpl).editor.putInt("DAILY_PRIZE_TEST_FLAG", 0).commit()
                                val showNewEntriesValue: Boolean = showNewEntries
                                // Entries for next play, the maxEntries flag and both cutoff
                                // labels from TimeCons form the base info; prizes, phase and
                                // animation are set on it below.
                                val info = DailyPrizeInfo(status.entriesForNextPlay, status.maxEntries, TimeCons.cutoffLabel,
                                        TimeCons.earlyCutoffLabel)
                                val todayPrize: DailyPrizeInfo.DailyPrize?
                                val yesterdayPrize: DailyPrizeInfo.DailyPrize?
                                val dayBeforePrize: DailyPrizeInfo.DailyPrize?
                                if (status.prizes != null) {
                                    // Each prize's image URLs are the base URL followed by the
                                    // stored path.
                                    val today: DailyPrize? = status.prizes.today
                                    if (today != null) {
                                        val mainImage = "$baseUrl${today.pchAppDailyprizePrizeMainImage}"
                                        // The thumbnail falls back to the main image when it is
                                        // null or empty, in which case both URLs point at the same
                                        // path.
                                        val thumbnail = "$baseUrl${if (today.pchAppDailyprizePrizeThumbnail != null && !today.pchAppDailyprizePrizeThumbnail.isEmpty()) today.pchAppDailyprizePrizeThumbnail else today.pchAppDailyprizePrizeMainImage}"
                                        // Today's prize carries the total entries granted and no
                                        // winner; like the other prizes, its date is shifted by
                                        // one day through parseDateAdjusted.
                                        todayPrize = DailyPrizeInfo.DailyPrize(mainImage, thumbnail, today.pchAppDailyprizePrizeName,
                                                today.pchAppDailyprizeBandText, today.pchAppDailyprizePrizeDetail,
                                                today.pchAppDailyprizePrizeValue, parseDateAdjusted(today.prizeDate),
                                                status.totalEntriesGranted, today.pchAppDailyprizePrizeTakeCash, null, null)
                                    } else {
                                        todayPrize = null
                                    }
                                    val yesterday: DailyPrize? = status.prizes.yesterday
                                    if (yesterday != null) {
                                        val mainImage = "$baseUrl${yesterday.pchAppDailyprizePrizeMainImage}"
                                        val thumbnail = "$baseUrl${if (yesterday.pchAppDailyprizePrizeThumbnail != null && !yesterday.pchAppDailyprizePrizeThumbnail.isEmpty()) yesterday.pchAppDailyprizePrizeThumbnail else yesterday.pchAppDailyprizePrizeMainImage}"
                                        val date = parseDateAdjusted(yesterday.prizeDate)
                                        // Index 1 selects yesterday's winner; without winner data,
                                        // a pending placeholder is used.
                                        val winner = getWinner(status, 1)
                                        // Yesterday's prize shows the entries from the previous
                                        // drawing.
                                        yesterdayPrize = DailyPrizeInfo.DailyPrize(mainImage, thumbnail, yesterday.pchAppDailyprizePrizeName,
                                                yesterday.pchAppDailyprizeBandText, yesterday.pchAppDailyprizePrizeDetail,
                                                yesterday.pchAppDailyprizePrizeValue, date,
                                                status.entriesFromPrevDrawing, yesterday.pchAppDailyprizePrizeTakeCash, winner, null)
                                    } else {
                                        yesterdayPrize = null
                                    }
                                    val dayBefore: DailyPrize? = status.prizes.dayBefore
                                    // The day-before prize is built only when the chosen animation
                                    // asked for it, with winner index 2 and an entry count of 0.
                                    if (showDayBefore && dayBefore != null) {
                                        val mainImage = "$baseUrl${dayBefore.pchAppDailyprizePrizeMainImage}"
                                        val thumbnail = "$baseUrl${if (dayBefore.pchAppDailyprizePrizeThumbnail != null && !dayBefore.pchAppDailyprizePrizeThumbnail.isEmpty()) dayBefore.pchAppDailyprizePrizeThumbnail else dayBefore.pchAppDailyprizePrizeMainImage}"
                                        val date = parseDateAdjusted(dayBefore.prizeDate)
                                        val winner = getWinner(status, 2)
                                        dayBeforePrize = DailyPrizeInfo.DailyPrize(mainImage, thumbnail, dayBefore.pchAppDailyprizePrizeName,
                                                dayBefore.pchAppDailyprizeBandText, dayBefore.pchAppDailyprizePrizeDetail,
                                                dayBefore.pchAppDailyprizePrizeValue, date,
                                                0, dayBefore.pchAppDailyprizePrizeTakeCash, winner, null)
                                    } else {
                                        dayBeforePrize = null
                                    }
                                } else {
                                    dayBeforePrize = null
                                    yesterdayPrize = null
                                    todayPrize = null
                                }
                                info.animationType = animationType
                                info.contestPhase = phase
                                info.dayBeforePrize = dayBeforePrize
                                info.yesterdayPrize = yesterdayPrize
                                info.todayPrize = todayPrize
                                info.showNewEntries = showNewEntriesValue
                                // The wrapper carries the next visit flag and the verifier out of
                                // the zip so the next step can store the flag.
                                DailyPrizeInfoWrapper(info, newVisitFlag, verifierValue)
                            })
                            .flatMap { wrapper ->
                                val visitFlag = wrapper.visitFlag
                                val wrapperVerifier = wrapper.verifier
                                val updateVisitFlagObs: Observable<DailyPrizeVisitFlag>
                                // The new flag is stored only for a real load that produced a
                                // transition. In a test scenario, or with INVALID_STATE, the flag
                                // is passed on unchanged, so DailyPrizeInfoFunc gets a value
                                // either way.
                                if (!isTestScenarioEnabled(testFlag) && visitFlag != DailyPrizeVisitFlag.INVALID_STATE) {
                                    updateVisitFlagObs = RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).updateVisitFlag(visitFlag, wrapperVerifier)).toObservable()
                                } else {
                                    if (visitFlag == DailyPrizeVisitFlag.INVALID_STATE) {
                                        safedkTreeMessage(safedkGetTimberTree(), " Update of Visit flag not required", arrayOf())
                                    } else {
                                        safedkTreeMessage(safedkGetTimberTree(), "Test scenario ENABLED for updateDailyPrizeVisitFlag NOT updating the FLAG", arrayOf())
                                    }
                                    updateVisitFlagObs = Observable.just(visitFlag)
                                }
                                // DailyPrizeInfoFunc maps the DAO's update result, or the
                                // unwritten flag, together with the wrapper into the final info.
                                updateVisitFlagObs.map(DailyPrizeInfoFunc(wrapper))
                            }
                }
    }

    /**
     * doublerEligible must be non-null. When it is true, the modal pending flag is cleared before
     * true is emitted; when it is false, nothing is written and false is emitted.
     */
    override fun updateDoublerEligibility(doublerEligible: Boolean?): Observable<Boolean> {
        if (doublerEligible!!) {
            val completable = RxJavaInterop.toV1Completable((dailyPrizeDAO as DailyPrizeDAOImpl).setModalPending(false))
            return completable.andThen(Observable.just(true))
        }
        return Observable.just(false)
    }

    /**
     * Logs the accept or reject, then submits the doubler only if the caller's verifier is still
     * today's and a doubler status is stored for it. Otherwise the stored status is reset to
     * DISABLED through resetDoubler. The verifier argument is the part after the gmt: it is
     * prefixed with credentials.gmt before being compared with what buildVerifier returns.
     */
    override fun submitDoubler(credentials: UserCredentials, doublerEligible: Boolean, verifier: String): Observable<DoublerSubmitResult> {

        // Both log calls run merged, and any error from them is logged and swallowed because the
        // predicate returns true, so a logging failure never blocks the submission.
        val logCompletable: Completable = if (doublerEligible) {
            Completable.merge(
                    (logService as LogServiceImpl).logDailyPrizeDoublerAccept(),
                    RxJavaInterop.toV1Completable((dailyPrizeLogService as DailyPrizeLogServiceImpl).logDoublerAccepted(BaseLogService.CentralBusinessLocationType.PCH_APP)))
                    .onErrorComplete { t ->
                        safedkTreeError(safedkGetTimberTree(), t, "error trying to log DailyPrize Doubler Accepted", arrayOf())
                        true
                    }
        } else {
            Completable.merge(
                    (logService as LogServiceImpl).logDailyPrizeDoublerReject(),
                    RxJavaInterop.toV1Completable((dailyPrizeLogService as DailyPrizeLogServiceImpl).logDoublerReject(BaseLogService.CentralBusinessLocationType.PCH_APP)))
                    .onErrorComplete { t ->
                        safedkTreeError(safedkGetTimberTree(), t, "error trying to log DailyPrize Doubler Rejected", arrayOf())
                        true
                    }
        }

        return logCompletable.andThen(RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getDailyPrizeEntriesInfo(credentials)).toObservable()
                .flatMap { entriesInfo ->
                    val oldVerifier = "${credentials.gmt}$verifier"
                    // Example: a verifier taken before the prize date changed still holds the old
                    // date, so oldVerifier and newVerifier differ and the doubler is treated as
                    // expired.
                    val newVerifier = buildVerifier(credentials.gmt, entriesInfo.dailyPrizeStatus)
                    safedkTreeMessage(safedkGetTimberTree(), "oldVerifier: %s,  newVerifier:%s", arrayOf<Any?>(oldVerifier, newVerifier))
                    if (oldVerifier == newVerifier) {
                        // NOT_SET means no doubler was recorded for this verifier, and it is
                        // handled as expired as well.
                        RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getDoublerStatus(newVerifier)).toObservable().flatMap { dbDoublerStatus ->
                            if (dbDoublerStatus != DoublerStatus.NOT_SET) {
                                // Errors from the submit pass through handleDoublerError, so only
                                // an invalid-doubler error continues with a default response.
                                RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).submitDoubler(credentials, doublerEligible)).toObservable()
                                        .onErrorResumeNext { e -> handleDoublerError(e) }
                                        .flatMap { response ->
                                            val updatedStatus = if (doublerEligible && response != null && response.entriesGranted!! > 0)
                                                // The status becomes PENDING only when the user
                                                // accepted and the response granted more than zero
                                                // entries; a rejection or zero entries gives
                                                // DISABLED.
                                                DoublerStatus.PENDING
                                            else
                                                DoublerStatus.DISABLED
                                            RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).updateDoublerStatus(newVerifier, updatedStatus)).toObservable()
                                                    .map { _ ->
                                                        if (response != null && response.entriesGranted!! > 0)
                                                            // A grant with entries, or a rejection, counts as
                                                            // GRANTED; an accepted doubler that granted nothing
                                                            // is FAILED.
                                                            DoublerSubmitResult.GRANTED
                                                        else if (!doublerEligible)
                                                            DoublerSubmitResult.GRANTED
                                                        else
                                                            DoublerSubmitResult.FAILED
                                                    }
                                        }
                            } else {
                                safedkTreeNotice(safedkGetTimberTree(), "Daily Doubler expired!!!, the cached version didn't match the verifier", arrayOf())
                                resetDoubler(newVerifier)
                            }
                        }
                    } else {
                        safedkTreeNotice(safedkGetTimberTree(), "Daily Doubler expired!!!, the doubler verifier doesn't match the current verifier", arrayOf())
                        resetDoubler(newVerifier)
                    }
                })
    }

    /**
     * Grants the named mission reward at most once per gmt per cache period. The reward cache JSON
     * in preferences is checked first, and an already consumed reward fails the stream with
     * RXInvalidDailyPrizeRewardConsumed. Otherwise the reward is posted to the mid-tier endpoint
     * and ConsumeRewardFunction maps the response using the same cache object. The result becomes
     * entry info, which is completed with a refreshed doubler status and a second status fetch.
     */
    override fun consumeReward(credentials: UserCredentials, mission: String): Observable<DailyPrizeEntryInfo> {
        return (appDataService as AppDataServiceImpl).loadAppLoadManager(false, false)
                .flatMapSingle { _ ->
                    val impl = dailyPrizeDAO as DailyPrizeDAOImpl
                    val gmt = credentials.gmt

                    val cachedReward: RewardCache
                    // An empty preference string starts a fresh cache instead of being parsed.
                    if (TextUtils.isEmpty((impl.appPref as AppPrefImpl).getDailyPrizeRewardCache())) {
                        cachedReward = RewardCache()
                    } else {
                        cachedReward = impl.gson.fromJson((impl.appPref as AppPrefImpl).getDailyPrizeRewardCache(), RewardCache::class.java)
                    }

                    var shouldBeConsumed = false

                    // an expired cache is reset, otherwise the stored state of this reward is looked up
                    if (cachedReward.nextResetMillis < System.currentTimeMillis()) {
                        // Once nextResetMillis has passed, the cache is reset and no lookup
                        // happens, so every mission can be consumed again.
                        cachedReward.resetCache()
                    } else if (cachedReward.statuses.containsKey(gmt)) {
                        // A missing gmt entry, status or mission entry leaves shouldBeConsumed
                        // false.
                        val rewardsStatus: RewardsStatus? = cachedReward.statuses[gmt]
                        if (rewardsStatus != null) {
                            val consumed = rewardsStatus.rewards[mission]
                            if (consumed != null) {
                                shouldBeConsumed = consumed
                            }
                        }
                    }

                    // Thrown inside flatMapSingle, so it reaches the subscriber as onError rather
                    // than escaping the call.
                    if (shouldBeConsumed) {
                        throw RXInvalidDailyPrizeRewardConsumed()
                    }
                    // The body carries the user's email, the gmt and the mission as the reward
                    // name.
                    val body = HashMap<String, String>()
                    body["Emh"] = credentials.email
                    body["Gmt"] = credentials.gmt
                    body["RewardName"] = mission

                    // The endpoint path is appended to Constants.URLS.midtierBaseUrl.
                    val url = "${Constants.URLS.midtierBaseUrl}promotion/dailyprize/reward"
                    val single = impl.midTierTwoService
                            .postMidTierTwoRequest(url, body)
                            .map(ConsumeRewardFunction(impl, cachedReward, gmt, mission))
                    RxJavaInterop.toV1Single(single)
                }
                .flatMap { reward ->
                    val totalEntriesGranted = reward.totalEntriesGranted - reward.entriesGranted
                    val info = DailyPrizeEntryInfo()
                    info.nextPlayEntries = reward.entriesGranted
                    info.entryCount = reward.entriesForNextPlay
                    info.maxEntries = totalEntriesGranted
                    // hasNewEntries is true only when nothing is left for the next play, i.e.
                    // entriesForNextPlay is 0.
                    info.hasNewEntries = reward.entriesForNextPlay == 0
                    info.entryMessage = TimeCons.cutoffLabel
                    TimeCons.earlyCutoffLabel

                    // The notifications become exactly ENTRIES_ADDED and NEXT_PLAY_ENTRIES,
                    // replacing the info's list.
                    val notificationTypes = ArrayList<NotificationType>()
                    notificationTypes.add(NotificationType.ENTRIES_ADDED)
                    notificationTypes.add(NotificationType.NEXT_PLAY_ENTRIES)
                    info.notifications = notificationTypes

                    // Refreshes the stored doubler status with forceOffline true, overwriting it,
                    // and SetDoublerStatusFunc applies it to info. A new status fetch with false
                    // is then handed to EntryInfoSupplierFunc to finish the same info object.
                    getDoublerStatusObs(credentials, true)
                            .map(SetDoublerStatusFunc(info))
                            .flatMapSingle { _ -> RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getDailyPrizeStatus(credentials, false)) }
                            .map(EntryInfoSupplierFunc(info))
                }
    }

    /**
     * Reads the stored doubler status for today's verifier and either keeps or rewrites it. A
     * stored value other than NOT_SET is kept when it is PENDING or when updateDoublerFlag is
     * false; otherwise ENABLED or DISABLED is written from current eligibility. Example: a stored
     * DISABLED with the user eligible and update true logs the expiry and then writes ENABLED. A
     * stored PENDING is always kept, and a stored NOT_SET is always rewritten.
     */
    fun resolveDoublerStatus(gmt: String, status: DailyPrizeStatus, updateDoublerFlag: Boolean): Observable<DoublerStatus> {
        val verifier = buildVerifier(gmt, status)
        return RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).getDoublerStatus(verifier)).toObservable()
                .flatMap { dbDoublerStatus ->
                    val logExpiredDoubler = (dbDoublerStatus != DoublerStatus.PENDING
                            && dbDoublerStatus != DoublerStatus.ENABLED
                            && status.doublerEligible!!)

                    // logExpiredDoubler is true when the user is eligible now but the stored
                    // status is neither PENDING nor ENABLED, NOT_SET included; the expiry log then
                    // runs before the kept or written status is emitted. doublerEligible must be
                    // non-null.
                    if (dbDoublerStatus != DoublerStatus.NOT_SET && (dbDoublerStatus == DoublerStatus.PENDING || !updateDoublerFlag)) {
                        safedkTreeMessage(safedkGetTimberTree(), "getDoublerFlagObs NOT UPDATING : %s and update flag: %s",
                                arrayOf<Any?>(dbDoublerStatus, updateDoublerFlag))
                        if (logExpiredDoubler) {
                            (logService as LogServiceImpl).logDoublerExpired().andThen(Observable.just(dbDoublerStatus))
                        } else {
                            Observable.just(dbDoublerStatus)
                        }
                    } else {
                        val dbUpdatedStatus = if (status.doublerEligible!!)
                            DoublerStatus.ENABLED
                        else
                            DoublerStatus.DISABLED
                        safedkTreeMessage(safedkGetTimberTree(), "getDoublerFlagObs : %s updating to: %s and update flag: %S",
                                arrayOf<Any?>(dbDoublerStatus, dbUpdatedStatus, updateDoublerFlag))
                        if (logExpiredDoubler) {
                            (logService as LogServiceImpl).logDoublerExpired()
                                    .andThen(RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).updateDoublerStatus(verifier, dbUpdatedStatus)).toObservable())
                        } else {
                            RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).updateDoublerStatus(verifier, dbUpdatedStatus)).toObservable()
                        }
                    }
                }
    }

    /**
     * Marks the doubler for this verifier DISABLED and maps the update result through
     * ExpiredDoublerResultFunc; submitDoubler uses this for both expiry cases.
     */
    fun resetDoubler(verifier: String): Observable<DoublerSubmitResult> {
        return RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).updateDoublerStatus(verifier, DoublerStatus.DISABLED)).toObservable()
                .map(ExpiredDoublerResultFunc.INSTANCE)
    }

    override fun getBonusKey(mission: Constants.Mission, missionDailyPrizeBonusKeys: MissionDailyPrizeBonusKeys): String {
        // Any mission other than MISSION_1 gets the mission 2 key.
        return if (mission === Constants.Mission.MISSION_1) {
            missionDailyPrizeBonusKeys.mission1
        } else {
            missionDailyPrizeBonusKeys.mission2
        }
    }

    /**
     * Uses the same entries derivation as buildEntryInfoWithoutMultipliers, but the result can be
     * multiplied by a QA multiplier and the notifications use NEXT_PLAY_ENTRIES instead of doubler
     * opportunities. The doubler status goes through resolveDoublerStatus with updating allowed,
     * so a PENDING status survives. BindDoublerStatusFunc combines the resolved status, the
     * stored-entries result and the info once all three have emitted.
     */
    override fun buildEntryInfoWithMultipliers(credentials: UserCredentials, dpEntriesInfo: DailyPrizeEntriesInfo): Observable<DailyPrizeEntryInfo> {

        val gmt = credentials.gmt
        val info = DailyPrizeEntryInfo()
        val status = dpEntriesInfo.dailyPrizeStatus
        val entriesInfo = dpEntriesInfo.entriesInfo
        info.hasNewEntries = status.maxEntries
        info.entryCount = status.entriesForNextPlay

        var nextPlayEntries: Int
        if (!entriesInfo.isExpired) {
            nextPlayEntries = status.totalEntriesGranted - entriesInfo.currentEntries
        } else if (entriesInfo.date != status.prizes.yesterday.prizeDate) {
            nextPlayEntries = entriesInfo.nextPlayEntries
        } else {
            nextPlayEntries = status.entriesFromPrevDrawing - entriesInfo.currentEntries
        }

        // The multiplier ordinal is read through the DAO rather than through
        // getMultiplierTestFlag.
        val multiplierTestFlag = DailyPrizeMultipliers.fromIndex((dailyPrizeDAO as DailyPrizeDAOImpl).getMultiplierTestFlag())

        if (multiplierTestFlag != DailyPrizeMultipliers.NO_MULTIPLIER) {
            safedkTreeMessage(safedkGetTimberTree(), "QA Test Multiplier is enabled: %s", arrayOf<Any?>(multiplierTestFlag))
            // Example: 6 next-play entries with a multiplier whose value is 3 become 18;
            // NO_MULTIPLIER leaves the count unchanged.
            nextPlayEntries *= multiplierTestFlag.value
        }

        info.nextPlayEntries = nextPlayEntries
        info.entryMessage = TimeCons.cutoffLabel
        TimeCons.earlyCutoffLabel
        info.maxEntries = entriesInfo.currentEntries
        // Uses hasNewEntries, which equals status.maxEntries and must be non-null.
        info.notifications.addAll(buildNotificationTypes(info.hasNewEntries!!, false))

        return Observable.zip(
                resolveDoublerStatus(gmt, dpEntriesInfo.dailyPrizeStatus, true),
                RxJavaInterop.toV1Single((dailyPrizeDAO as DailyPrizeDAOImpl).updateCurrentEntries(gmt,
                        dpEntriesInfo.dailyPrizeStatus.prizes.today.prizeDate, status.totalEntriesGranted, status.entriesForNextPlay)).toObservable(),
                Observable.just(info),
                BindDoublerStatusFunc(info))
    }

    companion object {
        /**
         * Writes the doubler status onto the entry info and sets doublerAvailable, reading a null
         * eligibility as false. It returns the same instance so it can end a chain.
         */
        @JvmStatic
        fun setDoublerStatusFor(doublerStatus: DoublerStatus, dailyPrizeEntryInfo: DailyPrizeEntryInfo, doublerEligibilityResolved: Boolean?): DailyPrizeEntryInfo {
            dailyPrizeEntryInfo.doublerStatus = doublerStatus
            dailyPrizeEntryInfo.doublerAvailable = doublerEligibilityResolved ?: false
            return dailyPrizeEntryInfo
        }

        /**
         * v26Config must be non-null; a missing config throws NullPointerException.
         */
        @JvmStatic
        fun getDoublerPath(v26AppLoadManager: AppLoadManager): String {
            return v26AppLoadManager.v26Config!!.dailyPrizeConfiguration.dailyPrizeDoublerPath
        }

        /**
         * Builds the doubler summary from today's prize. With no prizes or no today prize, the
         * image, the name and the prize date are all empty, while the total entries granted is
         * still passed. The name is set only when the image string is non-empty.
         */
        @JvmStatic
        fun buildDoublerInfo(v26AppLoadManager: AppLoadManager, status: DailyPrizeStatus): DoublerInfo {
            val previousPrizeAvailable = status.prizes != null && status.prizes.today != null
            val dailyPrizeHost = v26AppLoadManager.baseUrl

            // Uses the thumbnail path only, with no fallback to the main image, unlike
            // getDailyPrizeInfo.
            val image = if (previousPrizeAvailable) "$dailyPrizeHost${status.prizes.today.pchAppDailyprizePrizeThumbnail}" else ""
            val name = if (!image.isEmpty()) status.prizes.today.pchAppDailyprizePrizeName else ""

            return DoublerInfo(status.totalEntriesGranted, name, image, if (previousPrizeAvailable) status.prizes.today.prizeDate else "")
        }

        @JvmStatic
        fun bothTrue(x: Boolean, y: Boolean): Boolean {
            return x && y
        }

        /**
         * Logs the throwable and returns true, so as an onErrorComplete predicate it swallows
         * every error.
         */
        @JvmStatic
        fun logAlertError(throwable: Throwable): Boolean {
            safedkTreeError(safedkGetTimberTree(), throwable, "error trying to log DailyPrize Alert Shown", arrayOf())
            return true
        }

        // Timber calls below only run while SafeDK keeps the timber.log SDK enabled
        @JvmStatic
        fun safedkTreeMessage(tree: Timber.Tree?, message: String, args: Array<Any?>) {
            // Logs at debug level through the given tree. When DexBridge reports the timber.log
            // SDK disabled, the method returns before using the tree. With safedkGetTimberTree()
            // as the argument, the tree is null only in that disabled case, so the dereference
            // below never sees null.
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            // The Timber call is timed between startMeasure and stopMeasure.
            instance.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            tree!!.d(message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        /**
         * Same gate and timing as safedkTreeMessage, logging the throwable at error level.
         */
        @JvmStatic
        fun safedkTreeError(tree: Timber.Tree?, throwable: Throwable, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log",
                    "Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
            tree!!.e(throwable, message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        /**
         * Same gate and timing, logging at warning level.
         */
        @JvmStatic
        fun safedkTreeNotice(tree: Timber.Tree?, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V")
            tree!!.w(message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        /**
         * Returns Timber's tree only while the timber.log SDK is enabled, and null otherwise; the
         * wrappers above check the same condition first.
         */
        @JvmStatic
        fun safedkGetTimberTree(): Timber.Tree? {
            Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            val tree = Timber.asTree()
            instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }

    /**
     * maxEntriesReached false with notify true gives ENTRIES_ADDED and DOUBLER_OPPORTUNITIES, and
     * with notify false it gives ENTRIES_ADDED and NEXT_PLAY_ENTRIES. maxEntriesReached true gives
     * only MAX_ENTRIES_REACHED, whatever notify is.
     */
    fun buildNotificationTypes(maxEntriesReached: Boolean, notify: Boolean): List<NotificationType> {
        val notificationTypes = ArrayList<NotificationType>()
        if (maxEntriesReached) {
            notificationTypes.add(NotificationType.MAX_ENTRIES_REACHED)
        } else {
            notificationTypes.add(NotificationType.ENTRIES_ADDED)
            if (notify) notificationTypes.add(NotificationType.DOUBLER_OPPORTUNITIES)
            else notificationTypes.add(NotificationType.NEXT_PLAY_ENTRIES)
        }

        return notificationTypes
    }

    /**
     * Any stored ordinal other than DISABLED's, unknown ones included, turns test scenarios on.
     */
    fun isTestScenarioEnabled(flag: Int): Boolean {
        return flag != DailyPrizeTestStatus.DISABLED.ordinal
    }

    // inclusive on both ends
    fun isBetween(now: Calendar, start: Calendar, end: Calendar): Boolean {
        // A moment equal to start or end counts as inside, e.g. 17:59:59 against an end of
        // 17:59:59.
        return (!now.before(start) || now == start) && (!now.after(end) || now == end)
    }

    fun isPostWinnerWindow(now: Calendar): Boolean {
        TimeCons.getCutoffHour()
        // Runs from 18:00:00 to 23:59:59, both inclusive. TimeCons has no post-winner start
        // minute, so the window starts on the hour.
        val midStartTime = TimeUtils.todayAtWithSeconds(18, 0, 0)
        TimeCons.getCloseHour()
        TimeCons.getCloseMinute()
        val midEndTime = TimeUtils.todayAtWithSeconds(23, 59, 59)
        return isBetween(now, midStartTime, midEndTime)
    }

    /**
     * Runs from hour 17 at TimeCons.getMidStartMinute() to 17:59:59, both inclusive. The
     * post-winner window starts at 18:00:00, so the two never overlap.
     */
    fun isPreWinnerWindow(now: Calendar): Boolean {
        TimeCons.getMidStartHour()
        val midStartTime = TimeUtils.todayAtWithSeconds(17, TimeCons.getMidStartMinute(), 0)
        TimeCons.getMidEndHour()
        TimeCons.getMidEndMinute()
        val midEndTime = TimeUtils.todayAtWithSeconds(17, 59, 59)
        return isBetween(now, midStartTime, midEndTime)
    }

    /**
     * Index 1 gives yesterday's winner and index 2 the day before's. Any other index, missing
     * winner data or a null entry yields a placeholder with empty fields and pending set to true.
     */
    fun getWinner(dailyPrizeStatus: DailyPrizeStatus, i: Int): DailyPrizeInfo.Winner {
        if (dailyPrizeStatus.winners != null) {
            var winner: Winner? = null

            if (i == 1)
                winner = dailyPrizeStatus.winners.yesterday
            else if (i == 2)
                winner = dailyPrizeStatus.winners.dayBefore

            if (winner != null)
                return DailyPrizeInfo.Winner(winner.firstName, winner.lastNameInitial, winner.stateAbbreviation, winner.city, winner.pending)
        }

        return DailyPrizeInfo.Winner("", "", "", "", true)
    }

    // the prize date shifted by one day
    fun parseDateAdjusted(prizeDate: String): Date {
        // The day is added on a calendar in the default time zone, unlike todayCalendar's
        // TimeCons.timeZone. It rolls over month and year ends, so the last day of a month becomes
        // the first day of the next.
        val date = TimeUtils.parseDate(prizeDate)
        val prizeDateCalendar = Calendar.getInstance()
        prizeDateCalendar.time = date
        prizeDateCalendar.add(Calendar.DATE, 1)
        return prizeDateCalendar.time
    }

    /**
     * Milliseconds are cleared, leaving whole-second precision like the window bounds this time is
     * compared with.
     */
    fun todayCalendar(): Calendar {
        val now = Calendar.getInstance(TimeCons.timeZone)
        now.set(Calendar.MILLISECOND, 0)
        return now
    }

    // the user's gmt followed by today's prize date identifies the doubler of the day
    fun buildVerifier(gmt: String, dps: DailyPrizeStatus): String {
        // Today's prize must be non-null. Example: gmt "abc" and prize date "d" give "abcd"; when
        // either value changes, lookups miss the doubler status and visit flag stored under the
        // old verifier.
        return "${gmt}${dps.prizes.today.prizeDate}"
    }


    /**
     * Pairs the base URL and the status from the first zip in getDailyPrizeInfo.
     */
    private class DailyPrizeInfoHolder(@JvmField var baseUrl: String, @JvmField var status: DailyPrizeStatus)

    /**
     * Carries the built info, the next visit flag and the verifier from the combining step into
     * the step that stores the flag.
     */
    class DailyPrizeInfoWrapper(@JvmField var info: DailyPrizeInfo, @JvmField var visitFlag: DailyPrizeVisitFlag, @JvmField var verifier: String)
}
