package pch.apps.pchsweeps.persistence.authentication

/**
 * Holds only shared enums and declares no methods of its own.
 */
interface AuthenticateDAO {

    /**
     * Describes how any call for authentication should encrypt data.
     */
    enum class EncryptionMethod {
        NONE,
        TWO_FISH,
        SHA_256
    }

    /**
     * Describes how to query a credential on the server side.
     */
    enum class Credential {
        GMT,
        EMAIL
    }

}
