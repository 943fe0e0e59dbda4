/*
 * Signs a user in through a form view. Construction inflates the layout and wires the click
 * handlers. Attaching to a window joins the activity's injection scope through the inner helper,
 * and detaching leaves it. The injected presenter then calls back through the UserLoginView
 * methods to show progress, errors and success. The componentKey field is kept in saved state so
 * that the helper reads back the same key after a restore.
 */
package pch.apps.pchsweeps.ui.authentication

import pch.apps.libraries.ui.utils.ResourceHandlerImpl
import app.sdk.bridge.AppCallBridge
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText
import com.robinhood.ticker.TickerUtils

import icepick.State

import java.util.HashMap

import javax.inject.Inject

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.mvp.presenter.UserLoginPresenter
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.UserLoginView
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import unnamed.SignInClickListener

class SignInView : FormView, UserLoginView {

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    @Inject
    lateinit var resourceHandler: ResourceHandler

    @Inject
    lateinit var pchAppProgressDialog: PCHAppProgressDialog

    @JvmField
    @State
    var componentKey: String? = null

    private lateinit var daggerInjector: DaggerInjectorForViewGroup

    @Inject
    lateinit var presenter: UserLoginPresenter

    var forgotPasswordListener: UpgradeUserDialog.ForgotPasswordListener? = null

    // Caches view lookups by id
    private var viewCache: HashMap<Int, View?>? = null

    private fun getMainActivity(): MainActivityI? {
        // A non-null context that is not a MainActivityI makes this cast throw; the method returns
        // null only when the context is null.
        return context as MainActivityI?
    }

    override fun startVerifyEmailFlow(refCode: String) {
        pchAppProgressDialog.dismiss()
        // The done callback casts the context without a null check, unlike getMainActivity, so a
        // context of another type throws when the dialog finishes.
        ValidateEmailDialog(context, ValidateEmailView.DialogType.VERIFY, doneCallback = { (context as MainActivityI).onTreasureChestDismissed() }).apply {
            this.subtitle = refCode
        }.show()
    }

    override fun showErrorResource(resId: Int) {
        // This cast requires the injected handler to be a ResourceHandlerImpl, and the popup gets
        // an empty title.
        val message = (resourceHandler as ResourceHandlerImpl).getErrorMessage(resId)
        PopupGeneric(context, "", message).apply {
            setIconResource(R.drawable.ic_default)
            setCancelable(false)
            hideCloseButton = true
        }.show()
    }

    private fun initViews() {
        daggerInjector = DaggerInjectorForViewGroup()
        // The layout must be inflated before the lookups below, because casting a null lookup to
        // TextView or AnimatedButton throws.
        daggerInjector.inflateLayout(this, false)
        (findCachedView(R.id.lblForgotClickHere) as TextView).apply {
            TickerUtils.applyUnderline(this)
            // Both click handlers use SignInClickListener with this view and differ only by the
            // integer, 0 here and 1 for submit.
            setOnClickListener(SignInClickListener(0, this@SignInView))
        }
        // Reads the email and password at click time and signs in.
        (findCachedView(R.id.btnSubmit) as AnimatedButton).setOnClickListener(SignInClickListener(1, this@SignInView))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout editor preview the injection step is skipped.
        if (!isInEditMode) {
            daggerInjector.attachToParent((context as ComponentExposer).getComponentKey(), this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This runs on every detach, so a later re-attach goes through attachToParent again.
        daggerInjector.detach()
    }

    override fun onFormReady() {}

    fun setEmail(email: String) {
        (findCachedView(R.id.editTextEmail) as TextInputEditText).setText(email)
    }

    fun setOnForgotPasswordListener(block: (String) -> Unit) {
        // Each call replaces any earlier listener and adapts the lambda to the interface.
        forgotPasswordListener = object : UpgradeUserDialog.ForgotPasswordListener {
            override fun onForgotPasswordClicked(email: String) {
                block(email)
            }
        }
    }

    override fun onLoginSuccess() {
        // The progress dialog is dismissed first, then the bridge is told of the sign-in only if
        // the context is a main activity, and the success event is always reported.
        pchAppProgressDialog.dismiss()
        getMainActivity()?.let { mainActivity ->
            AppCallBridge.onUserSignedWithDefaults(mainActivity)
        }
        presenter.onRegistrationEvent("SignIn_Success")
    }

    override fun showMessage(messageKey: Int) {
        pchAppProgressDialog.dismiss()
        // Unlike showDialog, this method also dismisses the progress dialog before it shows the
        // popup.
        AppCallBridge.createViewErrorWrapperSimple(this, resourceHandler, messageKey).popup.show()
    }

    override fun showDialog(title: Int, optionLabel: String, callback: () -> Unit) {
        AppCallBridge.createViewErrorWrapper(this, resourceHandler, title, optionLabel, callback).popup.show()
    }

    /**
     * Memoizes findViewById by id in a lazily created map; a second call for btnSubmit returns the
     * stored view, and the map is never cleared.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // Misses are cached as null too, yet the null check makes the next call for that id search
        // again.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Connects BaseDaggerView to this view, supplying the presenter, the layout, the context and
     * the component-key storage.
     */
    private inner class DaggerInjectorForViewGroup : BaseDaggerView<UserLoginView, SignInView, ActivityViewInjectorComponent, ActivityInjectorComponent>() {

        override fun getComponentKey(): String? = this@SignInView.componentKey

        override fun setComponentKey(key: String?) {
            this@SignInView.componentKey = key
        }

        override fun createComponent(parentComponent: ActivityInjectorComponent): ActivityViewInjectorComponent {
            return parentComponent.newActivityViewInjectorComponent()
        }

        override fun getPresenter(): Presenter<UserLoginView> {
            return this@SignInView.presenter
        }

        override fun inject(component: ActivityViewInjectorComponent, viewGroup: SignInView) {
            // The viewGroup argument goes unused; the outer view is always the one injected.
            component.inject(this@SignInView)
        }

        override fun getContext(): Context {
            return this@SignInView.context
        }

        override fun getLayoutId(): Int {
            return R.layout.view_signin_form;
        }

        override fun getView(): UserLoginView {
            return this@SignInView
        }

    }
}
