package pch.apps.pchsweeps.mvp.domain.use_cases.track

import io.reactivex.Completable

/**
 * Logs a tap on a hamburger menu item; the logging runs through HamburgerTapFunction.
 */
interface TrackHamburgerMenuTapUseCase {
    fun onTapEvent(tileName: String): Completable
}
