/*
 * Assembles everything a slot machine screen needs before it starts, driven by the selected
 * Action. An app load manager and an access token are fetched first, then the asset bundle URL for
 * the screen size is chosen. Nine sources are zipped into one SlotMachineServicesResult: bundle,
 * machine config, pay table, reel sprites, user stats, content, base URL, life feed and
 * multiplier. A map step then checks the round, the daily limit and error codes, returning a
 * glitch-only MachineInitData on a mismatch, or else a full one with pay lines, sorted win
 * animations, reel sprite URLs, tournament info and round info. A null action short-circuits to a
 * default result.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Observable
import io.reactivex.functions.Function9
import io.reactivex.schedulers.Schedulers

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotMachinesService
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService
import pch.apps.pchsweeps.mvp.domain.services.tournament.model.UserGameStats
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AnimationType
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.GlitchType
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.MachineInitData
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.PreInitMachineData
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.Content
import pch.apps.pchsweeps.mvp.model.slot_machines.SlotMachineBundle
import pch.apps.pchsweeps.mvp.model.slot_machines.SlotMachineServicesResult
import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FramesResponse
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.MachineResponse
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.PayLineDefinition
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableBaseItem

import timber.log.Timber

/**
 * Holds only the four injected services and no mutable state, so each initSlotMachine call builds
 * an independent Rx chain.
 */
class InitMachineUseCaseImpl(private val mSessionService: SessionService, private val mSlotMachinesService: SlotMachinesService, private val mTournamentService: TournamentService, private val mAppDataService: AppDataService) : InitMachineUseCase {

    /**
     * Returns a single-shot Observable: with an action it emits one MachineInitData or an error,
     * and without one it emits a default immediately.
     */
    override fun initSlotMachine(action: Action?, selectedCard: String?,
                                 screenSize: String, tournamentId: Int, shouldRefresh: Boolean,
                                 preInitMachineData: PreInitMachineData
    ): Observable<MachineInitData> {
        // The let block always yields a non-null Observable, so the run branch below is reached
        // only when action is null.
        return action?.let { selAction ->
            RxJavaInterop.toV2Observable(mAppDataService.loadAppLoadManager(false, false)).flatMap { appLoadManager ->
                val loadAppDisposableObserver = RxJavaInterop.toV2Observable(mSessionService.getAccessToken(false).toObservable()).flatMap { accessToken ->
                    if (accessToken.isEmpty()) {
                        // Throwing inside flatMap turns into an onError for the subscriber, so no
                        // service calls run without a token.
                        throw RxInvalidAccessToken()
                    }
                    // Small screens take the 1x URL, normal screens 2x, and large, xlarge or
                    // undefined screens 3x, each appended to the app base URL.
                    val url = buildScreenSizeUrl(screenSize, selAction.slotAssetsBundleUrl1x,
                            selAction.slotAssetsBundleUrl2x, selAction.slotAssetsBundleUrl3x,
                            appLoadManager.baseUrl)

                    val bundleName = extractBundleName(url)

                    // When no content matches the card, selectedContent is null;
                    // loadSlotMachineServices then emits an empty result, which the map below
                    // rejects as a wrong round or a generic error.
                    val selectedContent = appLoadManager.mapContent?.get(selectedCard)

                    val spriteConfig = selAction.reelSpriteConfig
                    // The life feed of the machine's tournament (its content's id, as for its stats):
                    // the presenter knows it (pendingPayout) only once the first load has set it.
                    loadSlotMachineServices(appLoadManager,bundleName, url, spriteConfig,
                            selectedContent?._id ?: tournamentId, shouldRefresh, selAction, selectedContent)
                }
                    // Turns the combined service data into either an early glitch result or a
                    // fully populated MachineInitData.
                    loadAppDisposableObserver.map { mServ ->
                            val machine = mServ.machineResponse

                            // Every pay table item gets this same text, mutated in place, and an
                            // empty string when the action has no instant win value.
                            val instantWinnerValue = selAction.slotInstantWinValue
                                ?: ""
                            val payTable = mServ.payTable
                            if (payTable != null) {
                                for (baseItem in payTable) {
                                    baseItem.valueText = instantWinnerValue
                                }
                            }

                            val frames = mServ.framesResponse

                            val userStats = mServ.userStats

                            // The round check only runs when the action names a round; parseInt
                            // throws on a non-numeric value, which ends the stream with an error.
                            if (selAction.slotRoundNumber != null) {
                                val roundNumberToCompare = Integer.parseInt(
                                    selAction.slotRoundNumber!!
                                )
                                // For example, a slot round of "3" against stats round 4, or
                                // dailyLimit 5 with completedToday 5, yields WRONG_ROUND; a
                                // dailyLimit of 0 disables the cap test.
                                if (userStats == null || roundNumberToCompare != userStats.roundNumber
                                            || preInitMachineData.dailyLimit != 0 && preInitMachineData.completedToday >= preInitMachineData.dailyLimit) {
                                    val wrongRound = GlitchType.WRONG_ROUND
                                    val tInfo = MachineInitData.TournamentInfo(tournamentScore = userStats?.tournamentScore ?: 0)
                                    return@map MachineInitData(glitchType = wrongRound, tournamentInfo = tInfo)
                                }
                            }

                            // A missing machine or frames response also lands here, since null !=
                            // 0 is true.
                            if (machine?.errorCode != 0 || frames?.errorCode != 0) {
                                return@map MachineInitData(glitchType = GlitchType.GENERIC_ERROR)
                            }

                            val payLineDefinitionMap: MutableMap<Int, PayLineDefinition> = HashMap()

                            val lines = machine?.machine?.payLineDefinitions

                            if (lines != null) {
                                for (line in lines) {
                                    // Pay lines without an id are keyed at 0, and a later line
                                    // with the same id replaces an earlier one.
                                    payLineDefinitionMap[line.id ?: 0] = line
                                }
                            }

                            val content = mServ.content

                            val reelSpriteDirUrl = mServ.baseUrl ?: ""

                            // Seven entries, rounds 1 to 7 in order, each being the services base
                            // URL followed by that round's icon path.
                            val reelSpriteSpiningSpeeds = arrayListOf(
                                reelSpriteDirUrl + content?.pchAppSlotsRound01Icon,
                                reelSpriteDirUrl + content?.pchAppSlotsRound02Icon,
                                reelSpriteDirUrl + content?.pchAppSlotsRound03Icon,
                                reelSpriteDirUrl + content?.pchAppSlotsRound04Icon,
                                reelSpriteDirUrl + content?.pchAppSlotsRound05Icon,
                                reelSpriteDirUrl + content?.pchAppSlotsRound06Icon,
                                reelSpriteDirUrl + content?.pchAppSlotsRound07Icon)

                            val contentCardId = mServ.content?._id ?: 0
                            // A missing multiplier parses "1", and a non-numeric one such as "x2"
                            // falls back to 1 through the catch.
                            val tokenMultiplier = try {
                                Integer.parseInt(
                                    content?.pchAppSlotsTokenMultiplier ?: "1"
                                )
                            } catch (exc: NumberFormatException) {
                                1
                            }
                            val winnersCount = content?.pchAppSlotsWinnerCount ?: 1

                            // This is the app config multiplier passed through the services
                            // result, where 0 was already replaced by 1; here only a null becomes
                            // 0.
                            val rsTokenMultiplier = mServ.tokenMultiplier ?: 0
                            val animationThresholds = content?.animationThresholds

                            val animations = mutableListOf<AnimationType>()
                            animations.add(
                                AnimationType(
                                    AnimationType.AnimationTypes.GREAT,
                                    animationThresholds?.greatJob ?: 0
                                )
                            )
                            animations.add(
                                AnimationType(
                                    AnimationType.AnimationTypes.AWESOME,
                                    animationThresholds?.awesomeWin ?: 0
                                )
                            )
                            animations.add(
                                AnimationType(
                                    AnimationType.AnimationTypes.BIG,
                                    animationThresholds?.bigWin ?: 0
                                )
                            )
                            animations.add(
                                AnimationType(
                                    AnimationType.AnimationTypes.EPIC,
                                    animationThresholds?.epicWin ?: 0
                                )
                            )
                            // Ascending by threshold: with great 10, awesome 50, big 25 and epic
                            // 100 the order becomes GREAT, BIG, AWESOME, EPIC; ties, such as
                            // missing thresholds at 0, keep insertion order.
                            animations.sortWith(WinAnimationLimitsComparator)


                            var hasSweeps = false
                            val actions = mServ.content?._actions

                            // Only the first action of the content decides whether sweeps entries
                            // exist.
                            if (actions != null && actions.isNotEmpty()) {
                                val firstTournament = actions[0]?.firstTournamentSweepEntries
                                if (firstTournament != null && firstTournament.isNotEmpty()) {
                                    hasSweeps = true
                                }
                            }

                            var glitch = GlitchType.NONE

                            // The checks run in order and the first mismatch wins; completedToday
                            // -1, round 0 and spinCounter -1 mean "not known yet" and skip their
                            // check.
                            if (preInitMachineData.completedToday != -1 && preInitMachineData.completedToday != userStats!!.completedToday) {
                                glitch = GlitchType.WRONG_TOURNAMENT
                            } else if (preInitMachineData.round != 0 && preInitMachineData.round != userStats!!.roundNumber) {
                                glitch = GlitchType.WRONG_ROUND
                            } else if (preInitMachineData.spinCounter != -1 && preInitMachineData.spinCounter != userStats!!.spin) {
                                glitch = GlitchType.WRONG_SPIN
                            }


                            //Tournament Info
                            val numTokens = userStats?.tournamentScore ?: 0
                            // The stats fields are mapped onto tournament info as follows: tokens
                            // feed numSweeps, completedToday feeds machineNumber, playLimit feeds
                            // points, and dailyTokens feeds numInstantWin.
                            val numSweeps = userStats?.tokens ?: 0
                            val machineNumber = userStats?.completedToday ?: 0
                            val points = userStats?.playLimit ?: 0
                            val numInstantWin = userStats?.dailyTokens ?: 0

                            val tournamentInfo = MachineInitData.TournamentInfo(
                                contentCardId, tokenMultiplier, numTokens, numSweeps,
                                numInstantWin, points, machineNumber, winnersCount, hasSweeps)

                            //RoundInfo
                            val roundId = userStats?.roundNumber ?: 0
                            val rulesUrl = selAction._rulesUrl ?: ""
                            val factsUrl = selAction._factsUrl ?: ""
                            // The previous win amount is taken from spinsRemaining and the bet
                            // amount from roundScore.
                            val previousWinAmount = userStats!!.spinsRemaining
                            val spinNumber = userStats.spin
                            val betTokenAmount = userStats.roundScore
                            val roundNumber = userStats.roundNumber

                            val roundInfo = MachineInitData.RoundInfo(roundId, betTokenAmount,
                                roundNumber, spinNumber, previousWinAmount, rulesUrl,
                                factsUrl, roundTokenMultiplier = rsTokenMultiplier)

                            // Unlike the early returns above, this result carries the full data
                            // together with any WRONG_TOURNAMENT, WRONG_ROUND or WRONG_SPIN glitch
                            // found above.
                            MachineInitData(mServ, payLineDefinitionMap, glitch, animations,
                                reelSpriteSpiningSpeeds, tournamentInfo, roundInfo)
                    }

            }
        } ?: run {
            // Action is null in this branch, so both URLs end up as empty strings.
            val factsUrl = action?._factsUrl ?: ""
            val rulesUrl = action?._rulesUrl ?: ""
            val defaultEm = MachineInitData(roundInfo = MachineInitData.RoundInfo(
                rules = rulesUrl, facts = factsUrl))
            return@run Observable.just(defaultEm)
        }

    }

    /**
     * A screenSize string not listed leaves baseScreenSize empty, so the result is baseUrl alone;
     * baseUrl must be non-null because of the !! below.
     */
    private fun buildScreenSizeUrl(screenSize: String, lowQuality: String, mediumQuality: String,
                                   highQuality: String, baseUrl: String?): String? {
        var baseScreenSize: String? = ""
        when (screenSize) {
            "SCREENLAYOUT_SIZE_SMALL" -> baseScreenSize = lowQuality
            "SCREENLAYOUT_SIZE_NORMAL" -> baseScreenSize = mediumQuality
            "SCREENLAYOUT_SIZE_LARGE", "SCREENLAYOUT_SIZE_UNDEFINED", "SCREENLAYOUT_SIZE_XLARGE" -> baseScreenSize = highQuality
        }

        return baseScreenSize?.let { baseUrl!! + it }
    }

    /**
     * Returns the last path segment up to ".zip", so "base/assets/reels.zip" gives "reels", while
     * a null or empty URL gives null.
     */
    private fun extractBundleName(assetsBundleUrl: String?): String? {
        if (assetsBundleUrl != null && assetsBundleUrl.isNotEmpty()) {
            Timber.d("The assetsBundleUrl is : %s", assetsBundleUrl)
            var fullName: String? = null
            val regex = Regex("/")
            // Dropping trailing empty pieces means a URL ending in "/" still uses its last real
            // segment.
            val urlSplit = regex.split(assetsBundleUrl).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (urlSplit.size > 0) {
                Timber.d("The urlSplit size : %s", urlSplit.size)
                val assetsBundleFullName = urlSplit[urlSplit.size - 1]
                if (assetsBundleFullName.isNotEmpty()) {
                    Timber.d("The assetsBundleFullName: %s", assetsBundleFullName)
                    val dotIndex = assetsBundleFullName.indexOf(".zip")
                    fullName = assetsBundleFullName.substring(0, dotIndex)
                }
            }

            return fullName
        }
        return null
    }

    /**
     * Builds the independent service calls, each subscribed on the io scheduler, and zips them
     * into one SlotMachineServicesResult; the caller's map step depends on this single emission.
     */
    private fun loadSlotMachineServices(appLoadManager: AppLoadManager, bundleName: String?, assetsBundleUrl: String?,
                                        reelSpriteConfig: FramesResponse, tournamentId: Int,
                                        shouldRefresh: Boolean, selectedAction: Action?, selectedContent: Content?
    ): Observable<SlotMachineServicesResult> {
        //  SLOT MACHINE CONFIG
        val topTokenEntryTokenScore = appLoadManager.v26Config!!._general.topTokenEntryTokenScore

        // A configured multiplier of 0 is treated as 1.
        var tokenMultiplier = appLoadManager.v26Config!!._general.tokenMultiplier
        if (tokenMultiplier == 0) {
            tokenMultiplier = 1
        }

        // bundleName and assetsBundleUrl are asserted non-null here, and an action without a
        // backend machine id queries id 0 for config and pay table.
        val assetsContent = RxJavaInterop.toV2Observable(
            mSlotMachinesService.getSlotMachineBundle(bundleName!!, assetsBundleUrl!!)
        ).subscribeOn(Schedulers.io())

        val slotConfig = RxJavaInterop.toV2Observable(
            mSlotMachinesService.getSlotMachinesConfig(selectedAction?.slotBackendMachineId ?: 0)
        ).subscribeOn(Schedulers.io())

        val payTableResponse = RxJavaInterop.toV2Observable(
            mSlotMachinesService.getSlotPayTableData(selectedAction?.slotBackendMachineId ?: 0)
        ).subscribeOn(Schedulers.io())

        val reelSpriteServiceCall = Observable.just(reelSpriteConfig)

        // Credentials are fetched first, and stats are then requested for the selected content's
        // id, or 0 when there is none.
        val userGameStats = RxJavaInterop.toV2Observable(
            mSessionService.getCredentials(SessionService.CredentialsType.EMH)
                .toObservable().flatMap { userCredentials ->
                    mTournamentService.getUserGameStats(userCredentials, selectedContent?._id ?: 0, 1)
                }
        ).subscribeOn(Schedulers.io())

        // Without content, the empty result is emitted and the zip below is skipped.
        if (selectedContent == null) {
            return Observable.just(SlotMachineServicesResult())
        }
        val selectedContentCard = Observable.just(selectedContent)

        val baseUrl:Observable<String> = Observable.just(appLoadManager.baseUrl)
        // A failed life feed load is replaced by an empty LifeFeedManager so the zip can still
        // emit; an error in any other source fails the whole chain.
        val lifeFeedServiceCall:Observable<LifeFeedManager> = RxJavaInterop.toV2Observable(mTournamentService
            .getLifeFeedManager(tournamentId, shouldRefresh))
            .onErrorResumeNext(Observable.just(LifeFeedManager()))

        val tokenMultiplierCall:Observable<Int> = Observable.just(tokenMultiplier)

        // The Observable.just sources emit once, so zip produces at most one combined result.
        return Observable.zip(assetsContent, slotConfig, payTableResponse, reelSpriteServiceCall, userGameStats,
            selectedContentCard, baseUrl, lifeFeedServiceCall, tokenMultiplierCall,
            Function9<SlotMachineBundle, MachineResponse, List<PayTableBaseItem>, FramesResponse, UserGameStats,
                    Content?, String, LifeFeedManager, Int, SlotMachineServicesResult> { assetsBundleResponse, slotMachineConfigResponse,
                                      payTableResponse, reelSpriteConfigResponse,
                                      userGameStats, selectedContentCard, baseUrl,
                                      contentLifeFeedData, auxTokenMultiplier ->

            var machineServicesResult = SlotMachineServicesResult()

            // If any response is null, the empty default result is emitted instead.
            if (assetsBundleResponse != null && slotMachineConfigResponse != null && payTableResponse != null && reelSpriteConfigResponse != null && userGameStats != null && selectedContentCard!= null) {
                Timber.d("User stats: %s", userGameStats.roundNumber)
                val baseUrlMap:String = baseUrl ?: ""
                machineServicesResult = SlotMachineServicesResult(assetsBundleResponse, slotMachineConfigResponse,
                    payTableResponse, reelSpriteConfigResponse, userGameStats, selectedContentCard, baseUrlMap, contentLifeFeedData, auxTokenMultiplier, topTokenEntryTokenScore)
            }

            machineServicesResult
        })
    }
}
