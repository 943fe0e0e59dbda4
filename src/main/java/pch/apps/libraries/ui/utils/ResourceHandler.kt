/*
 * Marker interface with no members, implemented by ResourceHandlerImpl.
 */
package pch.apps.libraries.ui.utils

interface ResourceHandler
