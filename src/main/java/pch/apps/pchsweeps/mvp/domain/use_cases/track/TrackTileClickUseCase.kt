/*
 * Declares no members; TrackTileClickUseCaseImpl implements it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.track

interface TrackTileClickUseCase
