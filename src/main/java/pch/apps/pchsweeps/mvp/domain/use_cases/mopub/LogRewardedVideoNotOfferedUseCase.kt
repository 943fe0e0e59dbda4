package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

/**
 * Declares no members; it serves only as a type for implementations.
 */
interface LogRewardedVideoNotOfferedUseCase
