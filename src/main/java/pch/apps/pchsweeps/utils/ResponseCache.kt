/*
 * Marker interface with no members, implemented by the response cache.
 */
package pch.apps.pchsweeps.utils

interface ResponseCache
