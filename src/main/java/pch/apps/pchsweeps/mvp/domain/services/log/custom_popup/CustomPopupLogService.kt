/*
 * Marker interface with no members; callers use the implementation's methods.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.custom_popup

interface CustomPopupLogService
