/*
 * Holds the data from one app-load result and answers questions about it: which tiles on a screen
 * are unfinished, whether a screen is complete, which mandatory item comes next, and the
 * monetization settings. init must run first. It copies fields out of the result and builds lookup
 * maps that every later query reads: content name to actions, content name and id to content, and
 * screen name to screen for both the mini and full registration variants. The query methods
 * compare numeric status codes 1, 2, 3, 4 and 99, and each method groups them in its own way. Most
 * queries dereference these maps with !!, so calling them before init throws a
 * NullPointerException.
 */
package pch.apps.pchsweeps.mvp.model.app_load

import android.text.TextUtils
import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrizeStatus

/**
 * One instance is refilled by each init call, which overwrites every field it sets; oldAppId keeps
 * the appId from the call before.
 */
class AppLoadManager {
    var monetizationManager: MonetizationManager? = null
        private set

    var menuLinks: List<MenuLink>? = null
        private set
    var contentList: List<Content>? = null
        private set
    var contentMap: Map<String, List<Action>>? = null
        private set
    var v26Config: V26Config? = null
        private set
    var gameData: GameData? = null
        private set
    /**
     * Copied from the result's milliseconds-to-midnight value, and 0 until init runs.
     */
    var serverTimeToMidnight: Long = 0
        private set
    /**
     * Publicly settable. init sets it to true and nothing in this class resets it, so clearing it
     * is left to callers.
     */
    var isUpdatedData = false
    var miniRegScreensMap: Map<String, Screen>? = null
        private set
    var fullRegScreensMap: Map<String, Screen>? = null
        private set
    var appId: String? = null
        private set
    var baseUrl: String? = null
        private set
    var appNexusUrl: String? = null
        private set
    var tokenStatusMoreUrl: String? = null
        private set
    var oldAppId: String? = null
        private set
    var midtierUrls: Map<String, String>? = null
        private set
    var dailyPrize: DailyPrizeStatus? = null
        private set
    var miniRegHomeScreen: Screen? = null
        private set
    var fullRegHomeScreen: Screen? = null
        private set
    var miniRegSlotsScreen: Screen? = null
        private set
    var fullRegSlotsScreen: Screen? = null
        private set
    var pchRewardsConfiguration: PCHRewardsConfiguration? = null
        private set
    var appWallConfiguration: AppWallConfiguration? = null
        private set
    var metaAction: List<MetaAction>? = null
        private set
    /**
     * Keyed by each content's _name. It is cleared and refilled on every init instead of being
     * replaced, so the same map object stays in use.
     */
    var mapContent: MutableMap<String, Content>? = null
    /**
     * Keyed by the string form of each content's _id, built by concatenating it onto an empty
     * string.
     */
    var mapContentID: MutableMap<String, Content>? = null
    /**
     * Replaced with a new list at the start of init, then filled with content names containing
     * PATH_SLOTS, so it holds only the latest load's paths.
     */
    var slotCPs: MutableList<String>? = null
    var miniRegSweepsScreen: ScreenContent? = null
        private set
    var fullRegSweepsScreen: ScreenContent? = null
        private set
    var unrecognizedUserScreen: ScreenContent? = null
        private set

    private fun initMonetizationManager(config: V26Config?): MonetizationManager? {
        val monetization = config?.monetization
        return if (monetization == null) {
            null
        } else {
            val appsFlyerMultiplier = if (TextUtils.isEmpty(monetization.appsFlyerMultiplier)) {
                0
            } else {
                monetization.appsFlyerMultiplier!!.toInt()
            }
            val appNexusCPM =
                if (TextUtils.isEmpty(monetization.appNexusCPM)) 0.0 else monetization.appNexusCPM!!
                    .toDouble()
            val monetizationManager = MonetizationManager(
                appsFlyerMultiplier,
                appNexusCPM,
                monetization.mopubDefaultTier,
                monetization.moPubInterstitialTiers
            )
            // Each opt-in entry must have a non-null name and value. The value is parsed as a
            // double, so "0.5" becomes 0.5, and stored under the entry's name.
            if (monetization.optInValue != null) {
                for (optInValue in monetization.optInValue) {
                    val optInDefaultValue = optInValue!!.value!!.toDouble()
                    monetizationManager.addOptInValue(optInValue.name!!, optInDefaultValue)
                }
            }
            monetizationManager
        }
    }

    /**
     * Order matters here: slotCPs must be a fresh list before mapContent appends to it, and
     * oldAppId must be copied before appId is overwritten. Every !! assumes gameData, appData,
     * menu links, content, the v26 config and homeScreenConfig are present. If one is missing,
     * init throws partway and leaves the fields partly updated.
     */
    fun init(appLoadResult: AppLoadResult) {
        slotCPs = ArrayList()
        serverTimeToMidnight = appLoadResult._millisecondsToMidnight
        gameData = appLoadResult._gameData
        menuLinks = appLoadResult._gameData!!._appData!!._menuLinks!!.menuLinks

        contentList = appLoadResult._gameData!!._content
        metaAction = appLoadResult._gameData!!._appData!!._metaActions
        oldAppId = appId
        appId = appLoadResult._gameData!!._appData!!._appId
        // contentList!! throws on a null content list, even though mapContent on the next line
        // would accept null.
        contentMap = mapContentActions(contentList!!)
        mapContent(contentList)
        baseUrl = appLoadResult._gameData!!._appData!!.baseURL
        appNexusUrl = appLoadResult._gameData!!._appData!!.appNexusBaseUrl
        tokenStatusMoreUrl = appLoadResult._gameData!!._appData!!.tokenStatusMoreUrl
        miniRegScreensMap =
            mapScreens(appLoadResult._gameData!!._appData!!._v26_Config!!.homeScreenConfig!!.miniReg)
        fullRegScreensMap =
            mapScreens(appLoadResult._gameData!!._appData!!._v26_Config!!.homeScreenConfig!!.fullReg)
        // Screens are looked up by fixed names. If a name is missing from the response, the
        // matching field becomes null rather than throwing.
        unrecognizedUserScreen = fullRegScreensMap!!["UnrecognizedUser"]?._content
        miniRegSweepsScreen = miniRegScreensMap!!["SWEEPS"]?._content
        fullRegSweepsScreen = fullRegScreensMap!!["SWEEPS"]?._content
        miniRegHomeScreen = miniRegScreensMap!!["HOME"]
        fullRegHomeScreen = fullRegScreensMap!!["HOME"]
        miniRegSlotsScreen = miniRegScreensMap!!["SLOTS"]
        fullRegSlotsScreen = fullRegScreensMap!!["SLOTS"]
        monetizationManager = initMonetizationManager(appLoadResult._gameData!!._appData!!._v26_Config)
        isUpdatedData = true
        dailyPrize = appLoadResult.promotions?.dailyPrizeStatus
        midtierUrls = appLoadResult._midtierUrls
        pchRewardsConfiguration =
            appLoadResult._gameData!!._appData!!._v26_Config!!.pchRewardsConfiguration
        appWallConfiguration = appLoadResult._gameData!!._appData!!._v26_Config!!.appWallConfiguration
        this.v26Config = appLoadResult._gameData!!._appData!!._v26_Config
    }

    /**
     * Returns an empty string when gameData or appData is missing, but throws when appData exists
     * and its required version is null.
     */
    fun getRequiredVersion(): String {
        return if (gameData != null && gameData!!._appData != null) gameData!!._appData!!._requiredVersion!! else ""
    }

    /**
     * Same null handling as getRequiredVersion, applied to the current version.
     */
    fun getCurrentVersion(): String {
        return if (gameData != null && gameData!!._appData != null) gameData!!._appData!!._currentVersion!! else ""
    }

    /**
     * Null when any link in the chain gameData, appData, v26 config is missing.
     */
    val upgradeDialogData: UpgradeLogic?
        get() = if (gameData != null) {
            if (gameData!!._appData != null) {
                if (gameData!!._appData!!._v26_Config != null) gameData!!._appData!!._v26_Config!!.upgradeLogic else null
            } else {
                null
            }
        } else {
            null
        }

    /**
     * True for every controller name outside the six listed, so an unknown controller name counts
     * as a fragment one.
     */
    private fun isFragmentController(controller: String): Boolean {
        return !(controller == "PopupController" || controller == "GameController" || controller == "WebController" || controller == "AdController" || controller == "SlotsController" || controller == "AnimationController")
    }

    /**
     * A null list gives an empty map. When two screens share a name, the later one wins. A null
     * screen or a null name throws.
     */
    private fun mapScreens(screens: List<Screen?>?): Map<String, Screen> {
        val screensMap = HashMap<String, Screen>()
        if (screens != null) {
            for (screen in screens) {
                screensMap[screen!!._name!!] = screen
            }
        }
        return screensMap
    }

    /**
     * When two content entries share a name, the later entry's actions win. A null name or a null
     * action list throws.
     */
    private fun mapContentActions(content: List<Content>): Map<String, List<Action>> {
        val actionsMap = HashMap<String, List<Action>>()
        for (item in content) {
            actionsMap[item._name!!] = item._actions!!
        }
        return actionsMap
    }

    /**
     * A null content list leaves both maps empty.
     */
    private fun mapContent(content: List<Content>?) {
        if (mapContent == null) {
            mapContent = HashMap()
        } else {
            mapContent!!.clear()
        }
        if (mapContentID == null) {
            mapContentID = HashMap()
        } else {
            mapContentID!!.clear()
        }
        for (cpid in content.orEmpty()) {
            val path = cpid._name!!
            // This is a substring test, so any name containing the marker counts, not only exact
            // matches.
            if (path.contains("PATH_SLOTS")) {
                slotCPs!!.add(path)
            }
            mapContent!![path] = cpid
            mapContentID!!["" + cpid._id] = cpid
        }
    }

    /**
     * Returns false, with both lists emptied, when the screen key is unknown or the screen has no
     * item list. Otherwise it returns true, even when no tile is incomplete. Each item's actions
     * are found in contentMap by its _actionPath. A tile with a nonzero remainder goes to the
     * bonus list if isBonus is set, and to the plain list otherwise.
     */
    fun getIncompleteActions(
        screenKey: String,
        unCompletedTiles: MutableList<String>,
        unCompletedBonusTiles: MutableList<String>,
        isFullReg: Boolean
    ): Boolean {
        unCompletedTiles.clear()
        unCompletedBonusTiles.clear()
        val screens = if (isFullReg) fullRegScreensMap else miniRegScreensMap
        val screen = screens!![screenKey]
        if (screen != null) {
            val items = screen._content!!._items
            if (items != null) {
                for (item in items) {
                    val statuses = contentMap!![item!!._actionPath]
                    // An item whose path has no entry in contentMap gets count 0 and done 0, so it
                    // is never reported as incomplete.
                    val count = statuses?.size ?: 0
                    var done = 0
                    var skipped = 0
                    if (statuses != null) {
                        // status 3 is counted as skipped, status 4 as done
                        for (status in statuses) {
                            if (status!!._status == 3) {
                                skipped++
                            } else if (status._status == 4) {
                                done++
                            }
                        }
                        if (done != count) {
                            if (skipped == count) {
                                done = 0
                            } else {
                                // Result is count minus done and skipped, e.g. statuses [4, 3, 1]
                                // give count 3, done 1, skipped 1, so 1 remains. All 3 or all 4
                                // gives 0, so that tile is not added.
                                done = count - (done + skipped)
                            }
                        } else {
                            done = 0
                        }
                    }
                    if (done != 0) {
                        if (!item.isBonus) {
                            unCompletedTiles.add(item._actionPath)
                        } else {
                            unCompletedBonusTiles.add(item._actionPath)
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Throws when init has not run, because contentMap is dereferenced with !!.
     */
    fun getIncompleteActionsCount(actionPath: String): Int {
        val statuses = contentMap!![actionPath]
        val count = statuses?.size ?: 0
        var done = 0
        var skipped = 0
        if (statuses != null) {
            for (status in statuses) {
                if (status!!._status == 3) {
                    skipped++
                } else if (status._status == 4) {
                    done++
                }
            }
            if (done != count) {
                if (skipped == count) {
                    done = 0
                } else {
                    // Same arithmetic as getIncompleteActions. For [4, 3, 1, 1] this returns 4 - 2
                    // = 2. An all-3 or all-4 list returns 0, and a missing or empty list
                    // returns 0.
                    done = count - (done + skipped)
                }
            } else {
                done = 0
            }
        }
        return done
    }

    /**
     * Unlike getIncompleteActions, this reads the content's own _status instead of its actions.
     * Every tile whose status is neither 3 nor 99 is listed, including status 4. It adds
     * content._name, which equals the item's path because mapContent is keyed by name. An item
     * path missing from mapContent throws.
     */
    fun getIncompleteTilesIgnoreActionsStatus(
        screenKey: String,
        unCompletedTiles: MutableList<String>,
        unCompletedBonusTiles: MutableList<String>,
        isFullReg: Boolean
    ) {
        unCompletedTiles.clear()
        unCompletedBonusTiles.clear()
        val screens = if (isFullReg) fullRegScreensMap else miniRegScreensMap
        val screen = screens!![screenKey]
        if (screen != null) {
            val items = screen._content!!._items
            if (items != null) {
                for (item in items) {
                    val content = mapContent!![item!!._actionPath]
                    if (content!!._status != 3 && content._status != 99) {
                        if (!item.isBonus) {
                            unCompletedTiles.add(content._name)
                        } else {
                            unCompletedBonusTiles.add(content._name)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the screen key is not in the chosen registration map.
     */
    fun getMandatoryItem(screenKey: String, isFullReg: Boolean): String? {
        val screens = if (isFullReg) fullRegScreensMap else miniRegScreensMap
        val screen = screens!![screenKey]
        return screen?.let { getMandatoryItem(it) }
    }

    /**
     * Returns the path of the first mandatory item, in list order, whose content status is 1, 2 or
     * 4, or null if there is none. Items without a content entry are skipped. A null result from
     * isMandatory throws.
     */
    fun getMandatoryItem(screen: Screen): String? {
        var mandatoryItemPath: String? = null
        val items = screen._content!!._items
        if (items != null) {
            for (item in items) {
                if (item != null && item.isMandatory()!!) {
                    val content = mapContent!![item._actionPath]
                    if (content != null && (content._status == 1 || content._status == 4 || content._status == 2)) {
                        mandatoryItemPath = item._actionPath
                        break
                    }
                }
            }
        }
        return mandatoryItemPath
    }

    /**
     * Returns the index of the first mandatory item whose content status is 99, or -1. Null items
     * still count toward the index, so with items [null, X] a match on X gives 1.
     */
    fun getAnimatedMandatoryItemPosition(screen: Screen): Int {
        var pos = -1
        val items = screen._content!!._items
        if (items != null) {
            for ((index, item) in items.withIndex()) {
                if (item != null && item.isMandatory()!!) {
                    val content = mapContent!![item._actionPath]
                    if (content != null && content._status == 99) {
                        pos = index
                        break
                    }
                }
            }
        }
        return pos
    }

    /**
     * The first action for the path with status 1, 2 or 4 decides the result through
     * isFragmentController. It returns false for a null or unknown path, when no action matches,
     * or before init, since contentMap is read with a safe call.
     */
    fun isFirstActionOnFragment(actionPath: String?): Boolean {
        var result = false
        val statuses = contentMap?.get(actionPath)
        if (statuses != null) {
            for (status in statuses) {
                if (status!!._status == 1 || status._status == 2 || status._status == 4) {
                    result = isFragmentController(status._actionController!!)
                    break
                }
            }
        }
        return result
    }

    /**
     * With isSearchActions set, the result is true only when the screen is found and has no
     * incomplete tiles counted from actions. An unknown screen gives false. Without it, the
     * content status check in the overload below decides.
     */
    fun isScreenComplete(
        screenKey: String,
        isSearchActions: Boolean,
        isFullReg: Boolean
    ): Boolean {
        var result = false
        if (isSearchActions) {
            val unCompletedTiles = arrayListOf<String>()
            val unCompletedBonusTiles = arrayListOf<String>()
            if (getIncompleteActions(
                    screenKey,
                    unCompletedTiles,
                    unCompletedBonusTiles,
                    isFullReg
                )
            ) {
                if (unCompletedTiles.isEmpty() && unCompletedBonusTiles.isEmpty()) {
                    result = true
                }
            }
        } else {
            val screens = if (isFullReg) fullRegScreensMap else miniRegScreensMap
            val screen = screens!![screenKey]
            if (screen != null) {
                result = isScreenComplete(screen)
            }
        }
        return result
    }

    /**
     * An empty item list gives 0 == 0 and so returns true. A null item list, or an item path
     * missing from mapContent, throws.
     */
    fun isScreenComplete(subscreen: Screen): Boolean {
        var countCompletedItems = 0
        val items = subscreen._content!!._items
        for (item in items!!) {
            val content = mapContent!![item!!._actionPath]
            // statuses 3, 4 and 99 count as completed
            if (content!!._status == 4 || content._status == 3 || content._status == 99) {
                countCompletedItems++
            }
        }
        return countCompletedItems == items.size
    }

    /**
     * Counts items whose content status is 3, 4 or 99. Unlike isScreenComplete, items without a
     * content entry are skipped rather than throwing, and an unknown screen gives 0.
     */
    fun getNumCompletePaths(screenKey: String, isFull: Boolean): Int {
        var paths = 0
        val params = if (isFull) fullRegScreensMap else miniRegScreensMap
        val screen = params!![screenKey]
        if (screen != null) {
            val items = screen._content!!._items
            if (items != null) {
                for (item in items) {
                    val status = if (mapContent != null && mapContent!![item!!._actionPath] != null) mapContent!![item._actionPath]!!._status else null
                    if (status != null && (status == 3 || status == 99 || status == 4)) {
                        paths++
                    }
                }
            }
        }
        return paths
    }

    /**
     * Searches only the mini-registration home screen's header items, whichever registration the
     * user has. Returns the first matching index or -1, and throws if that screen or its header is
     * missing.
     */
    fun indexOfContentPathInCarousel(actionPath: String?): Int {
        val items = miniRegHomeScreen!!._header!!._items
        for (i in items!!.indices) {
            if (items[i]!!._actionPath == actionPath) {
                return i
            }
        }
        return -1
    }

    companion object {
        const val TAG_APPLOAD_MANAGER = "AppLoadManager"
    }
}
