/*
 * Marker interface for the install-event use case; it declares no members.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

interface TrackInstallEventUseCase
