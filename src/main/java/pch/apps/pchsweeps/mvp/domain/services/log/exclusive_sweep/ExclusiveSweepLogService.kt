/*
 * Marker interface for exclusive sweep logging; it declares no members.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep

interface ExclusiveSweepLogService {


}
