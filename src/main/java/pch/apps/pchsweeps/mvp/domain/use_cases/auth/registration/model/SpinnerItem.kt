/*
 * Pairs a spinner's shown label with the code behind that choice.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model

data class SpinnerItem(val displayName: String, val code: String)
