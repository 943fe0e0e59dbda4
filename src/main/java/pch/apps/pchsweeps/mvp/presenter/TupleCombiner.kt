/*
 * Casts combineLatest's two inputs to the app-load manager and the ad preferences URL, and packs
 * four link URLs into a Tuple4.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import rx.functions.Func2

class TupleCombiner : Func2<Any, Any, HeaderViewPresenterImpl.Tuple4<String, String, String, String>> {
    override fun call(t1: Any, t2: Any): HeaderViewPresenterImpl.Tuple4<String, String, String, String> {
        val manager = t1 as AppLoadManager
        val autoHandler = t2 as String
        // A null v26Config throws here, ending the stream with an error that reportError shows as
        // the general message.
        val mv26Config = manager.v26Config!!._general
        return HeaderViewPresenterImpl.Tuple4(mv26Config.termsOfUseURL, mv26Config.privacyURL, autoHandler, mv26Config.doNotSellUrl)
    }

}
