/*
 * Declares UserManagerService, an interface with no members.
 */
package pch.apps.pchsweeps.mvp.domain.services.analytics

interface UserManagerService
