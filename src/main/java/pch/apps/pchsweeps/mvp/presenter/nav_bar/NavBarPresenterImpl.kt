/*
 * Presents the navigation bar. initNavBar checks whether a session is active, and its callbacks
 * set the shared fields initializing, sessionActive and toolbarType. For an active session,
 * getUserStatusAndVipBadge pairs the cached user level with the VIP status and shows the badge.
 * showVipDropDown loads profile data, but while initializing is true or the data is null it parks
 * the request in pendingVipData, and the next badge result replays it. Icon click streams are
 * delivered on the main thread to small action and error classes, and the failures end in
 * handleNavBarError.
 */
package pch.apps.pchsweeps.mvp.presenter.nav_bar

import android.util.Pair
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.GetVipStatusUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.LevelIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarFetchUserDetailsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarInitialCheckUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.RewardsIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.TokensIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.VipIconClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.model.UserBadgeStatus
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.nav_bar.NavBarView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import retrofit2.adapter.rxjava.HttpException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func2
import rx.schedulers.Schedulers
import timber.log.Timber

class NavBarPresenterImpl(
        pathInterface: ActionPathHelper,
        private val mNavBarFetchUserDetailsUseCase: NavBarFetchUserDetailsUseCase,
        private val mVipIconClickUseCase: VipIconClickUseCase,
        private val mGetVipStatusUseCase: GetVipStatusUseCase,
        private val mNavBarInitialCheckUseCase: NavBarInitialCheckUseCase,
        val levelIconClickUseCase: LevelIconClickUseCase,
        val rewardsIconClickUseCase: RewardsIconClickUseCase,
        val tokensIconClickUseCase: TokensIconClickUseCase
) : RX1PresenterImpl<NavBarView>(pathInterface), NavBarPresenter {

    /**
     * Toolbar the view shows: GUEST without an active session, REWARDS with one.
     */
    enum class ToolbarType {
        GUEST,
        REWARDS
    }

    /**
     * Null until the first successful check; InitNavBarSuccess compares against it so the same
     * toolbar is not shown twice.
     */
    var toolbarType: ToolbarType? = null
    var sessionActive = false

    /**
     * Last level and badge data, set only when getUserStatusAndVipBadge succeeds.
     */
    var vipStatus: VipStatus? = null
    /**
     * True from initNavBar until its success or error callback runs; showVipDropDown defers while
     * it is set.
     */
    var initializing: Boolean = false

    // Vip drop down request deferred until the nav bar initialization has finished
    private var pendingVipData: VipPendingData? = null

    /**
     * fetchOnActive decides whether an active session also loads the user status and VIP badge.
     */
    fun initNavBar(fetchOnActive: Boolean) {

        // Set before subscribing, so a VIP drop-down requested meanwhile is deferred.
        initializing = true

        attachedView?.resetNavBar()

        // Both callbacks touch the view, so results are observed on the main thread.
        subscribeObservableWithCallbacks(
                mNavBarInitialCheckUseCase.makeInitialCheck().observeOn(AndroidSchedulers.mainThread()),
                InitNavBarSuccess(this, fetchOnActive),
                InitNavBarError(this)
        )
    }

    /**
     * Every click stream gets its own action, and all their errors go through handleNavBarError.
     */
    fun subscribeClicks() {

        tokenIconClicks().subscribe(TokensIconClickAction(this), TokensIconClickError(this))
        rewardIconClicks().subscribe(RewardsIconClickAction(this), RewardsIconClickError(this))
        levelIconClicks().subscribe(LevelIconClickAction(this), LevelIconClickError(this))
    }

    /**
     * Clicks are subscribed on the computation scheduler and handled on the main thread; the
     * rewards and level streams do the same.
     */
    fun tokenIconClicks() = tokensIconClickUseCase.getClickAction()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    fun rewardIconClicks() = rewardsIconClickUseCase.getClickAction()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())


    fun levelIconClicks() = levelIconClickUseCase.fetchLevelIconClicks()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    fun getUserStatusAndVipBadge() {
        // combineLatest emits only after both sources have emitted, then again whenever either one
        // does; a level id "Gold" arrives as Pair("gold", status).
        val obs = Observable.combineLatest(
                mNavBarFetchUserDetailsUseCase.userDetailsCached().map { userDetails -> (userDetails as UserDetailsImpl).userLevel.getlevelId().toLowerCase() }
                        .subscribeOn(Schedulers.computation()),
                mGetVipStatusUseCase.fetchNavBarVipStatus().subscribeOn(Schedulers.computation()),
                Func2 { levelId: String, vipStatus: UserBadgeStatus -> Pair(levelId, vipStatus) })
                .subscribeOn(Schedulers.computation())
        subscribeObservableWithCallbacks(obs.observeOn(AndroidSchedulers.mainThread()), Action1<Pair<String, UserBadgeStatus>?> {
            // A null pair or a null automaticCloseEnable throws here.
            this.vipStatus = VipStatus(it!!.first, it.second.vipBadgeStatus, it.second.automaticCloseEnable!!, it.second.initials)
            attachedView?.showVipBadge(it.first, it.second.vipBadgeStatus, it.second.automaticCloseEnable!!, it.second.initials)
            // Replays the drop-down deferred by showVipDropDown, then clears it so that it runs
            // once.
            pendingVipData?.run { showVipDropDown(automaticCloseEnable, notifyRequired, queuePath); pendingVipData = null }
        }, Action1<Throwable> { handleNavBarError(it) })
    }

    /**
     * When queuePath is given, a failure also runs action path 3 before showing the general error.
     */
    fun showVipDropDown(automaticCloseEnable: Boolean, notifyRequired: Boolean, queuePath: String?) {
        val initials = mVipIconClickUseCase.onClickEvent().subscribeOn(Schedulers.computation())
        subscribeObservableWithCallbacks(initials.observeOn(AndroidSchedulers.mainThread()), Action1<Pair<String, String>?> { result ->
            if (result != null && !initializing) {
                attachedView?.showProfile(result.first, result.second, automaticCloseEnable, notifyRequired, queuePath)
            } else {
                Timber.d("Skipping vip drop down. Vip data: ${if (result != null) "SUCCESS" else "FAILED"}. Initialization in progress: " + if (initializing) "TRUE" else "FALSE")
                // Only the latest deferred request is kept; an earlier one is overwritten.
                pendingVipData = VipPendingData(automaticCloseEnable, notifyRequired, queuePath)
            }
        }, Action1<Throwable?> {

            if (queuePath != null) executeActionPathById(3)
            attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        })
    }


    /**
     * Retrofit HTTP failures show the network error; anything else is logged and shows the general
     * error.
     */
    fun handleNavBarError(error: Throwable) {

        when (error) {

            is HttpException -> attachedView?.showMessage(ERRORS.NETWORK_ERROR.code)
            else -> { Timber.d("Error: %s", error.toString()); attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code) }
        }

        // The trace is printed in both cases.
        error.printStackTrace()
    }

    /**
     * Arguments of a deferred showVipDropDown call.
     */
    private data class VipPendingData(
            val automaticCloseEnable: Boolean,
            val notifyRequired: Boolean,
            val queuePath: String?)
}
