package pch.apps.pchsweeps.persistence.authentication

interface AccessToken {

    /**
     * Nullable, so implementations may expose no token and callers must handle null.
     */
    val token: String?
    /** Expiration time of the token.  */
    val lifeSpan: Int
    val timeStamp: Long
}
