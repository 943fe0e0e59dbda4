package pch.apps.pchsweeps.mvp.domain.use_cases.track

/**
 * Marker type; the tap logging runs through HamburgerTapFunction.
 */
interface TrackHamburgerMenuTapUseCase
