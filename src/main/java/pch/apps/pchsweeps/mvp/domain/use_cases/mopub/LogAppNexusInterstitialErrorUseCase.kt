package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

/**
 * This declares no members; LogAppNexusInterstitialErrorUseCaseImpl implements it.
 */
interface LogAppNexusInterstitialErrorUseCase
