package pch.apps.pchsweeps.persistence.token_bank.exception

/**
 * The server has no token balance for the user (status 500); the service reads it as zero.
 */
class RxMissingTokenBalanceException : RuntimeException()
