package pch.apps.pchsweeps.persistence.appwall

/**
 * Declares no operations, so an implementation takes on no contract from it.
 */
interface AppWallDao
