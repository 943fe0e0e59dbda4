/*
 * Holds one validation failure; every property defaults to null or false, so callers set only the
 * field code, special case, suggestions or message that apply.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model

data class Error(
    val specialCase: SpecialCaseTypes? = null,
    val specialCaseData: Map<SpecialCaseDataTypes, Any>? = null,
    val fieldCode: FieldCode? = null,
    val genericSuggestions: List<String>? = null,
    val addressSuggestions: List<LiteAddress>? = null,
    val errorMessage: String? = null,
    val isOptional: Boolean = false
)
