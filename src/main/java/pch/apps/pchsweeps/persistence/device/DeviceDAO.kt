/*
 * Marker interface with no members, implemented by DeviceDAOImpl.
 */
package pch.apps.pchsweeps.persistence.device

interface DeviceDAO {
}
