/*
 * Declares no members, so callers use the implementation's incrementPlayCounter.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

interface IncrementDailyPlayCounterUseCase
