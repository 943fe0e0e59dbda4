/*
 * Runs an instant-win game inside a WebView. When the activity is created, it reads the game
 * settings from the fragment arguments and asks the injected presenter to start the game. It then
 * loads the game page and starts it through JavaScript once the page reports loaded. After game
 * over it either awards tokens or asks the presenter to claim a cash prize. Child views are looked
 * up through a per-id cache that is emptied when the view is destroyed, so lookups do not return
 * views from a discarded hierarchy.
 */
package pch.apps.pchsweeps.ui.game

import android.os.Bundle
import android.os.Handler
import android.webkit.WebView
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.FragmentInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase
import pch.apps.pchsweeps.mvp.model.game.GameData
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.game.InstantWinGamePresenter
import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.mvp.view.game.InstantWinGameView
import pch.apps.pchsweeps.ui.game.js.GameManager
import timber.log.Timber
import javax.inject.Inject

class InstantWinGameFragment : BaseGameFragment<InstantWinGameView>(), InstantWinGameView, GameManager {
    var gameNumber: String? = null
    var allTimeTokens: String? = null
    var directoryName: String? = null
    var facts: String? = null
    var gameData: GameData? = null
    private var multiplierData: Int = 0
    var rules: String? = null

    @Inject
    lateinit var mPresenter: InstantWinGamePresenter

    @Inject
    lateinit var errorDictionary: ResourceHandler

    private val gameView: InstantWinGameView = this

    override fun getPresenter(): Presenter<InstantWinGameView> {
        return mPresenter
    }

    override val fragmentView: View
        get() = gameView

    override val resourceHandler: ResourceHandler
        get() = errorDictionary

    override fun inject(component: BaseComponent) {
        (component as FragmentInjectorComponent).inject(this)
    }

    override val animationType: Int
        get() = 1

    override fun setEnabled(enabled: Boolean) {
        // Runs on the UI thread because WebView calls must happen there. With enabled false the
        // page comes from the bundled assets; otherwise it comes from the app's data directory
        // under games/instant_win/<directoryName>.
        this.activity?.runOnUiThread {
            if (!enabled) {
                Timber.d("Android version greater than or equal to 21 LOLLIPOP, load the game from assets")
                (findChildView(R.id.webViewGame) as WebView)
                    .loadUrl("file:///android_asset/games/instant_win/$directoryName/index.html")
            } else {
                Timber.d("Android version below 21 LOLLIPOP, load the game from internal storage")
                (findChildView(R.id.webViewGame) as WebView)
                    .loadUrl("file:///data/data/${context?.packageName}/games/instant_win/$directoryName/index.html")
            }
        }
    }

    override fun onGameOver() {
        // Waits 2000 ms on the main looper before settling the prize. A prize type named TOKEN
        // awards tokens and stops the game sound. Any other name goes to the cash claim, and a
        // null gameData also lands there, where the assertion on dollarValue throws.
        Handler(activity?.mainLooper).postDelayed({
            when (gameData?.prizeType?.name) {
                "TOKEN" -> {
                    // allTimeTokens and gameData must be set before this runs, or the non-null
                    // assertions throw.
                    onTokensAwarded(allTimeTokens!!, gameData!!.prizeValue, multiplierData)
                    (findChildView(R.id.webViewGame) as? WebView)?.loadUrl("javascript:stopSound()")
                }
                else -> mPresenter.onClaimPrize(gameData?.dollarValue!!, ClaimCashPrizeUseCase.GameType.INSTANT_WIN)
            }
        }, 2000)
    }

    override fun findChildView(id: Int): android.view.View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing id, or one cached as null, is looked up again on each call.
        var childView = viewCache!![id] as android.view.View?
        if (childView == null) {
            // Returns null while the fragment has no view, for example before its view is created
            // or after it is destroyed.
            val rootView = view ?: return null
            childView = rootView.findViewById<android.view.View>(id)
            viewCache!![id] = childView
        }
        return childView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getInt yields 0 for an absent key; the arguments bundle itself must exist or this
        // throws.
        val gameId = arguments!!.getInt("game_id")
        directoryName = arguments?.getString("directory_name")
        rules = arguments?.getString("rules")
        facts = arguments?.getString("facts")
        gameNumber = arguments?.getString("gameNumber")
        multiplierData = arguments!!.getInt("multiplierData")
        // The settings are read first so they are in place when the game starts.
        mPresenter.startGame(gameId)
    }

    override fun onPageLoaded(view: WebView) {
        (findChildView(R.id.webViewGame) as WebView).loadUrl("javascript:startIWGame()")
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun redirectToUrl(url: String) {
        openUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached children, because the next view hierarchy holds new instances.
        clearViewCache()
    }

    /**
     * Stops the game sound through JavaScript before the fragment pauses.
     */
    override fun onPause() {
        (findChildView(R.id.webViewGame) as WebView).loadUrl("javascript:stopSound()")
        super.onPause()
    }
}
