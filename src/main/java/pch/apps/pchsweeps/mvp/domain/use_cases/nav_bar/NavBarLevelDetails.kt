/*
 * Guest flag plus user details, left null for guest users.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails

data class NavBarLevelDetails(

        val isGuest: Boolean,
        val userDetails: UserDetails?
)
