package pch.apps.pchsweeps.mvp.domain.services.game.exception

/**
 * Unchecked; carries the server's error text for a refused score submission.
 */
class RxGameScoreSubmitionFailedException(message: String) : RuntimeException(message)
