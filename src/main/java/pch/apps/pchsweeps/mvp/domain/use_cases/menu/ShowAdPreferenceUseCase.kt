package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import rx.Single

/**
 * Gives the ad preferences page the header and the menu open.
 */
interface ShowAdPreferenceUseCase {
    fun getAdPreferencesUrl(): Single<String>
}
