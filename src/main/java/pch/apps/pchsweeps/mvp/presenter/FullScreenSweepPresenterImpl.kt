/*
 * Loads the base URL and the user's first name together, then styles the full-screen sweep screen
 * from the view's sweep action: a gradient background, two text lines, a remote image and a
 * bordered action button. Both sources are zipped into a Holder, so the screen is filled only
 * after each has emitted. Loading runs on the io scheduler and the callbacks on the main thread,
 * because they touch views. Errors passed to the error callback are logged and shown as a general
 * error code.
 */
package pch.apps.pchsweeps.mvp.presenter

import androidx.core.content.res.ResourcesCompat
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.FullScreenSweepView
import pch.apps.pchsweeps.ui.sweeps.FullScreenSweepFragment
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl
import pch.apps.pchsweeps.utils.UrlUtils
import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.android.schedulers.AndroidSchedulers

import rx.Observable
import rx.Single
import rx.functions.Action1
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * The services and the attached view are later cast to AppDataServiceImpl, SessionServiceImpl and
 * FullScreenSweepFragment, so other implementations fail with a ClassCastException inside
 * initData.
 */
class FullScreenSweepPresenterImpl constructor(helper: ActionPathHelper,
                                               private val appDataService: AppDataService, private val sessionService: SessionService) : RX1PresenterImpl<FullScreenSweepView>(helper), FullScreenSweepPresenter {

    /**
     * Combines the base URL with the user's first name and fills the sweep screen with the
     * configured texts, colors and image.
     */
    fun initData() {
        // The black mask is set to DISABLE, tagged with this class name, before any data is
        // requested.
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, FullScreenSweepPresenterImpl::class.java.name)
        // The non-null assertion on baseUrl throws inside the stream when it is missing, which
        // sends control to the error callback rather than the success one.
        val model = (appDataService as AppDataServiceImpl).loadAppLoadManager(false, false)
                .map({appLoadManager  -> (appLoadManager as AppLoadManager).baseUrl!!})
        // Zip pairs the first value from each source, so if either source never emits, neither
        // callback runs.
        val obsData = Observable.zip(model, (sessionService as SessionServiceImpl).getUserFirstName().toObservable(),
                { t1, t2 -> Holder(t1, t2) }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        subscribeObservableWithCallbacks(obsData,
                /* success */ Action1 { it ->
                    val t = it as Holder

                    // The view may have been detached while loading, so all UI work is skipped
                    // when no view is attached.
                    val mvpView = attachedView
                    if (mvpView != null) {

                        val firstName = t.firstName
                        val baseUrl = t.baseUrl
                        ((mvpView as FullScreenSweepFragment).progressDialog as PCHAppProgressDialogImpl?)?.dismiss()
                        mvpView.mainActivity?.setHeaderVisible(false)
                        mvpView.mainActivity?.setLoadingVisible(mvpView.blackBarStatus.toBoolean())
                        // Both gradient colors must be strings Color.parseColor accepts, such as
                        // "#RRGGBB"; the start color is at the top and the end color is at the
                        // bottom.
                        val gd = GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor(mvpView.sweepAction?.pchAppBackgroundGradientStart), Color.parseColor(mvpView.sweepAction?.pchAppBackgroundGradientEnd)))
                        val llSweepScreen = mvpView.requireView().findViewById<LinearLayout>(R.id.llSweepScreen)
                        llSweepScreen.background = gd
                        // Every "%" in the text is removed, not only those around the placeholder.
                        // For example, "Hi %firstname%!" with the name Ann becomes "Hi firstname!"
                        // and then "Hi Ann!".
                        if (mvpView.sweepAction?.pchAppFsSweepsLine1?.contains("firstname") == true) {
                            mvpView.requireView().findViewById<TextView>(R.id.tvLine1).text = mvpView.sweepAction?.pchAppFsSweepsLine1?.replace("%".toRegex(), "")?.replace("firstname", firstName)
                        } else {
                            mvpView.requireView().findViewById<TextView>(R.id.tvLine1).text = mvpView.sweepAction?.pchAppFsSweepsLine1
                        }

                        mvpView.requireView().findViewById<TextView>(R.id.tvLine2).text = mvpView.sweepAction?.pchAppFsSweepsLine2
                        // Both text lines take the button text color; there is no separate color
                        // for the lines.
                        mvpView.requireView().findViewById<TextView>(R.id.tvLine1)!!.setTextColor(Color.parseColor(mvpView.sweepAction?.pchAppButtonTextColor))
                        mvpView.requireView().findViewById<TextView>(R.id.tvLine2)!!.setTextColor(Color.parseColor(mvpView.sweepAction?.pchAppButtonTextColor))
                        // The image URL is the host part returned by hostBaseUrl followed by the
                        // rectangle image path. NO_CACHE stops Picasso from reading or storing
                        // this image in its memory cache.
                        Picasso.with(mvpView.context)
                                .load(UrlUtils.hostBaseUrl(baseUrl) + mvpView.sweepAction?.pchAppImageRectangle)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into((mvpView.requireView().findViewById<ImageView>(R.id.ivRectangleImage) as ImageView)!!)
                        mvpView.requireView().findViewById<AnimatedButton>(R.id.btnAction).text = mvpView.sweepAction?.pchAppButtonText?.toUpperCase()
                        mvpView.requireView().findViewById<AnimatedButton>(R.id.btnAction).setTextColor(Color.parseColor(mvpView.sweepAction?.pchAppButtonTextColor))
                        // The border drawable is tinted with the border color, using SRC_ATOP,
                        // before it becomes the button background.
                        val border = ResourcesCompat.getDrawable(mvpView.resources, R.drawable.sweeps_border, null)
                        border?.setColorFilter(Color.parseColor(mvpView.sweepAction?.pchAppButtonBorderColor), PorterDuff.Mode.SRC_ATOP)
                        mvpView.requireView().findViewById<AnimatedButton>(R.id.btnAction)!!.setBackground(border)
                    }

                },
                /* error */ Action1 { it ->
                    val t: Throwable? = it as Throwable
                    // The failure is logged first, and a message is shown only if a view is still
                    // attached.
                    Timber.e(t, "Error fetching data")
                    val mvpView = attachedView
                    if (mvpView != null) {
                        mvpView.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
                    }
                })
    }




    /**
     * Holds one zipped result: the base URL and the first name. Equality and hashing use both
     * fields, so two holders with the same values are equal.
     */
    class Holder(val baseUrl: String, val firstName: String) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Holder) return false

            if (baseUrl != other.baseUrl) return false
            if (firstName != other.firstName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = baseUrl.hashCode()
            result = 31 * result + firstName.hashCode()
            return result
        }

        override fun toString() =
            "Holder(" +
                "baseUrl=$baseUrl, " +
                "firstName=$firstName)"
    }
}
