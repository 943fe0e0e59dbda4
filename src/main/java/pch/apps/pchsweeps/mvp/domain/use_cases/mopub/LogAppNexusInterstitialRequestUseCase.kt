package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

/**
 * This declares no members, so implementing it adds no obligations.
 */
interface LogAppNexusInterstitialRequestUseCase
