/*
 * Maps form fields to integer codes and back; the codes are not in declaration order, so lookups
 * match by value rather than by position.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model

enum class FieldCode(val code: Int) {

    TITLE(11),
    FIRST_NAME(12),
    LAST_NAME(13),

    EMAIL(20),
    CONFIRM_EMAIL(21),

    PASSWORD(22),
    CONFIRM_PASSWORD(23),

    ADDRESS_1(14),
    ADDRESS_2(15),
    CITY(16),
    STATE(17),
    ZIP_CODE(18),

    DOB(24),

    UNSPECIFIED(9999);

    companion object {

        /**
         * Scans every constant and returns the first whose code matches; an unlisted code such as
         * 19 yields null, not UNSPECIFIED.
         */
        fun fromCode(code: Int): FieldCode? {
            values().forEach {
                if (it.code == code) {
                    return it
                }
            }

            return null
        }

        /**
         * Builds a new mutable list on each call, so a caller can change it without affecting
         * later calls.
         */
        fun getAddressCodes(): ArrayList<FieldCode> {
            return arrayListOf(
                ADDRESS_1,
                ADDRESS_2,
                CITY,
                STATE,
                ZIP_CODE
            )
        }
    }
}
