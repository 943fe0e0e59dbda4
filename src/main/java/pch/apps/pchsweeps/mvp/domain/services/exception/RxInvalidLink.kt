/*
 * Unchecked exception whose message always says the access code is no longer valid and a new link
 * is needed.
 */
package pch.apps.pchsweeps.mvp.domain.services.exception

class RxInvalidLink : RuntimeException() {
    override val message: String
        get() = "Provided Access Code is no longer valid. Request new a new link."
}
