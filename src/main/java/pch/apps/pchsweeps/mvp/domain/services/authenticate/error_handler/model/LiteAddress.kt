/*
 * Address suggestion in which every part may be null, as carried by Error.addressSuggestions.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model

data class LiteAddress(
    val address: String?,
    val unitNumber: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?
)
