package pch.apps.pchsweeps.mvp.model.authentication

/**
 * The full registration form, sent by registration/updatemember.
 */
class FullRegFormData(
    val title: String?,
    var firstName: String?,
    var lastName: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    var country: String?,
    val subscriptionCodes: String?,
    val dob: String?
)
