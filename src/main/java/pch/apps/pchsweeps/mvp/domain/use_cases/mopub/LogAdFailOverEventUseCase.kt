package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

/**
 * Marker interface with no members, implemented by LogAdFailOverEventUseCaseImpl.
 */
interface LogAdFailOverEventUseCase
