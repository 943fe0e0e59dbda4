package pch.apps.pchsweeps.persistence.authentication

/**
 * Marker interface with no members; implementers are identified by type alone.
 */
interface ParseError
