/*
 * Marker interface for the first-open tracking use case, with no members.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

interface TrackMixPanelStartedUseCase
