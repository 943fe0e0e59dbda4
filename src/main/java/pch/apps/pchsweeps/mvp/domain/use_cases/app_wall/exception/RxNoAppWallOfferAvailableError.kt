package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.exception

/**
 * Thrown when the app wall holds no offer to show.
 */
class RxNoAppWallOfferAvailableError : RuntimeException()
