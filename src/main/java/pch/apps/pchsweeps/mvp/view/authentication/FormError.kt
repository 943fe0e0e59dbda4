package pch.apps.pchsweeps.mvp.view.authentication

import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.FieldCode
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.LiteAddress

/**
 * Holds the error code and message to be displayed on the form.
 */
data class FormError(val fieldCode: FieldCode,val message: String, val suggestions: List<String>? = null, val addressSuggestions: List<LiteAddress>? = null, val autoFill: Boolean = false)
