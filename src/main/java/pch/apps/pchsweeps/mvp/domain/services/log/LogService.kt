/*
 * Declares one method per tracked user or ad event, from ad lifecycle and popups to offer walls,
 * slots, missions, registration and promo attribution. Parameters carry the details each event
 * needs, such as placement ids, user type, wall names, game numbers and promo fields. The
 * interface holds no state and fixes no call order. Which backends receive an event, and what a
 * Completable does on failure, are left to the implementation.
 */
package pch.apps.pchsweeps.mvp.domain.services.log

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.utils.cons.EVENTS
import rx.Completable

/**
 * The app's general event log; each call gives a Completable that sends its event when subscribed.
 */
interface LogService {
    fun initAppsFlyerEngine(): Completable
    /**
     * AppNexus events take an action name, a placement id and a user type, and the four
     * interstitial variants below share that same triple.
     */
    fun logAppNexusAdEngage(action: String, placementId: String, userType: UserTypePermission): Completable
    fun logAppNexusInterstitialComplete(actionName: String, placementId: String, userType: UserTypePermission): Completable
    fun logAppNexusInterstitialStart(actionName: String, placementId: String, userType: UserTypePermission): Completable
    fun logAppNexusInterstitialError(actionName: String, placementId: String, userType: UserTypePermission): Completable
    fun logAppNexusInterstitialFailover(actionName: String, placementId: String, userType: UserTypePermission): Completable
    /**
     * Ad cache events identify the ad only by placement id and an ad type string, with no user
     * type.
     */
    fun logAdCacheRequest(placementId: String, adType: String): Completable
    fun logAdCacheSuccess(placementId: String, adType: String): Completable
    fun logAdCacheFail(placementId: String, adType: String): Completable
    /**
     * MoPub events mirror the AppNexus ones, but their error variants take the error text as an
     * extra leading argument.
     */
    fun logMopubAdEngage(action: String, placementId: String, userType: UserTypePermission): Completable
    fun logMopubInterstitialComplete(actionName: String, placementId: String, userType: UserTypePermission): Completable
    fun logMopubInterstitialError(error: String, actionName: String, placementId: String, userType: UserTypePermission): Completable
    fun logMopubInterstitialStart(actionName: String, placementId: String, userType: UserTypePermission): Completable
    fun logMopubRewardedComplete(actionName: String, placementId: String, userType: UserTypePermission): Completable
    fun logMopubRewardedError(error: String, actionName: String, placementId: String, userType: UserTypePermission): Completable
    fun logMopubRewardedStart(actionName: String, placementId: String, userType: UserTypePermission): Completable
    /**
     * Rewarded video prompt events are keyed by a path name, and only the not-offered case also
     * carries a reason string.
     */
    fun logRewardedVideoDecline(pathName: String, userType: UserTypePermission): Completable
    fun logRewardedVideoAccept(pathName: String, userType: UserTypePermission): Completable
    fun logRewardedVideoModalServe(pathName: String, userType: UserTypePermission): Completable
    fun logRewardedVideoNotOffered(pathName: String, reason: String, userType: UserTypePermission): Completable
    fun logCatchAllAdUnitDisplayed(userType: UserTypePermission): Completable
    /**
     * Popup events are keyed by popup name, and a button tap adds the button's label.
     */
    fun logPopupClose(name: String): Completable
    fun logPopupDisplayed(name: String): Completable
    fun logPopupButtonTap(name: String, buttonLabel: String): Completable
    fun logDailyPrizeAlertShown(): Completable
    fun logDailyPrizeSwivelHelp(): Completable
    fun logDailyPrizeSwivelMoreInfo(prizeTitle: String): Completable
    fun logDailyPrizeSwivelOpen(isManual: Boolean): Completable
    fun logDailyPrizeSwivelOpenSpecial(): Completable
    /**
     * value and total are both Int, so passing them in swapped order raises no type error.
     */
    fun logDailyPrizeEntryEarned(value: Int, total: Int): Completable
    fun logDailyPrizeDoublerReject(): Completable
    fun logDailyPrizeDoublerOffer(): Completable
    fun logDailyPrizeDoublerEarned(): Completable
    fun logDailyPrizeDoublerAccept(): Completable
    fun logDailyPrizeButtonPush(): Completable
    fun logSlotsAutospinDeactivate(): Completable
    fun logSlotsAutospinActivate(): Completable
    fun logUserEntersApp(eventFirstTime: Boolean): Completable
    fun logAutoLoginFail(key: String, value: String): Completable
    /**
     * supplierName is nullable, so success can be logged with no supplier, while failure takes a
     * key and value pair instead.
     */
    fun logAutoLoginSuccess(supplierName: String?): Completable
    /**
     * There are two tile-tap variants: this one carries the tile's position, and the one below
     * carries only the action path.
     */
    fun logHubTileTapPosition(actionPath: String, position: Int): Completable
    fun logHubTileTap(actionPath: String): Completable
    fun logHubHamburgerMenuTap(buttonLabel: String): Completable
    /**
     * Each offer wall has start, deeplink start and completion methods, and the length values are
     * Ints supplied by the caller.
     */
    fun logVipWallTileComplete(name: String, length: Int): Completable
    fun logVipWallTileStart(name: String): Completable
    fun logVipWallTileStartDeeplink(actionPath: String): Completable
    fun logVipWallAllComplete(length: Int): Completable
    fun logVipEliteWallTileStart(name: String): Completable
    fun logVipEliteWallTileStartDeeplink(actionPath: String): Completable
    fun logVipEliteWallTileStartLength(name: String, length: Int): Completable
    /**
     * Unlike the other walls' all-complete events, this one takes a name rather than a length.
     */
    fun logVipEliteWallAllComplete(name: String): Completable
    fun logSweepsWallTileComplete(name: String, length: Int): Completable
    fun logSweepsWallTileStart(name: String): Completable
    fun logSweepsWallTileStartDeeplink(actionPath: String): Completable
    fun logSweepsWallAllComplete(length: Int): Completable
    fun logScratchWallTileComplete(name: String, length: Int): Completable
    fun logScratchWallTileStart(name: String): Completable
    fun logScratchWallTileStartDeeplink(actionPath: String): Completable
    fun logScratchWallAllComplete(length: Int): Completable
    fun logInstantWinWallTileComplete(name: String, length: Int): Completable
    /**
     * Takes an action path where the other walls' tile starts take a name, and this wall has no
     * separate deeplink method.
     */
    fun logInstantWinWallTileStart(actionPath: String): Completable
    fun logInstantWinWallAllComplete(length: Int): Completable
    /**
     * Slots games and tournaments pair a start keyed by number with a completion that carries the
     * score and tokens for the same number.
     */
    fun logSlotsGameStart(gameNumber: Int): Completable
    fun logSlotsGameComplete(gameNumber: Int, gameScore: Int, gameTokens: Int): Completable
    fun logSlotsTokensEarned(totalTokens: Int): Completable
    fun logSlotsInstantWin(instantWinAmount: Int): Completable
    fun logSlotsTournamentStart(tournamentNumber: Int): Completable
    fun logSlotsTournamentComplete(tournamentNumber: Int, tournamentScore: Int, tournamentTokens: Int): Completable
    fun logVipWallAllCompleteRecord(length: Int): Completable
    fun logTokenGameWallGameStart(currentGameName: String): Completable
    /**
     * score arrives as a String and token as a Long, unlike the Int values in the slots events.
     */
    fun logTokenGameWallGameComplete(currentGameName: String, score: String, token: Long): Completable
    fun log3CardCompletesDay0(): Completable
    /**
     * The icon is an EVENTS.NAVIGATION.NavIcon value, so only icons that type defines can be
     * logged.
     */
    fun logHubTopHeaderTap(icon: EVENTS.NAVIGATION.NavIcon): Completable
    fun logHubLoad(userType: UserTypePermission): Completable
    fun logMissionCompleteDay0(missionName: String): Completable
    fun logMissionStepsComplete(globalMissionID: String): Completable
    fun logMissionTrackerTap(globalMissionID: String): Completable
    /**
     * The bonus and carousel mission maps are nullable, so these events can be logged with the
     * mission id alone.
     */
    fun logMissionBonusComplete(globalMissionID: String, bonusElementType: Map<String, Any>?): Completable
    fun logCarouselMissionStart(globalMissionID: String, statsMapper: Map<String, Any>?): Completable
    fun logCarouselMissionComplete(globalMissionID: String, statsMapper: Map<String, Any>?): Completable
    fun logCatchAllBonusComplete(): Completable
    fun logCatchAllGamePlay(): Completable
    fun logCatchAllInstantWinPlays(): Completable
    fun logCatchAllScratchOffPlays(): Completable
    fun logCatchAllWinCash(amount: Int): Completable
    fun logCriticalError(error: String): Completable
    fun logEmailOptIn(): Completable
    fun logSilverUserUpgradeModal(): Completable
    fun logSilverUserUpgradeSuccess(): Completable
    fun logHamburgerAdPreferences(): Completable
    fun logHubSignOutTap(): Completable
    fun logBonusEntriesDownloadTap(offerName: String): Completable
    fun logBonusEntriesDismissTap(offerName: String): Completable
    fun logBonusEntriesAppWallTileTap(offerName: String): Completable
    fun logCatchAllSweepsEntry(name: String, counter: String): Completable
    fun logFirstTimeFullReg(gmtPlain: String): Completable
    /**
     * Promo events share promoKey, mediaSource, campaign and userState in that order, and the fail
     * variant puts the error first.
     */
    fun logPromoSuccess(promoKey: String, mediaSource: String, campaign: String, userState: String): Completable
    fun logPromoLaunch(promoKey: String, mediaSource: String, campaign: String, userState: String): Completable
    fun logPromoFail(error: String, promoKey: String, mediaSource: String, campaign: String, userState: String): Completable
    /**
     * userGmtID is nullable, so a registration event may be logged with no user id.
     */
    fun logRegistrationEvent(registrationEvent: String, userGmtID: String?): Completable
    /**
     * Takes both a user type and a GMT string, while the first full registration event takes the
     * GMT string alone.
     */
    fun logUserFirstTimeToday(userType: UserTypePermission, userGmt: String): Completable
}
