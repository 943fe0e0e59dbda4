/*
 * Drives the header view. init merges the app-load config and the ad preferences URL into a Tuple4
 * of links, which HeaderTextAction hands to the view, while ErrorAction sends failures to
 * reportError. Work is subscribed on the IO scheduler and observed on the Android main thread, so
 * view calls run on the UI thread. Link-click tracking reports its failures through the same
 * reportError path.
 */
package pch.apps.pchsweeps.mvp.presenter

import com.crashlytics.android.Crashlytics
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.ShowAdPreferenceUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHeaderViewClickUseCase
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.HeaderView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import retrofit2.HttpException
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber

class HeaderViewPresenterImpl(private val appDataService: AppDataService,
                              private val showAdPreferenceUseCase: ShowAdPreferenceUseCase,
                              private val trackHeaderViewClickUseCase: TrackHeaderViewClickUseCase,
                              pathInterface: ActionPathHelper

) : RX1PresenterImpl<HeaderView>(pathInterface), HeaderViewPresenter {


    /**
     * Only a retrofit HttpException gets the network message; any other Throwable, such as an
     * IOException from a timeout, falls to the general one, and with no attached view only the
     * logging happens.
     */
    fun reportError(e: Throwable) {
        Timber.e(e, "ERROR!!!!")
        Crashlytics.logException(e)
        // Network failures get their own message, everything else a generic one
        if (e is HttpException) {
            attachedView?.showMessage(ERRORS.NETWORK_ERROR.code)
        } else {
            attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }


    /**
     * The links come from the app-load config and the ad preferences URL, through TupleCombiner.
     */
    override fun init() {
        // combineLatest waits for both sources to emit once, then rebuilds the tuple on each later
        // emission, so the header refreshes whenever either source changes.
        subscribeObservableWithCallbacks(Observable.combineLatest(appDataService.getAppLoadManager(),
                showAdPreferenceUseCase.getAdPreferencesUrl().toObservable(), TupleCombiner())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                HeaderTextAction(this), ErrorAction(this))
    }

    override fun trackLinkClick(option: NavigationLogService.HeaderLinkOption) {
        // The use case returns an RxJava 2 Completable; the interop call adapts it to RxJava 1 for
        // this presenter's base subscribe helper.
        subscribeCompletable(RxJavaInterop.toV1Completable(trackHeaderViewClickUseCase.trackHeaderLinkClick(option))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                actionOnError = Action1<Throwable> {
                    reportError(it)
                })
    }


    /**
     * Value holder for the combined header links; equals and hashCode compare all four fields, and
     * null fields are allowed.
     */
    class Tuple4<out T1, out T2, out T3, out T4>(val first: T1, val second: T2, val third: T3, val forth: T4) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires an exact class match, so a subclass instance never equals a Tuple4.
            if (other?.javaClass != javaClass) return false

            other as Tuple4<*, *, *, *>

            if (first != other.first) return false
            if (second != other.second) return false
            if (third != other.third) return false
            if (forth != other.forth) return false

            return true
        }

        override fun hashCode(): Int {
            // Null fields hash as 0; for example, first hashing to 1 with the rest null gives
            // 1*31*31*31 = 29791.
            var result = first?.hashCode() ?: 0
            result = 31 * result + (second?.hashCode() ?: 0)
            result = 31 * result + (third?.hashCode() ?: 0)
            result = 31 * result + (forth?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Tuple4(first=$first, second=$second, third=$third, forth=$forth)"
        }


    }

}
