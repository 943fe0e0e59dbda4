/*
 * Declares no members; GetEntryTypeCPNameUseCaseImpl implements it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

interface GetEntryTypeCPNameUseCase
