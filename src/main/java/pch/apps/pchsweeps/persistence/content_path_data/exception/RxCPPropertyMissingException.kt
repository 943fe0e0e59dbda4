package pch.apps.pchsweeps.persistence.content_path_data.exception

/**
 * Exception emitted when a requested content path property key is absent.
 */
class RxCPPropertyMissingException(message: String) : RuntimeException(message)
