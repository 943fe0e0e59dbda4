package pch.apps.pchsweeps.utils

/**
 * Declares no members; fetch is reachable only through ServerConfigImpl.
 */
interface ServerConfig
