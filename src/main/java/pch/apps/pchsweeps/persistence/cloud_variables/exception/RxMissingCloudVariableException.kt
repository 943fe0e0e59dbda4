/*
 * Exception type for a missing cloud variable, carrying only a message.
 */
package pch.apps.pchsweeps.persistence.cloud_variables.exception

class RxMissingCloudVariableException(message: String) : RuntimeException(message)
