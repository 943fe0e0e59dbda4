/*
 * Marker interface with no members; the check lives only on the implementation.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

interface TestingModeCheckUseCase
