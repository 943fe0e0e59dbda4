/*
 * Supplies a fixed Boolean, used as the value emitted when a completable finishes.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import rx.functions.Func0

class MailableValue(val value: Boolean) : Func0<Boolean> {
    override fun call(): Boolean = value
}
