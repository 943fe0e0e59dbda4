/*
 * Routes a cached promo deep link by user permission. Silver full-registration users are only
 * asked to add a password. Everyone else gets a DEEP_LINK_CATCHED event, a hidden keyboard and a
 * finished activity. A promo key is then resolved: guests look up the fixed key "GUEST", while
 * other users have their plain credentials mapped to a gmt value through CredentialsGmtMapper,
 * which PromoKeyLookup then resolves. The resulting Single is subscribed twice. One subscription
 * posts DEEP_LINK_FINISHED, and the other, registered with the presenter, opens the promo.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.DeepLinkEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoServiceImpl
import pch.apps.pchsweeps.ui.authentication.SetPasswordDialog

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import timber.log.Timber

class CachedPromoPermissionAction(private val presenter: MainActivityPresenterImpl) : Action1<UserTypePermission> {
    override fun call(userTypePermission: UserTypePermission) {
        // Takes the silver branch and returns; no deep link events are sent for these users.
        if (userTypePermission == UserTypePermission.FULL_REG_SILVER) {
            presenter.attachedView?.showSetPasswordDialog(true, SetPasswordDialog.Types.ADD_PASSWORD_FROM_SILVER, null, null)
        } else {
            Timber.tag(QueueManagerService.TAG).d("DISPATCHING onPromoDeepLinkDetected DEEP_LINK_CATCHED")
            DeepLinkEventBus.getInstance().dispatchEvent(DeepLinkEventBus.Event(DeepLinkEventBus.Event.Type.DEEP_LINK_CATCHED), MainActivityPresenterImpl::class.java.simpleName)
            presenter.attachedView?.apply {
                hideKeyboard()
                // The activity is told to finish before the lookup starts, so results arrive
                // later; the view calls use ?. and are skipped when no view is attached.
                finishActivity()
            }
            val gmtObservable: Single<String>
            if (userTypePermission == UserTypePermission.GUEST) {
                gmtObservable = (presenter.promoService as PromoServiceImpl).checkPromoByKey("GUEST").map { it.promoKey }
            } else {
                // Logged-in users: resolve the promo from their plain credentials
                gmtObservable = (presenter.sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.PLAIN).map(CredentialsGmtMapper)
                        .flatMap(PromoKeyLookup(presenter))
            }
            // This subscription is not passed to addSubscription, and on failure it only logs, so
            // no DEEP_LINK_FINISHED event is sent.
            gmtObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<String> {
                override fun call(s: String?) {
                    // A null key is sent as an empty string.
                    DeepLinkEventBus.getInstance().dispatchEvent(DeepLinkEventBus.Event(DeepLinkEventBus.Event.Type.DEEP_LINK_FINISHED, s
                            ?: ""), MainActivityPresenterImpl::class.java.simpleName)
                }
            }, object : Action1<Throwable> {
                override fun call(t: Throwable?) {
                    Timber.tag(QueueManagerService.TAG).e(t, "Unable to resolve promo key for deep link event")
                }
            })
            // The dialog is dismissed on both success and failure of this lookup.
            presenter.addSubscription(gmtObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ s ->
                        presenter.attachedView?.gotoDeepLinkedPromo(s)
                        presenter.attachedView?.dismissDialog()
                    },
                            { error ->
                                Timber.tag(QueueManagerService.TAG).e(error, "Unable to login for promo browse")
                                presenter.attachedView?.dismissDialog()
                            }))

        }
    }
}
