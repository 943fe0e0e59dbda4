package pch.apps.pchsweeps.mvp.domain.use_cases.session

/**
 * Declares no members; the implementation adds signOut itself.
 */
interface TrackSignOutUseCase
