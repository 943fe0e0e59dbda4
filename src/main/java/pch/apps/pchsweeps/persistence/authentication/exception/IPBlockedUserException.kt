package pch.apps.pchsweeps.persistence.authentication.exception

/**
 * The server blocked requests from the user's IP address.
 */
class IPBlockedUserException : Exception()
