/*
 * Builds the two-mission carousels of the home screen from content loaded into AppLoadManager and
 * per-user state kept through CarouselDAO, whose results are converted to RxJava 1 types with
 * RxJavaInterop. Each mission is a list of normal cards plus one bonus card. buildMissionCardsInfo
 * derives the bonus status and writes it back into the shared Content, then buildMissionInfo and
 * newCarouselMissions shape the display model. When no current carousel is stored, or the stored
 * one is finished, _getNextAvailableCarousel picks and persists the first carousel with pending
 * work. Mission 1 is built before mission 2 in both builders, because mission 2's bonus reads the
 * status that mission 1's build wrote back.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel

import hu.akarnokd.rxjava.interop.RxJavaInterop
import com.robinhood.ticker.TickerUtils
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserPermissionsUtil
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.exception.RxInvalidCarouselSelected
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions.MissionNumber
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissionsImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCard
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCardImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionDailyPrizeBonusKeys
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfo
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfoImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.Content
import pch.apps.pchsweeps.mvp.model.app_load.PathItem
import pch.apps.pchsweeps.persistence.carousel.CarouselDAO
import pch.apps.pchsweeps.persistence.carousel.CarouselDAOImpl
import pch.apps.pchsweeps.persistence.carousel.MissionsEventStatus
import pch.apps.pchsweeps.persistence.carousel.exception.RxNonExistingCarouselException
import rx.Completable
import rx.Observable
import rx.Single

/**
 * The DAO holds the per-user values this class reads and writes: the carousel preference, the
 * current carousel with its number, the enabled flags keyed by gmt, and the missions status map.
 */
class CarouselServiceImpl(val mCarouselDAO: CarouselDAO) : CarouselService, UserPermissionsUtil {

    override fun getCarouselMissions(
        userCredentials: UserCredentials,
        userTypePermission: UserTypePermission,
        appLoadManager: AppLoadManager
    ): Observable<CarouselMissions> {
        // Passing false means a stored carousel preference is read here but never cleared.
        return buildCarouselMissions(
            userCredentials, userTypePermission, appLoadManager,
            notifyFullRegLevelUp = false
        )
    }

    /**
     * Emits the stored current carouselId, or an empty string when it is null. If nothing is
     * stored, the retry handler selects and persists the next available carousel and emits that
     * content's name instead.
     */
    override fun getCurrentCarouselPathName(userCredentials: UserCredentials, userTypePermission: UserTypePermission, appLoadManager: AppLoadManager): Single<String?> =
        RxJavaInterop.toV1Single(mCarouselDAO.getCurrentCarousel(userCredentials))
            .flatMap { CurrentCarouselPathNameMapper.call(it as CarouselDAOImpl.CurrentCarouselImpl) as Single<String?> }
            .onErrorResumeNext(CurrentCarouselPathNameRetry(this, appLoadManager, userCredentials, userTypePermission))

    /**
     * Looks up the transition animation of the stored current carousel. An error from the DAO read
     * reaches the subscriber unchanged.
     */
    override fun getNextCarouselTransition(userCredentials: UserCredentials, userTypePermission: UserTypePermission, appLoadManager: AppLoadManager): Single<String> =
        RxJavaInterop.toV1Single(mCarouselDAO.getCurrentCarousel(userCredentials))
            .flatMap { NextCarouselTransitionMapper(this, appLoadManager, userCredentials, userTypePermission).call(it as CarouselDAOImpl.CurrentCarouselImpl) }

    override fun setCarouselPref(userCredentials: UserCredentials, contentPath: String): Completable =
        RxJavaInterop.toV1Completable(mCarouselDAO.setCarouselPref(userCredentials, contentPath))

    /**
     * Returns the status entry stored under carouselNumber, or one with both flags false when
     * there is none.
     */
    override fun getMissionsStepsCompletedEventStatus(userCredentials: UserCredentials, carouselNumber: Int): Single<MissionsEventStatus?> =
        RxJavaInterop.toV1Single(mCarouselDAO.getMissionsStatusMap(userCredentials)).map(MissionsStepsCompletedEventStatusMapper(carouselNumber))

    override fun setCarouselEnabled(gmt: String, enable: Boolean): Completable = RxJavaInterop.toV1Completable(mCarouselDAO.setCarouselEnabled(gmt, enable))

    /**
     * Turns the global mission id built in buildMissionInfo back into a carousel number. The guest
     * ids A and B give 1, an even id n gives n / 2 and an odd id gives (n + 1) / 2, so 3 and 4
     * both give 2.
     */
    override fun convertGlobalMissionId(globalMissionID: String): Single<Int> = if (globalMissionID == "A" || globalMissionID == "B") {
        Single.just(1)
    } else {
        // toInt runs eagerly, so a non-numeric id throws NumberFormatException from this call
        // itself rather than as a Single error.
        val globalMissionIDAux = globalMissionID.toInt()
        if (globalMissionIDAux % 2 == 0) {
            Single.just(globalMissionIDAux / 2)
        } else {
            Single.just((globalMissionIDAux + 1) / 2)
        }
    }

    override fun isGmtAvailable(gmt: String): Single<Boolean> =
        RxJavaInterop.toV1Single(mCarouselDAO.isCarouselEnabled(gmt))

    /**
     * Decides whether the full-reg or the mini-reg carousel list is used, and whether bonus cards
     * get the guest flag.
     */
    override fun hasPermission(userTypePermission: UserTypePermission): Boolean {
        return TickerUtils.isFullRegistered(userTypePermission)
    }

    override fun buildCarouselMissions(
        userCredentials: UserCredentials,
        userTypePermission: UserTypePermission,
        appLoadManager: AppLoadManager,
        notifyFullRegLevelUp: Boolean
    ): Observable<CarouselMissions> {
        // Reads the stored carousel preference first. When level-up notification is requested and
        // a preference is stored, it is cleared to an empty string while the old value still flows
        // on, so this call uses it once and later calls see it empty.
        return RxJavaInterop.toV1Single(mCarouselDAO.getCarouselPref(userCredentials))
            .flatMap { currentFinishedCP ->
                if (currentFinishedCP.isNotEmpty() && notifyFullRegLevelUp) {
                    RxJavaInterop.toV1Single(mCarouselDAO.setCarouselPref(userCredentials, "")
                        .toSingle { currentFinishedCP })
                } else {
                    Single.just(currentFinishedCP)
                }
            }
            .toObservable()
            .flatMap { carouselName ->
                RxJavaInterop.toV1Single(mCarouselDAO.getCurrentCarousel(userCredentials))
                    .flatMap<NextCarouselResult> { current ->
                        val shouldGetNextCarousel =
                            hasPendingMissions(current.carouselId, appLoadManager)
                                .not() && carouselName.isNullOrEmpty()
                        // Switches carousel only when the current one is finished and no
                        // preference name is stored. With a stored name the user stays on the
                        // current carousel even after finishing it.
                        if (shouldGetNextCarousel) {
                            _getNextAvailableCarousel(appLoadManager, userCredentials, userTypePermission)
                        } else {
                            // If current.carouselId has no entry in mapContent, content is null
                            // and the content!! below fails the stream.
                            val content =
                                appLoadManager.mapContent?.get(current.carouselId)
                            Single.just(
                                NextCarouselResult(
                                    content,
                                    false
                                )
                            )
                        }
                    }
                    .onErrorResumeNext { err ->
                        if (err is RxNonExistingCarouselException) {
                            // No current carousel is stored yet, so the first one with pending
                            // missions is picked and persisted.
                            _getNextAvailableCarousel(appLoadManager, userCredentials, userTypePermission)
                        } else {
                            // Any other DAO error reaches the subscriber.
                            throw err
                        }
                    }
                    .toObservable()
                    .map { currentCarouselCP ->
                        val mission1Info = buildMissionCardsInfo(
                            MissionNumber.MISSION1,
                            currentCarouselCP.content!!, appLoadManager, carouselName = carouselName
                        )
                        val mission2Info = buildMissionCardsInfo(
                            MissionNumber.MISSION2,
                            currentCarouselCP.content, appLoadManager, carouselName = carouselName
                        )
                        // Here the bonus guest flag is set for any user without full-reg
                        // permission. The final isGuest argument below is true only for the GUEST
                        // type.
                        val mission1Bonus = buildMissionInfo(
                            currentCarouselCP.content,
                            mission1Info,
                            MissionNumber.MISSION1,
                            currentCarouselCP.content.carouselNumber,
                            !hasPermission(userTypePermission)
                        )
                        val mission2Bonus = buildMissionInfo(
                            currentCarouselCP.content,
                            mission2Info,
                            MissionNumber.MISSION2,
                            currentCarouselCP.content.carouselNumber,
                            !hasPermission(userTypePermission)
                        )

                        // The level-up flag comes from NextCarouselResult. It is true only when a
                        // mini-reg user had no pending carousel left and was moved to the first
                        // full-reg one.
                        newCarouselMissions(
                            appLoadManager,
                            currentCarouselCP.content._name,
                            mission1Info,
                            mission2Info,
                            mission1Bonus,
                            mission2Bonus,
                            currentCarouselCP.content.carouselNumber,
                            currentCarouselCP.userTypePermission,
                            userTypePermission == UserTypePermission.GUEST
                        )
                    }
            }
    }

    override fun getAllCarouselMissions(
        appLoadManager: AppLoadManager,
        userTypePermission: UserTypePermission
    ): Single<List<CarouselMissions>> {
        // Runs at subscription. Full-reg carousels come first, then mini-reg ones, and numbering
        // restarts at 1 in each list. union keeps first-seen order but drops any element equal to
        // an earlier one, so the count depends on CarouselMissionsImpl equality.
        return Single.fromCallable {
            val fullCarousels = (appLoadManager.fullRegHomeScreen?._header?._items ?: emptyList())
                .mapIndexed { index, pathItem ->
                    createCarouselMissions(index, pathItem, appLoadManager, userTypePermission, false)
                }

            // Mini-reg carousels are built with the bonus guest flag set.
            val miniCarousels = (appLoadManager.miniRegHomeScreen?._header?._items ?: emptyList())
                .mapIndexed { index, pathItem ->
                    createCarouselMissions(index, pathItem, appLoadManager, userTypePermission, true)
                }


            (fullCarousels union miniCarousels).toList()
        }
    }

    private fun createCarouselMissions(
        index: Int,
        pathItem: PathItem,
        appLoadManager: AppLoadManager,
        permission: UserTypePermission,
        guest: Boolean
    ): CarouselMissions {
        val path = pathItem._actionPath
        // Every header path must have an entry in mapContent; a missing one throws and fails the
        // whole Single.
        val carousel = appLoadManager.mapContent!![path]!!

        // The carousel number is the 1-based position in the header list.
        val carouselNumber = index + 1

        val isGuest = permission == UserTypePermission.GUEST
        // Card names are compared against a null carouselName here, and the level-up flag passed
        // below is false.
        val mission1Info = buildMissionCardsInfo(
            MissionNumber.MISSION1,
            carousel,
            appLoadManager,
            null
        )
        val mission2Info =
            buildMissionCardsInfo(
                MissionNumber.MISSION2,
                carousel,
                appLoadManager,
                null
            )
        val mission1Bonus = buildMissionInfo(
            carousel,
            mission1Info,
            MissionNumber.MISSION1,
            carouselNumber,
            guest
        )
        val mission2Bonus = buildMissionInfo(
            carousel,
            mission2Info,
            MissionNumber.MISSION2,
            carouselNumber,
            guest
        )

        return newCarouselMissions(
            appLoadManager,
            path,
            mission1Info,
            mission2Info,
            mission1Bonus,
            mission2Bonus,
            carouselNumber,
            false,
            isGuest
        )
    }

    override fun getCurrentCarouselNumber(
        userCredentials: UserCredentials,
        userTypePermission: UserTypePermission,
        appLoadManager: AppLoadManager
    ): Observable<Int> {
        // Emits the stored carousel number. When none is stored, the next available carousel is
        // chosen and persisted, and the number that _getNextAvailableCarousel wrote onto its
        // content is emitted.
        return RxJavaInterop.toV1Single(mCarouselDAO.getCurrentCarousel(userCredentials))
            .flatMap<Int> { carouselInfo ->
                Single.just(carouselInfo.carouselNumber!!)
            }
            .onErrorResumeNext { err ->
                if (err is RxNonExistingCarouselException) {
                    _getNextAvailableCarousel(appLoadManager, userCredentials, userTypePermission)
                        .map { nextCarouselResult -> nextCarouselResult.content?.carouselNumber }
                } else {
                    throw err
                }
            }
            .toObservable()
    }

    /**
     * Builds the cards of one mission: its normal cards followed by its bonus card.
     */
    private fun buildMissionCardsInfo(
        missionNumber: MissionNumber,
        content: Content,
        appLoadManager: AppLoadManager,
        carouselName: String?
    ): MissionCardsInfo {
        // cardNumber stays 1 while every normal card is done and drops to 0 at the first card with
        // status 1 or 2. An empty or null card list leaves it at 1, so the bonus is then treated
        // as reachable.
        var cardNumber = 1
        var missionNameMatched = false
        var completedCount = 0
        var incompleteCount = 0

        val normalMissionCards = mutableListOf<MissionCard>()

        val normalMissions =
            if (missionNumber == MissionNumber.MISSION1) content.carouselMission1NormalCPs
            else content.carouselMission2NormalCPs

        // True marks a card whose status is neither 1 nor 2, that is a completed one.
        val trackerCardsStatus = BooleanArray(normalMissions?.size ?: 0)

        normalMissions?.forEachIndexed { index, key ->
            val normalMissionContent = appLoadManager.mapContent?.get(key)

            // Cards of both missions share one vertical sequence. With 3 mission-1 and 2 mission-2
            // normal cards, mission 1 uses 0 to 2 and its bonus 3, and mission 2 uses 4 and 5 and
            // its bonus 6.
            val verticalPosition = if (missionNumber == MissionNumber.MISSION1) {
                index
            } else {
                content.carouselMission1NormalCPs.size + index + 1
            }

            normalMissionCards.add(
                MissionCardImpl(
                    normalMissionContent,
                    missionNumber,
                    index + 1,
                    normalMissionContent?._status,
                    false,
                    verticalPosition
                )
            )

            // Status 1 or 2 marks an unfinished card. Any other value, including a card whose
            // content is missing from mapContent, counts as completed here, while
            // hasPendingMissions treats only 3 and 99 as done.
            if (normalMissionContent?._status == 1 || normalMissionContent?._status == 2) {
                incompleteCount++
                trackerCardsStatus[index] = false
                cardNumber = 0
            } else {
                trackerCardsStatus[index] = true
            }
            if (normalMissionContent?._name == carouselName) {
                missionNameMatched = true
            }
        }

        // Counts the normal cards whose status is neither 1 nor 2.
        completedCount = normalMissionCards.size - incompleteCount

        val bonusMissionCompCPContent = getContent(
            if (missionNumber == MissionNumber.MISSION1)
                content.carouselMission1BonusCP else content.carouselMission2BonusCP, appLoadManager
        )

        val bonusStatus: Int

        // Bonus codes are 100 while normal cards remain and the bonus's own 3 or 99 once it is
        // finished. Otherwise the code is 101, except that mission 2 gets 102 while mission 1's
        // bonus is not at 3 or 99.
        if (cardNumber != 0) { // All normal missions are completed
            bonusStatus =
                if (bonusMissionCompCPContent != null &&
                    (bonusMissionCompCPContent._status == 3 || bonusMissionCompCPContent._status == 99)
                ) {
                    bonusMissionCompCPContent._status
                } else {
                    if (missionNumber == MissionNumber.MISSION1) {
                        101
                    } else {
                        // Mission 1's bonus status here is the one its own build just wrote back.
                        // A finished 3 or 99 survives that write only if mission 1's normal cards
                        // were all done; otherwise it became 100.
                        val mission1BonusLocked = getContent(content.carouselMission1BonusCP, appLoadManager)
                        if (mission1BonusLocked?._status == 3 || mission1BonusLocked?._status == 99) {
                            101
                        } else {
                            102
                        }
                    }
                }
        } else {
            bonusStatus = 100
        }
        // Writes the derived code back into the shared Content, so hasPendingMissions and later
        // builds read 100, 101 or 102 instead of the loaded status. None of these codes counts as
        // completed.
        bonusMissionCompCPContent?._status = bonusStatus

        // Active requires a normal card named carouselName and no unfinished normal card.
        val isActive = missionNameMatched && cardNumber != 0

        val verticalPosition = if (missionNumber == MissionNumber.MISSION1) {
            content.carouselMission1NormalCPs.size
        } else {
            content.carouselMission1NormalCPs.size + content.carouselMission2NormalCPs.size + 1
        }

        normalMissionCards.add(
            MissionCardImpl(
                bonusMissionCompCPContent,
                missionNumber,
                (normalMissions?.size ?: 0) + 1, // Always the last card
                bonusStatus,
                true,
                verticalPosition
            )
        )

        // The last flag marks the mission as selected when its bonus card's name equals
        // carouselName.
        return MissionCardsInfo(
            normalMissionCards,
            isActive,
            incompleteCount,
            completedCount,
            bonusStatus,
            trackerCardsStatus,
            bonusMissionCompCPContent?._name == carouselName
        )
    }

    private fun buildMissionInfo(
        content: Content,
        missionCardsInfo: MissionCardsInfo,
        missionNumber: MissionNumber,
        carouselNumber: Int,
        isGuest: Boolean
    ): MissionInfo {
        // 101 unlocks the bonus and 100 or 102 lock it. Every other code marks it completed;
        // coming from buildMissionCardsInfo, such a code can only be 3 or 99.
        val bonusStatus = when (missionCardsInfo.status) {
            101 ->
                MissionInfo.BonusStatus.BONUS_UNLOCKED

            100,
            102 ->
                MissionInfo.BonusStatus.BONUS_LOCKED

            else -> MissionInfo.BonusStatus.BONUS_COMPLETED
        }

        val totalNumberOfTasks =
            missionCardsInfo.incompleteCount + missionCardsInfo.completedCount + 1
        val completedCount = missionCardsInfo.completedCount

        // Numbers missions across carousels two at a time. Carousel 2 with a mission whose number
        // is 1 gives (2 - 1) * 2 + 1 = 3.
        val globalMissionNumber = (carouselNumber - 1) * 2 + missionNumber.number

        // Non-guests see the number. Guests see A or B for the first two global missions and X for
        // every other one.
        val missionIdDisplay = when {
            !isGuest -> globalMissionNumber.toString()
            globalMissionNumber == 1 -> "A"
            globalMissionNumber == 2 -> "B"
            else -> "X"
        }

        return MissionInfoImpl(
            content = content,
            carouselNumber = carouselNumber,
            missionPosition = missionNumber.number,
            trackerCardCount = completedCount,
            trackerCardStatus = missionCardsInfo.trackerCardStatus,
            bonusStatus = bonusStatus,
            relativeMissionNumberByCarousel = missionNumber,
            globalMissionId = missionIdDisplay,
            available = missionCardsInfo.isActive,
            selected = missionCardsInfo.nameMatchesCurrent
        )
    }

    /**
     * Performs a read-modify-write of the whole status map: the entry for globalMissionNumber is
     * fetched or created, one step flag is set, and the full map is saved back.
     */
    override fun setMissionStepsCompleted(
        userCredentials: UserCredentials,
        globalMissionNumber: Int,
        localMissionNumber: Int
    ): Completable =
        RxJavaInterop.toV1Completable(mCarouselDAO.getMissionsStatusMap(userCredentials)
            .flatMapCompletable { eventMap ->
                val missionNumber: Int = globalMissionNumber
                val missionStatus =
                    eventMap[missionNumber] ?: MissionsEventStatus()
                // Local numbers other than 1 or 2 set no flag, but a missing entry is still added
                // with its defaults and saved.
                when (localMissionNumber) {
                    1 -> missionStatus.mission1StepsCompletedEventStatus = true
                    2 -> missionStatus.mission2StepsCompletedEventStatus = true
                }
                eventMap[missionNumber] = missionStatus
                mCarouselDAO.saveMissionsStatusMap(
                    userCredentials,
                    eventMap
                )
            })

    /**
     * Returns null when the chosen home screen or its header is missing; callers treat that like
     * an empty list.
     */
    private fun getCarouselItems(
        permission: UserTypePermission,
        appLoadManager: AppLoadManager
    ): List<PathItem>? {
        return if (hasPermission(permission)) {
            appLoadManager.fullRegHomeScreen?._header?._items
        } else {
            appLoadManager.miniRegHomeScreen?._header?._items
        }
    }

    /**
     * The search and the carouselNumber write onto Content happen when this method is called. The
     * returned Single wraps the DAO write of the choice and then emits the result.
     */
    fun _getNextAvailableCarousel(
        appLoadManager: AppLoadManager,
        credentials: UserCredentials,
        permission: UserTypePermission
    ): Single<NextCarouselResult> {
        var userPermissionlevelUp = false

        val carouselItems = getCarouselItems(permission, appLoadManager)
        var nextAvailableCarousel: String? = null
        var next = 0
        // Takes the first carousel in list order that still has pending missions, and next keeps
        // its 0-based index. Example: a mini-reg list a, b, c with a finished and b pending gives
        // b and carousel number 2.
        while (next < (carouselItems?.size ?: 0)) {
            val carouselContent = carouselItems?.get(next)
            val hasPendingMissions = hasPendingMissions(carouselContent?._actionPath, appLoadManager)
            if (hasPendingMissions) {
                nextAvailableCarousel = carouselContent?._actionPath
                break
            }
            next++
        }

        if (nextAvailableCarousel.isNullOrEmpty()) {
            // No carousel with pending missions was found
            nextAvailableCarousel = if (hasPermission(permission)) {
                // A full-reg user stays on the last carousel of the list. With a null list, next
                // is 0 and the chosen path is null.
                next = (carouselItems?.size ?: 1) - 1
                carouselItems?.get(carouselItems.size - 1)?._actionPath // Get the last element of full reg carousel list
            } else {
                // A mini-reg user who finished every mini carousel is moved to the first full-reg
                // carousel, number 1, and the result carries the level-up flag.
                userPermissionlevelUp = true
                next = 0
                appLoadManager.fullRegHomeScreen?._header?._items?.get(0)
                    ?._actionPath // Get the first element of full reg carousel list
            }
        }

        // The number is written onto the shared Content object, so later reads of this carousel's
        // carouselNumber see next + 1.
        val carouselContentItem = appLoadManager.mapContent?.get(nextAvailableCarousel).also {
            it?.carouselNumber = next + 1
        }

        // Persists the path and number; the result is emitted only after that write completes.
        return RxJavaInterop.toV1Single(mCarouselDAO.setCurrentCarousel(
            credentials, nextAvailableCarousel, carouselContentItem?.carouselNumber
        ).toSingle {
            NextCarouselResult(carouselContentItem, userPermissionlevelUp)
        })
    }

    /**
     * For a null name or a missing content entry, both normal lists are null and pass. The bonus
     * lookups then give null statuses, so such a carousel counts as pending.
     */
    private fun hasPendingMissions(
        carouselName: String?,
        appLoadManager: AppLoadManager
    ): Boolean {
        /**
         * A carousel is finished only when all normal cards and the bonus card
         * of both mission 1 and mission 2 are completed.
         */
        val carouselContent = appLoadManager.mapContent?.get(carouselName)

        val mission1NormalCardsComplete =
            areAllMissionsCompleted(carouselContent?.carouselMission1NormalCPs, appLoadManager)
        val mission1BonusCardsComplete =
            getContent(carouselContent?.carouselMission1BonusCP, appLoadManager)?._status.isCompletedStatus()
        val mission2NormalCardsComplete =
            areAllMissionsCompleted(carouselContent?.carouselMission2NormalCPs, appLoadManager)
        val mission2BonusCardsComplete =
            getContent(carouselContent?.carouselMission2BonusCP, appLoadManager)?._status.isCompletedStatus()

        return !mission1NormalCardsComplete || !mission1BonusCardsComplete || !mission2NormalCardsComplete || !mission2BonusCardsComplete
    }

    /**
     * A null list passes, and so does an empty one, since all is true when there are no elements.
     */
    private fun areAllMissionsCompleted(
        missions: List<String>?,
        appLoadManager: AppLoadManager
    ): Boolean {
        return missions?.all {
            getContent(it, appLoadManager)?._status.isCompletedStatus()
        } ?: true
    }

    private fun getContent(
        cpName: String?,
        appLoadManager: AppLoadManager
    ): Content? {
        return appLoadManager.mapContent?.get(cpName)
    }

    /**
     * Only 3 and 99 count as finished; null and the derived codes 100 to 102 do not.
     */
    private fun Int?.isCompletedStatus() =
        this == 3 || this == 99

    override fun setSelectedCarousel(
        userCredentials: UserCredentials,
        userTypePermission: UserTypePermission,
        appLoadManager: AppLoadManager,
        carouselName: String?
    ): Completable {
        // Runs at subscription. It finds the 1-based position of carouselName in the user's
        // carousel list and persists the name with that number.
        return Observable.fromCallable {
            val carouselItems = getCarouselItems(userTypePermission, appLoadManager)
            for (i in 0 until (carouselItems?.size ?: 0)) {
                val carouselContent = carouselItems?.get(i)
                val name = carouselContent?._actionPath
                if (carouselName == name) {
                    return@fromCallable i + 1
                }
            }
            // A name missing from the list, or a null list, fails the Completable with this
            // exception, and nothing is written.
            throw RxInvalidCarouselSelected("CarouselName not found in the json!!!")
        }.flatMapCompletable {
            RxJavaInterop.toV1Completable(mCarouselDAO.setCurrentCarousel(userCredentials, carouselName, it))
        }.toCompletable()
    }

    override fun getCurrentCarouselMissionBonusKeys(
        userCredentials: UserCredentials,
        userTypePermission: UserTypePermission,
        appLoadManager: AppLoadManager
    ): Observable<MissionDailyPrizeBonusKeys> {
        // A current id missing from mapContent fails the stream through !!. That error is not one
        // the fallback below handles, since it catches only RxNonExistingCarouselException.
        return RxJavaInterop.toV1Single(mCarouselDAO.getCurrentCarousel(userCredentials))
            .map { appLoadManager.mapContent?.get(it.carouselId)!! }
            .onErrorResumeNext { err ->
                if (err is RxNonExistingCarouselException) {
                    _getNextAvailableCarousel(appLoadManager, userCredentials, userTypePermission)
                        .map { it.content }
                } else {
                    throw err
                }
            }
            .map {
                val mission1BonusKey = it.carouselMission1DailyPrizeBonusName
                val mission2BonusKey = it.carouselMission2DailyPrizeBonusName
                MissionDailyPrizeBonusKeys(
                    mission1BonusKey,
                    mission2BonusKey
                )
            }
            .toObservable()
    }

    /**
     * status holds the derived bonus code 100, 101, 102, 3 or 99, and trackerCardStatus has one
     * flag per normal card.
     */
    private class MissionCardsInfo(
        var cards: List<MissionCard>,
        var isActive: Boolean,
        var incompleteCount: Int,
        var completedCount: Int,
        var status: Int,
        var trackerCardStatus: BooleanArray,
        var nameMatchesCurrent: Boolean
    )

    private fun newCarouselMissions(
        appLoadManager: AppLoadManager,
        carouselName: String,
        mission1Info: MissionCardsInfo,
        mission2Info: MissionCardsInfo,
        mission1Bonus: MissionInfo,
        mission2Bonus: MissionInfo,
        carouselNumber: Int,
        isLevelUp: Boolean?,
        isGuest: Boolean
    ): CarouselMissions {
        val carouselMissionsList = mutableListOf<MissionCard>().apply {
            addAll(mission1Info.cards)
            addAll(mission2Info.cards)
        }

        /**
         * The carousel is hidden only when both bonus codes are exactly 3; a 99 on either leaves
         * it visible.
         */
        val hideWholeCarousel =
            mission1Info.status == 3 && mission2Info.status == 3
        val hideCarouselType = if (hideWholeCarousel)
            CarouselMissions.HideCarouselType.HIDE_NO_ANIMATION
        else
            CarouselMissions.HideCarouselType.VISIBLE

        return CarouselMissionsImpl(
            carouselName,
            carouselMissionsList,
            carouselNumber,
            appLoadManager.baseUrl,
            hideCarouselType,
            mission1Bonus,
            mission2Bonus,
            isLevelUp ?: false,
            isGuest
        )
    }

    /**
     * userTypePermission is the level-up flag, set only by the mini-reg fallback of
     * _getNextAvailableCarousel.
     */
    data class NextCarouselResult(
        val content: Content?,
        val userTypePermission: Boolean
    )
}
