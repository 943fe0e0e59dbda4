package pch.apps.pchsweeps.mvp.domain.services.user_details

/**
 * The user's details as text for the screens.
 */
interface UserDetailsService {
    val userDetails: Map<String, String>
}
