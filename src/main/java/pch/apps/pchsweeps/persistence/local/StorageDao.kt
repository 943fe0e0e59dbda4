/*
 * Empty interface implemented by StorageDaoImpl for local storage access.
 */
package pch.apps.pchsweeps.persistence.local

interface StorageDao {
}
