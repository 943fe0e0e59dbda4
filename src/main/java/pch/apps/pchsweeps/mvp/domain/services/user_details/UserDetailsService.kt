package pch.apps.pchsweeps.mvp.domain.services.user_details

/**
 * Marker interface with no members; UserDetailsServiceImpl adds its methods directly.
 */
interface UserDetailsService
