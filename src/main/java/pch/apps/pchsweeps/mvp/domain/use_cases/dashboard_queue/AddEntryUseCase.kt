package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

/**
 * Declares no members, so code typed against it can call nothing.
 */
interface AddEntryUseCase
