package pch.apps.pchsweeps.persistence.token_bank

/**
 * Data Access Object for the Token Bank system.
 */
interface TokenBankDAO
