/*
 * Special error cases, each keyed by an integer code.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model

enum class SpecialCaseTypes(val code: Int) {
    EMAIL_VALIDATION_PSTSUP(1),
    MANDATE_PASSWORD(92003),
    ACCOUNT_EXIST_WITH_PASSWORD(92001),
    ACCOUNT_EXIST_WITH_PASSWORD2(92002),
    SUSPICIOUS_EMAIL(2),
    AUTO_CORRECT_ADDRESS(3),
    IP_BLOCK_PSTIP(4),
    INVALID_AUTH_TICKET(5),

    UNSUPPORTED_ERROR(10);

    companion object {
        /**
         * Scans the constants and matches by code: 92001 gives ACCOUNT_EXIST_WITH_PASSWORD, while
         * an unlisted code such as 6 gives null rather than UNSUPPORTED_ERROR.
         */
        fun fromCode(code: Int): SpecialCaseTypes? {
            values().forEach {
                if (it.code == code) {
                    return it
                }
            }

            return null
        }
    }
}
