/*
 * Marker interface for the swivel more-info use case, declaring nothing.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

interface DailyPrizeSwivelMoreInfoClickUseCase
