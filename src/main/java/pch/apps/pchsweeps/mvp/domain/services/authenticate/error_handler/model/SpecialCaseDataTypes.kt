/*
 * Keys for the extra data map attached to an Error's special case.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model

enum class SpecialCaseDataTypes {
    REF_CODE_EMAIL_VERIFICATION_PSTSUP
}
