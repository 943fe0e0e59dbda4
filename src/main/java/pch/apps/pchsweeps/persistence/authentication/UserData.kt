package pch.apps.pchsweeps.persistence.authentication

interface UserData {

    /**
     * Only age may be null; an unknown text field is empty.
     */
    val regionId: Int
    val firstName: String
    val lastName: String
    val title: String
    val age: Int?
    val birthday: Int
    /** Email address for the user.  */
    val email: String
    val phone: String
    val address: String
    val city: String
    val state: String
    val salutationId: Int

    val isOptedIn: Boolean
    val isSubscribed: Boolean

}
