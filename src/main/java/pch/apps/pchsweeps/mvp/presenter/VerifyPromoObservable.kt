package pch.apps.pchsweeps.mvp.presenter

import com.robinhood.ticker.TickerUtils
import hu.akarnokd.rxjava.interop.RxJavaInterop
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

class VerifyPromoObservable(private val mainActivityPresenterImpl: MainActivityPresenterImpl) : Func1<Any?, Any?> {
    override fun call(p1: Any?): Any {
        // A null promo value skips enqueueing and becomes a single emitting null, so downstream
        // still receives one item.
        p1 as String?
        return p1?.let{
            // Converts the enqueue result to an rx.Single and maps it back to the promo value
            RxJavaInterop.toV1Single(mainActivityPresenterImpl.enqueueAllUseCase.enqueueAll())
                .map(PromoValueFunc(it))
        }?:
        ScalarSynchronousSingle.create(p1)
    }

}
