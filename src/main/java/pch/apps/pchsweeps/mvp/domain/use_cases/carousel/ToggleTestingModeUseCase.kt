/*
 * Marker interface with no members; nothing in it performs a toggle.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

interface ToggleTestingModeUseCase
