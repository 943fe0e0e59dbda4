/*
 * Runs a scratch-card game inside a WebView, acting as both the presenter's view and the page's
 * game callbacks. onActivityCreated reads the game settings from the fragment arguments and passes
 * the game id, a storage root path and the files to fetch to the presenter's startGame. setEnabled
 * loads the game's index.html from either bundled assets or that root path. Once the page has
 * loaded, onPageLoaded sizes the WebView and starts the script. onGameOver then either awards
 * tokens or claims cash through the presenter.
 */
package pch.apps.pchsweeps.ui.game

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.widget.RelativeLayout

import com.robinhood.ticker.TickerUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.FragmentInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.game.StartScratchCardGameUseCaseImpl
import pch.apps.pchsweeps.mvp.model.game.GameData
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.game.ScratchGamePresenter
import pch.apps.pchsweeps.mvp.presenter.game.ScratchGamePresenterImpl
import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.mvp.view.game.ScratchGameView
import pch.apps.pchsweeps.ui.game.js.GameManager
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl

import rx.Single

import timber.log.Timber

import java.util.ArrayList

class ScratchGameFragment : BaseGameFragment<ScratchGameView>(), ScratchGameView, GameManager {

    @Inject
    lateinit var mPresenter: ScratchGamePresenter

    @Inject
    lateinit var errorDictionary: ResourceHandler

    /**
     * None of these fields is read from the arguments in onActivityCreated. onGameOver relies on
     * allTimeTokens and gameData, so they must be set before the game ends.
     */
    var allTimeTokens: String? = null
    var background: String? = null
    var bigTile: String? = null
    var smallTile: String? = null
    var rules: String? = null
    var facts: String? = null
    var gameNumber: String? = null
    var gameData: GameData? = null
    /**
     * Read from the "multiplierData" argument, where a missing key gives 0. It is passed on only
     * when tokens are awarded.
     */
    private var multiplier = 0
    var version: String? = null

    override fun getPresenter(): Presenter<ScratchGameView> {
        return mPresenter
    }

    override val fragmentView: View
        get() = this

    override val resourceHandler: ResourceHandler
        get() = errorDictionary

    /**
     * Builds /data/data/<package>/games/scratch_cards/ and ends with a slash. The context!! throws
     * if the fragment is not attached.
     */
    val resourcesRootPath: String
        get() = StringBuilder("/data/data/").append(context!!.packageName).append("/games/scratch_cards/").toString()

    /**
     * The value is appended with no separator, so it must be a name relative to the root, such as
     * "v3".
     */
    fun resourcePathFor(value: String): String {
        return resourcesRootPath + value
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments!!.let {
            val gameId = it.getInt("gameId")
            version = it.getString("version")
            background = it.getString("background")
            bigTile = it.getString("bigTile")
            smallTile = it.getString("smallTile")
            rules = it.getString("rules")
            facts = it.getString("facts")
            gameNumber = it.getString("gameNumber")
            multiplier = it.getInt("multiplierData")

            // Holds the file names handed to the presenter. The order is background, then big
            // tile, then the optional small tile.
            val resources: MutableList<String> = ArrayList()
            // The casts throw if the "background" or "bigTile" argument is missing, so both are
            // required.
            resources.add(background as String)
            resources.add(bigTile as String)
            // A null or empty small tile is left out of the list instead of failing.
            if (!TextUtils.isEmpty(smallTile))
                resources.add(smallTile as String)

            // Fetch the user's credentials, then start the game with the resources to download
            val presenter = mPresenter as ScratchGamePresenterImpl
            // The cast throws ClassCastException if the injected presenter is any other
            // implementation.
            val rootPath = resourcesRootPath
            presenter.startGame(gameId, rootPath, resources)
        }
    }

    override fun findChildView(id: Int): android.view.View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun inject(component: BaseComponent) {
        (component as FragmentInjectorComponent).inject(this)
    }

    override fun setEnabled(enabled: Boolean) {
        // Runs before the branch, so the DISABLE mask event and the dialog dismissal happen
        // whatever the value of enabled.
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, TAG)
        if (progressDialog != null) {
            (progressDialog as PCHAppProgressDialogImpl).dismiss()
        }
        // If the fragment has no activity, nothing is loaded.
        activity?.runOnUiThread(Runnable {
            if (!enabled) {
                Timber.d("Android version greater than or equal to 21 LOLLIPOP, load the game from assets")
                requireView().findViewById<WebView>(R.id.webViewGame).loadUrl(StringBuilder("file:///android_asset/games/scratch_cards/").append(version).append("/index.html").toString())
            } else {
                Timber.d("Android version below 21 LOLLIPOP, load the game from internal storage")
                requireView().findViewById<WebView>(R.id.webViewGame).loadUrl(StringBuilder("file://").append(resourcesRootPath).append(version).append("/index.html").toString())
            }
        })
    }

    /**
     * The page is expected to call this once play ends. The prize branch runs on the UI thread.
     */
    override fun onGameOver() {
        activity?.runOnUiThread(Runnable {
            // Only the "TOKEN" prize name awards tokens, and that path needs allTimeTokens and
            // gameData set. Every other case, including a null gameData, takes the cash path,
            // where gameData and its dollarValue must be non-null or !! throws.
            when (gameData?.prizeType?.name) {
                "TOKEN" -> onTokensAwarded(allTimeTokens!!, gameData!!.prizeValue, multiplier)
                else -> mPresenter.onClaimPrize(gameData?.dollarValue!!, ClaimCashPrizeUseCase.GameType.SCRATCH_CARD)
            }
        })
    }

    override fun redirectToUrl(url: String) {
        openUrl(url)
    }

    override fun onPageLoaded(webView: WebView) {
        if (version == "v3") {
            // Narrow and center the game view when the screen is too wide for a 1.548387 height-to-width ratio
            if (requireView().findViewById<WebView>(R.id.webViewGame).height.toFloat() / requireView().findViewById<WebView>(R.id.webViewGame).width < 1.548387f) {
                val requiredWidth = (requireView().findViewById<WebView>(R.id.webViewGame).height / 1.548387f)
                val margin = ((requireView().findViewById<WebView>(R.id.webViewGame).width - requiredWidth) / 2).toInt()
                val layoutParams = RelativeLayout.LayoutParams(requiredWidth.toInt(), RelativeLayout.LayoutParams.MATCH_PARENT)
                layoutParams.setMargins(margin, 0, 0, 0)
                requireView().findViewById<WebView>(R.id.webViewGame).layoutParams = layoutParams
                // The parent is painted black so the strips on either side of the narrowed game
                // are filled.
                val parentView = requireView().findViewById<WebView>(R.id.webViewGame).parent as android.view.View
                parentView.setBackgroundColor(Color.BLACK)
            }
        }
        // Called after any resizing, so the script starts with the final width. This runs for
        // every version, not only v3.
        requireView().findViewById<WebView>(R.id.webViewGame).loadUrl("javascript:startSCGame()")
    }

    override val animationType: Int
        get() = 3

    companion object {
        val TAG = ScratchGameFragment::class.java.simpleName
    }
}
