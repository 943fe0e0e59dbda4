/*
 * Personal profile fields for a session; only city and state are required, and all the others may
 * be null.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.model

data class PersonalUserSessionProperties(
    val city: String,
    val state: String,
    val firstName: String?,
    val lastNameInitial: String?,
    val fullName: String?,
    val age: Int?,
    val birthDay: Int?,
    val birthMonth: Int?,
    val gender: String?
)
