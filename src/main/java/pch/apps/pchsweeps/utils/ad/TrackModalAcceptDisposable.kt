package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Predicate
import timber.log.Timber

internal object TrackModalAcceptDisposable : Predicate<Throwable> {
    override fun test(throwable: Throwable): Boolean {
        Timber.d.b(throwable, "error trying to log Rewarded Video Accept")
        return true
    }
}
