/*
 * Receives the game-over and redirect requests that the JavaScript bridge objects pass on.
 */
package pch.apps.pchsweeps.ui.game.js

interface GameManager {
    fun onGameOver()
    fun redirectToUrl(url: String)
}
