/*
 * Returns each Completable it is given unchanged, as an RxJava 2 Function.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.track

import io.reactivex.Completable
import io.reactivex.functions.Function

object CompletableIdentity : Function<Completable, Completable> {
    override fun apply(completable: Completable) = completable
}
