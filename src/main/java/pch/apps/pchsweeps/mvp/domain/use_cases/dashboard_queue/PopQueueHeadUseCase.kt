package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

/**
 * Declares no members; PopQueueHeadUseCaseImpl is its only implementation here.
 */
interface PopQueueHeadUseCase
