package pch.apps.pchsweeps.mvp.domain.use_cases.session

/**
 * Declares no members.
 */
interface TrackUserVisitUseCase
