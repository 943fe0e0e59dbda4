/*
 * Exception type for cloud variable errors, carrying only a message.
 */
package pch.apps.pchsweeps.persistence.cloud_variables.exception

class RxCloudVariableException(message: String) : RuntimeException(message)
