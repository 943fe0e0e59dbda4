/*
 * Packs the three zipped values into a ViewInitHolder in zip order, so the argument order must
 * match onViewInit's sources.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import io.reactivex.functions.Function3

internal object ViewInitCombiner : Function3<Any, Any, Any, Any> {
    override fun apply(carouselList: Any, carouselPathSelected: Any, isTestingModeOn: Any): Any {
        // A wrong type throws here; the List cast checks only List and not the String elements.
        return SecretSpotPresenterImpl.ViewInitHolder(
                carouselList as List<String>,
                carouselPathSelected as String,
                isTestingModeOn as Boolean)
    }
}
