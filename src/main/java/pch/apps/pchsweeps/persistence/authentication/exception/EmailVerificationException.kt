package pch.apps.pchsweeps.persistence.authentication.exception

/**
 * Carries no message or cause; refCode is the only detail kept.
 */
class EmailVerificationException
(
        /**
         * @return The reference code of this verification failure.
         */
        val refCode: String) : Exception()
