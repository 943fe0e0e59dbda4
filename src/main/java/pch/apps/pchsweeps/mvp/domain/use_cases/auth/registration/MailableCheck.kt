/*
 * Logs an email opt-in when the flag is true and emits the flag onward.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import rx.Single
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

class MailableCheck(val useCaseImpl: UpgradeToFullRegUseCaseImpl) : Func1<Boolean, Single<Boolean>> {
    /**
     * False emits false at once; true emits only after the opt-in log completes.
     */
    override fun call(mailable: Boolean): Single<Boolean> =
        if (mailable) useCaseImpl.logService.logEmailOptIn().toSingle(MailableValue(mailable))
        else ScalarSynchronousSingle.create(mailable)
}
