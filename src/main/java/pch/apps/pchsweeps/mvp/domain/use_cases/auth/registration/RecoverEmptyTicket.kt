package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import rx.Single
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

// Any failure while fetching the ticket falls back to an empty ticket.
object RecoverEmptyTicket : Func1<Throwable, Single<String>> {
    /**
     * The empty string is what UpgradeAuthTicketStep treats as no ticket.
     */
    override fun call(e: Throwable): Single<String> = ScalarSynchronousSingle.create("")
}
