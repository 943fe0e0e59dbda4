package pch.apps.pchsweeps.mvp.domain.use_cases.track

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService

/**
 * Logs a tap on a header link.
 */
interface TrackHeaderViewClickUseCase {
    fun trackHeaderLinkClick(option: NavigationLogService.HeaderLinkOption): Completable
}
