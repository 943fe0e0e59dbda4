package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

/**
 * The body is empty, so implementers have nothing to provide.
 */
interface EnqueueAllUseCase {

}
