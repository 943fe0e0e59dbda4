/*
 * Turns registration validation outcomes into lists of Error objects wrapped in ValidationResult
 * streams. validateError maps one ValidationError to a single special-case Error; for the email
 * verification case it increments a stored counter through RegistrationDAO before emitting.
 * validateResponses collects errors from the field/database response and, when its flags ask for
 * them, from the address and email responses, all through the buildErrors extension. buildErrors
 * branches on each response's status code, gets field codes from toFieldCodes and gets message
 * text from resolveMessage, where a configured message overrides the server's text.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.Error
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.FieldCode
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.LiteAddress
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.SpecialCaseDataTypes
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.SpecialCaseTypes
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.ValidationResult
import pch.apps.pchsweeps.mvp.model.app_load.RegistrationError
import pch.apps.pchsweeps.mvp.model.authentication.AddressWrapper
import pch.apps.pchsweeps.mvp.model.authentication.ErrorResponse
import pch.apps.pchsweeps.mvp.model.authentication.ValidationError
import pch.apps.pchsweeps.mvp.model.authentication.ValidationResponse
import pch.apps.pchsweeps.mvp.model.authentication.ValidationResponses
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAO
import rx.Observable
import rx.Single

/**
 * Holds no state of its own beyond the DAO, which is used only to read and write the PSTSUP
 * counter.
 */
class UserRegistrationErrorHandlerServiceImpl(
    private val registrationDAO: RegistrationDAO
) :
    UserRegistrationErrorHandlerService {

    /**
     * The result always has validity false and exactly one Error, even when no branch below
     * matches.
     */
    override fun validateError(validationError: ValidationError): Observable<ValidationResult> {
        return Observable.fromCallable {
            // The branches are checked in order and the first match wins, so a ValidationError
            // with both ipBlockPSTIP and verifyEmailPSTSUP set yields IP_BLOCK_PSTIP and never
            // touches the counter.
            return@fromCallable when {
                !validationError.ipBlockPSTIP.isNullOrEmpty() -> Error(
                    specialCase = SpecialCaseTypes.IP_BLOCK_PSTIP
                )
                !validationError.verifyEmailPSTSUP.isNullOrEmpty() -> Error(
                    specialCase = SpecialCaseTypes.EMAIL_VALIDATION_PSTSUP,
                    specialCaseData = hashMapOf(SpecialCaseDataTypes.REF_CODE_EMAIL_VERIFICATION_PSTSUP to validationError.verifyEmailPSTSUP)
                )
                // The code is compared as a string, so only the exact texts match.
                validationError.code == "1220" || validationError.code == "1221" -> Error(
                    specialCase = SpecialCaseTypes.INVALID_AUTH_TICKET
                )
                else -> Error(
                    specialCase = SpecialCaseTypes.UNSUPPORTED_ERROR
                )
            }
        }.flatMapSingle {
            // The DAO calls are RxJava 2 types, converted here to a v1 Single; the toSingle lambda
            // re-emits the outer Error once the write completes, so a stored count of 2 becomes 3
            // and then the same Error is passed on.
            return@flatMapSingle if (it.specialCase == SpecialCaseTypes.EMAIL_VALIDATION_PSTSUP) {
                // Increments the stored PSTSUP counter before emitting the error
                RxJavaInterop.toV1Single(
                    registrationDAO.getPSTSUPCounter()
                        .flatMap { currentCount ->
                            registrationDAO.setPSTSUPCounter(
                                currentCount + 1
                            ).toSingle { it }
                        }
                )
            } else {
                // Every other special case passes through unchanged without touching storage.
                Single.just(it)
            }
        }.map {
            return@map ValidationResult(false, arrayListOf(it))
        }
    }

    /**
     * The flags decide whether the address and email sub-responses are inspected; the
     * field/database response is always inspected when the overall result is invalid.
     */
    override fun validateResponses(
        validationResponses: ValidationResponses,
        errorMessages: Map<Int, RegistrationError?>,
        hasAddress: Boolean,
        hasEmail: Boolean
    ): Observable<ValidationResult> {
        return Observable.fromCallable {
            // An overall valid response short-circuits, so no sub-response is examined and the
            // error list stays at its default.
            return@fromCallable if (validationResponses.isValid) {
                ValidationResult(true)
            } else {
                val errors = arrayListOf<Error>()

                // Uses the FIELD type with no suggestions, so a suggestion status here goes
                // through the non-address path without generic suggestions.
                errors.addAll(validationResponses.fieldOrDatabaseValidationResponse.buildErrors(errorMessages = errorMessages))

                if (hasAddress) {
                    errors.addAll(
                        validationResponses.addressValidationResponse.buildErrors(
                            addressSuggestions = validationResponses.addressSuggestions,
                            errorMessages = errorMessages,
                            type = ValidationType.ADDRESS
                        )
                    )
                }

                if (hasEmail) {
                    errors.addAll(
                        validationResponses.emailValidationResponse.buildErrors(
                            emailSuggestions = validationResponses.emailSuggestions,
                            errorMessages = errorMessages,
                            type = ValidationType.EMAIL
                        )
                    )
                }

                // Validity is recomputed from the collected errors, so an invalid overall response
                // can still come back valid if every inspected sub-response is null or has OK
                // status.
                ValidationResult(errors.isEmpty(), errors)
            }
        }
    }

    /**
     * These are the status values buildErrors compares against statusResponse.code to choose a
     * branch; OK means the responses are skipped entirely.
     */
    private enum class StatusCodes(val code: Int) {
        OK(82),
        INVALID_DATA(81),
        INVALID_DATA_2(85),
        NOT_ELIGIBLE(86),
        SUGGESTIONS(84),
        AUTO_FIX_SUGGESTIONS(83),
        UNSUPPORTED_ERROR(91),
        SUSPICIOUS_EMAIL(94),
        SUSPICIOUS_EMAIL_WITH_SUGGESTION(95)
    }

    /**
     * Only ADDRESS changes behaviour in buildErrors; EMAIL and FIELD both take the non-address
     * suggestion path.
     */
    private enum class ValidationType {
        EMAIL,
        ADDRESS,
        FIELD,
    }

    private fun ValidationResponse?.buildErrors(
        addressSuggestions: Array<AddressWrapper>? = null,
        emailSuggestions: Array<String>? = null,
        errorMessages: Map<Int, RegistrationError?>,
        type: ValidationType = ValidationType.FIELD
    ): List<Error> {
        // A missing sub-response contributes no errors instead of failing.
        if (this == null) {
            return arrayListOf()
        }

        val errors = arrayListOf<Error>()

        // With OK status any listed responses are ignored.
        if (statusResponse.code != StatusCodes.OK.code) {
            for (errorResponse in responses) {
                // A response code that maps to a special case takes priority over the status
                // branches, and continue skips them for that response.
                val specialCaseType = SpecialCaseTypes.fromCode(errorResponse.code)
                if (specialCaseType != null) {
                    errors.add(
                        Error(
                            specialCase = specialCaseType,
                            errorMessage = resolveMessage(errorResponse.message, errorResponse.code, errorMessages)
                        )
                    )
                    continue
                }

                // These statuses produce one Error per field code, all with the same resolved
                // message.
                if (statusResponse.code == StatusCodes.INVALID_DATA.code || statusResponse.code == StatusCodes.INVALID_DATA_2.code || statusResponse.code == StatusCodes.NOT_ELIGIBLE.code || statusResponse.code == StatusCodes.SUSPICIOUS_EMAIL.code) {
                    for (fieldCode in errorResponse.toFieldCodes(failureFieldCodes)) {
                        errors.add(
                            Error(
                                fieldCode = fieldCode,
                                errorMessage = resolveMessage(errorResponse.message, errorResponse.code, errorMessages)
                            )
                        )
                    }
                } else if (statusResponse.code == StatusCodes.SUGGESTIONS.code || statusResponse.code == StatusCodes.SUSPICIOUS_EMAIL_WITH_SUGGESTION.code) {
                    // toFieldCodes never returns an empty list, so first() cannot throw here; an
                    // UNSPECIFIED code is shown on ADDRESS_1 instead.
                    if (type == ValidationType.ADDRESS) {
                        val fieldCode =
                            errorResponse.toFieldCodes(failureFieldCodes).first().let {
                                if (it == FieldCode.UNSPECIFIED) {
                                    FieldCode.ADDRESS_1
                                } else {
                                    it
                                }
                            }

                        val message = resolveMessage(errorResponse.message, errorResponse.code, errorMessages)
                        val liteAddresses = arrayListOf<LiteAddress>()
                        // A null suggestion array yields an empty list, and a suggestion without
                        // an address yields a LiteAddress with all fields null.
                        addressSuggestions?.forEach {
                            liteAddresses.add(
                                LiteAddress(
                                    address = it.address?.addressLine1,
                                    unitNumber = it.address?.addressLine2,
                                    city = it.address?.city,
                                    state = it.address?.state,
                                    zipCode = it.address?.zipCode
                                )
                            )
                        }

                        errors.add(
                            Error(
                                fieldCode = fieldCode,
                                addressSuggestions = liteAddresses,
                                errorMessage = message
                            )
                        )

                        // Every other code from getAddressCodes gets an Error with an empty
                        // message, so with CITY chosen the suggestions sit on CITY and the
                        // remaining address fields are flagged without text.
                        for (otherCodes in FieldCode.getAddressCodes()) {
                            if (fieldCode != otherCodes) {
                                errors.add(
                                    Error(
                                        fieldCode = otherCodes,
                                        errorMessage = ""
                                    )
                                )
                            }
                        }

                    } else {
                        // Only the first field code gets an error, carrying a copy of the email
                        // suggestions.
                        errorResponse.toFieldCodes(failureFieldCodes).firstOrNull()
                            ?.let { fieldCode ->
                                errors.add(
                                    Error(
                                        fieldCode = fieldCode,
                                        genericSuggestions = emailSuggestions?.toMutableList(),
                                        errorMessage = resolveMessage(errorResponse.message, errorResponse.code, errorMessages)
                                    )
                                )
                            }
                    }
                } else if (statusResponse.code == StatusCodes.AUTO_FIX_SUGGESTIONS.code) {
                    // Each field code gets the matching part of the first address suggestion as
                    // its single generic suggestion; the message is looked up by the
                    // AUTO_FIX_SUGGESTIONS status code rather than the response's own code.
                    for (fieldCode in errorResponse.toFieldCodes(failureFieldCodes)) {
                        errors.add(
                            Error(
                                specialCase = SpecialCaseTypes.AUTO_CORRECT_ADDRESS,
                                fieldCode = fieldCode,
                                genericSuggestions = arrayListOf(addressSuggestions?.firstOrNull().let {
                                    when (fieldCode) {
                                        FieldCode.ADDRESS_1 -> it?.address?.addressLine1 ?: ""
                                        FieldCode.ADDRESS_2 -> it?.address?.addressLine2 ?: ""
                                        FieldCode.CITY -> it?.address?.city ?: ""
                                        FieldCode.STATE -> it?.address?.state ?: ""
                                        FieldCode.ZIP_CODE -> it?.address?.zipCode ?: ""
                                        else -> ""
                                    }
                                }),
                                errorMessage = resolveMessage(errorResponse.message, StatusCodes.AUTO_FIX_SUGGESTIONS.code, errorMessages)
                            )
                        )
                    }
                } else {
                    // Any other non-OK status becomes an unsupported error whose message is looked
                    // up under the special case's code rather than the response code.
                    errors.add(
                        Error(
                            specialCase = SpecialCaseTypes.UNSUPPORTED_ERROR,
                            errorMessage = resolveMessage(errorResponse.message, SpecialCaseTypes.UNSUPPORTED_ERROR.code, errorMessages)
                        )
                    )
                }
            }
        }

        return errors
    }

    /**
     * A field code of 0 or 10 defers to the response-level failure list, and codes that FieldCode
     * cannot map are dropped; for example, a list with one known and one unknown code gives one
     * FieldCode. The result is never empty, because UNSPECIFIED fills in when nothing maps.
     */
    internal fun ErrorResponse.toFieldCodes(fieldCodes: Array<Int>?): List<FieldCode> {
        return if (fieldCode == 0 || fieldCode == 10) {
            val codes = arrayListOf<FieldCode>()
            fieldCodes?.forEach {
                FieldCode.fromCode(it)?.let {
                    codes.add(it)
                }
            }

            if (codes.isEmpty()) {
                return arrayListOf<FieldCode>(FieldCode.UNSPECIFIED)
            }

            codes
        } else {
            // A direct field code that FieldCode cannot map also becomes UNSPECIFIED.
            arrayListOf(FieldCode.fromCode(fieldCode) ?: FieldCode.UNSPECIFIED)
        }
    }

    // A configured message for the code wins; if one is configured without text, the result is empty
    internal fun resolveMessage(message: String?, code: Int?, errorMessages: Map<Int, RegistrationError?>?): String {
        // A key mapped to null counts as not configured, so the server message is used; a null map
        // does the same.
        val registrationError = errorMessages?.get(code)
        return if (registrationError != null) {
            registrationError.message ?: ""
        } else {
            // A null server message becomes an empty string, so the result is never null.
            message ?: ""
        }
    }
}
