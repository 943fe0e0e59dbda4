package pch.apps.pchsweeps.persistence.rewards.exception

/**
 * The server reports the welcome tokens as already sent.
 */
class RxMissingWelcomeTokensException : RuntimeException()
