/*
 * Exposes instant-win game data to a WebView page and passes the page's game-over and redirect
 * calls to a GameManager. The constructor builds three JSON strings once: game, user and prize.
 * The getter methods return those same strings on every call. WebView runs JavascriptInterface
 * methods on a background thread, not the UI thread, so the GameManager callbacks run there too.
 */
package pch.apps.pchsweeps.ui.game.js

import android.webkit.JavascriptInterface
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import pch.apps.pchsweeps.mvp.model.game.GameData
import timber.log.Timber

class JsObjectInstantWin(
        private val mManager: GameManager,
        firstName: String?,
        lastName: String?,
        gameData: GameData,
        rules: String?,
        facts: String?,
        gameNumber: String?
) {

    private val gameJson: String = JsonObject().apply {
        addProperty("rules", rules)
        addProperty("facts", facts)
        addProperty("gameNumber", gameNumber)
    }.toString()

    private val userJson: String = JsonObject().apply {
        addProperty("firstName", firstName)
        addProperty("lastName", lastName)
    }.toString()

    /**
     * The top-level id and name are fixed at 0 and an empty string; the prize details come from
     * prizeType and description.
     */
    private val prizeJson: String = JsonObject().apply {
        add("prizeType", JsonObject().apply {
            addProperty("id", gameData.prizeType.id)
            addProperty("name", gameData.prizeType.name)
            addProperty("description", gameData.prizeType.description)
        })
        addProperty("id", 0)
        addProperty("name", "")
        addProperty("description", gameData.description)
        addProperty("prizeValue", gameData.prizeValue)
        // imageUrl is sent as a one-element array that holds the mobile URL.
        add("imageUrl", JsonArray().apply { add(gameData.imageUrl.mobile) })
        addProperty("timeWon", gameData.timeWon)
    }.toString()

    @JavascriptInterface
    fun getGameData(): String {
        Timber.d("Sending user information: %s", gameJson)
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
