/*
 * Interface with no members, implemented by ContentPathDataDAOImpl.
 */
package pch.apps.pchsweeps.persistence.content_path_data

interface ContentPathDataDAO
