package pch.apps.pchsweeps.mvp.domain.services.authenticate

/**
 * The re-authentication that RefreshAuthTicketFunc carries out, with or without an analytics update.
 */
class AuthenticateUserFunc(val service: SessionServiceImpl, val updateAnalytics: Boolean)
