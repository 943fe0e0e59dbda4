package pch.apps.pchsweeps.utils

/**
 * Declares no members; selectServer is reachable only through ServerConfigImpl.
 */
interface ServerConfig
