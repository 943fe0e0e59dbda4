/*
 * Lists the registration levels, each with a numeric code, a label and an analytics name, and
 * finds a level by any of the three. includes() ranks the levels: each grants itself and those
 * with lower codes, while gold and limbo grant every level.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

/**
 * Represents permissions gained by different user regLevels in the app.
 */
enum class UserTypePermission constructor(
    /**
     * Numeric code of the permission.
     */
    val code: Int,
    /**
     * String representation of permission.
     */
    val label: String,
    /**
     * Name of the permission used for analytics.
     */
    val analyticsName: String
) {
    GUEST(0, "Guest", "Guest"),
    MINI_REG(1, "MiniReg", "MiniReg"),
    MINI_REG_PLUS(2, "MiniRegPlus", "MiniRegPlus"),
    /**
     * This is the only level whose label and analytics name differ, so fromLabel("NoPassword")
     * finds it but fromAnalyticsName("NoPassword") returns null.
     */
    FULL_REG_SILVER(3, "NoPassword", "FullRegSilver"),
    MINI_TO_FULL_REG_GOLD_LIMBO(4, "Limbo", "Limbo"),
    FULL_REG_GOLD(5, "FullReg", "FullReg");

    companion object {
        /**
         * A linear scan where the first matching code wins, e.g. 4 gives
         * MINI_TO_FULL_REG_GOLD_LIMBO and 6 gives null.
         */
        fun fromCode(code: Int): UserTypePermission? {
            UserTypePermission.values().forEach { permission ->
                if (permission.code == code) {
                    return permission
                }
            }

            return null
        }

        /**
         * A null name returns null, since no analytics name is null.
         */
        fun fromAnalyticsName(name: String?): UserTypePermission? {
            UserTypePermission.values().forEach { permission ->
                if (permission.analyticsName == name) {
                    return permission
                }
            }

            return null
        }

        fun fromLabel(label: String?): UserTypePermission? {
            UserTypePermission.values().forEach { permission ->
                if (permission.label == label) {
                    return permission
                }
            }

            return null
        }
    }

    /**
     *
     * @return True if [other] is null or granted by this permission.
     */
    fun includes(other: UserTypePermission?): Boolean {
        if (other == null) {
            return true
        }

        // This when is exhaustive, so any new constant needs its own branch here. For example,
        // MINI_REG_PLUS.includes(FULL_REG_SILVER) is false.
        return when (this) {
            GUEST -> other == GUEST
            MINI_REG -> other == GUEST || other == MINI_REG
            MINI_REG_PLUS -> other == GUEST || other == MINI_REG || other == MINI_REG_PLUS
            FULL_REG_SILVER -> other == GUEST || other == MINI_REG || other == MINI_REG_PLUS || other == FULL_REG_SILVER
            FULL_REG_GOLD -> true
            MINI_TO_FULL_REG_GOLD_LIMBO -> true
        }
    }
}
