package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

/**
 * Declares no members, so it adds nothing to an implementer's contract.
 */
interface ContentPathCompletedUseCase{}
