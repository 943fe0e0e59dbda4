/*
 * Handles a processed promo result after dismissing the dialog. A non-null URL marks the user
 * signed in and opens that URL. A null result dismisses all dialogs instead.
 */
package pch.apps.pchsweeps.mvp.presenter

class ProcessPromoActivityHandler(private val mainActivityPresenterImpl: MainActivityPresenterImpl) : rx.functions.Action1<Any>{
        override fun call(p1: Any?) {
            p1 as String?
            mainActivityPresenterImpl.attachedView?.dismissDialog()
            if(p1!=null){
                mainActivityPresenterImpl.onUserSignedIn(false, false)
                mainActivityPresenterImpl.attachedView?.openUrl(p1)
            }else{

                mainActivityPresenterImpl.attachedView?.dismissDialogs()

            }
        }
}
