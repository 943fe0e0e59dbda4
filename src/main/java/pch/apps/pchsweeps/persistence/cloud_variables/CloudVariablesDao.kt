package pch.apps.pchsweeps.persistence.cloud_variables

/**
 * Has no members yet, so it serves only as a type.
 */
interface CloudVariablesDao
