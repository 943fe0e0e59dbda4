/*
 * Holds a GMT and email pair with value equality: two instances are equal exactly when both
 * strings match. hashCode and toString are built from the same two fields.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

class UserCredentials(
    val gmt: String,
    val email: String
) {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is UserCredentials -> return false
            gmt != other.gmt -> return false
            email != other.email -> return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = gmt.hashCode()
        // Combines both hashes as 31 * hash(gmt) + hash(email), so equal credentials always hash
        // alike.
        result = 31 * result + email.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("UserCredentials(gmt=")
                .append(gmt)
                .append(", email=")
                .append(email)
                .append(")")
                .toString()
    }
}
