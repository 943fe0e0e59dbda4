/*
 * Serves scratch-card game data to a WebView page as JSON and passes the page's game-over and
 * redirect calls to a GameManager. The game, user and prize strings are built once in the
 * constructor, and each getter returns its cached string. Because the getters are
 * JavascriptInterface methods, WebView calls them on a background thread. The manager callbacks
 * therefore run on that thread as well.
 */
package pch.apps.pchsweeps.ui.game.js

import android.webkit.JavascriptInterface
import com.google.gson.JsonObject
import pch.apps.pchsweeps.mvp.model.game.GameData
import timber.log.Timber

class JsObjectScratchCard(
        private val mManager: GameManager,
        firstName: String?,
        lastName: String?,
        mGameData: GameData,
        background: String,
        bigTile: String,
        smallTile: String,
        rules: String?,
        facts: String?,
        gameNumber: String?) {

    /**
     * Along with the rules, facts and game number, the page also gets the background and tile
     * values passed in by the caller.
     */
    private val gameJson: String = JsonObject().apply {
        addProperty("background", background)
        addProperty("bigTile", bigTile)
        addProperty("smallTile", smallTile)
        addProperty("rules", rules)
        addProperty("facts", facts)
        addProperty("gameNumber", gameNumber)
    }.toString()

    private val userJson: String = JsonObject().apply {
        addProperty("firstName", firstName)
        addProperty("lastName", lastName)
    }.toString()

    private val prizeJson: String = JsonObject().apply {
        add("prizeType", JsonObject().apply {
            addProperty("id", mGameData.prizeType.id)
            addProperty("name", mGameData.prizeType.name)
            addProperty("description", mGameData.prizeType.description)
        })
        // The top-level id is always 0 and the top-level name is always empty; the real prize
        // fields sit in prizeType and description.
        addProperty("id", 0)
        addProperty("name", "")
        addProperty("description", mGameData.description)
        addProperty("prizeValue", mGameData.prizeValue)
        // Both branches give the mobile URL's value, so imageUrl is a plain string here rather
        // than an array.
        addProperty("imageUrl", if (mGameData.imageUrl.mobile.isNotEmpty()) mGameData.imageUrl.mobile else "")
        addProperty("timeWon", mGameData.timeWon)
    }.toString()

    @JavascriptInterface
    fun getGameData(): String {
        Timber.d("Sending game information: %s", gameJson)
        return gameJson
    }

    @JavascriptInterface
    fun getUserData(): String {
        Timber.d("Sending user information: %s", userJson)
        return userJson
    }

    @JavascriptInterface
    fun getPrizeData(): String {
        Timber.d("Sending prize information: %s", prizeJson)
        return prizeJson
    }

    @JavascriptInterface
    fun gameOver() {
        Timber.d("Game over")
        mManager.onGameOver()
    }

    @JavascriptInterface
    fun internalUrlRedirection(url: String) {
        Timber.d("Internal url redirection")
        mManager.redirectToUrl(url)
    }
}
