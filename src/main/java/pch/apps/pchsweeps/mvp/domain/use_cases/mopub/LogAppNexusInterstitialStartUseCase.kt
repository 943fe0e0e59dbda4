package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

/**
 * Declares no members; it only serves as the type of LogAppNexusInterstitialStartUseCaseImpl.
 */
interface LogAppNexusInterstitialStartUseCase
