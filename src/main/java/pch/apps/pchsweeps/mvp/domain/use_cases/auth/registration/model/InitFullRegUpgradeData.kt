/*
 * Holds the prefilled values a full-registration upgrade form needs: the member's name and plain
 * email, legal links, spinner choices, opt-in texts and form version.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model

import pch.apps.pchsweeps.persistence.app_data.FullRegFormVersion

data class InitFullRegUpgradeData(
    val plainEmail: String,
    val firstName: String,
    val lastName: String,
    val termsOfUseUrl: String,
    val privacyRulesUrl: String,
    val titleList: List<SpinnerItem>,
    val states: List<SpinnerItem>,
    val optInPCH: String,
    val optInSearchAndWin: String,
    val fullRegFormVersion: FullRegFormVersion,
)
