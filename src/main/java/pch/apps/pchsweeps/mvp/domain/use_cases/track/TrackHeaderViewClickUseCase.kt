package pch.apps.pchsweeps.mvp.domain.use_cases.track

/**
 * Marker type; the header link logging lives in TrackHeaderViewClickUseCaseImpl.
 */
interface TrackHeaderViewClickUseCase
