/*
 * Shows a form for entering and repeating a password, checks that the two entries match, and
 * passes them, together with an optional pair of stored passwords, to the presenter. The presenter
 * answers through the view contract methods, which end the progress spinner and then either notify
 * the bound listener or show an error popup. bind must run before the view is attached or
 * submitted, because both the type and the listener are read at those points. An inner injector
 * inflates the layout at construction, joins the hosting activity's component on attach, and
 * detaches on removal.
 */
package pch.apps.pchsweeps.ui.authentication

import app.sdk.bridge.AppCallBridge
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.robinhood.ticker.TickerUtils
import icepick.State
import javax.inject.Inject
import kotlinx.android.synthetic.main.set_password_modal.view.*
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.presenter.SetPasswordPresenter
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.cons.ERRORS

class SetPasswordView : FormView, pch.apps.pchsweeps.mvp.view.SetPasswordView {
    /**
     * Null when bind got no pair; the submit handler then sends null for both extra presenter
     * arguments.
     */
    private var passwords: Pair<String, String>? = null
    /**
     * lateinit, so attaching, submitting or receiving a presenter result before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: SetPasswordDialog.ModalListener
    private lateinit var addPasswordType: SetPasswordDialog.Types

    @Inject
    lateinit var presenter: SetPasswordPresenter

    @Inject
    lateinit var resourceHandler: ResourceHandler

    @Inject
    lateinit var pchAppProgressDialog: PCHAppProgressDialog

    /**
     * Every constructor runs the same body. Kotlin runs the daggerInjector initializer before this
     * body, so the injector already exists here. Inflation comes first because btnSubmit and the
     * input layouts are looked up among this view's children.
     */
    constructor(context: Context?) : super(context) {
        daggerInjector.inflateLayout(this, true)
        btnSubmit.setOnClickListener {
            if (validate()) {
                pchAppProgressDialog.show()
                // The spinner shows only after validation passes, and it stays up until one of the
                // presenter callbacks below dismisses it.
                presenter.setPassword(addPasswordType,
                        TickerUtils.getTextInputText(inputLayoutPassword),
                        TickerUtils.getTextInputText(inputLayoutPassword2),
                        if (passwords == null) null else passwords!!.first,
                        if (passwords == null) null else passwords!!.second)
            }
        }
    }

    /**
     * Same inflation and submit handler as the first constructor.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        daggerInjector.inflateLayout(this, true)
        btnSubmit.setOnClickListener {
            if (validate()) {
                pchAppProgressDialog.show()
                presenter.setPassword(addPasswordType,
                        TickerUtils.getTextInputText(inputLayoutPassword),
                        TickerUtils.getTextInputText(inputLayoutPassword2),
                        if (passwords == null) null else passwords!!.first,
                        if (passwords == null) null else passwords!!.second)
            }
        }
    }

    /**
     * Same inflation and submit handler as the first constructor.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        daggerInjector.inflateLayout(this, true)
        btnSubmit.setOnClickListener {
            if (validate()) {
                pchAppProgressDialog.show()
                presenter.setPassword(addPasswordType,
                        TickerUtils.getTextInputText(inputLayoutPassword),
                        TickerUtils.getTextInputText(inputLayoutPassword2),
                        if (passwords == null) null else passwords!!.first,
                        if (passwords == null) null else passwords!!.second)
            }
        }
    }

    override fun showPasswordMismatch() {
        showMessage(ERRORS.TOO_SHORT_PASSWORD_ERROR.code)
    }

    /**
     * The base form checks run first, and a mismatch can only turn the result to false. For
     * example, "abc1" and "abc2" put an error on the second field and return false even if the
     * base checks passed.
     */
    override fun validate(): Boolean {
        var success = super.validate()

        //passwords match?

        val passwordString = TickerUtils.getTextInputText(inputLayoutPassword)
        val password2String = TickerUtils.getTextInputText(inputLayoutPassword2)
        if (passwordString != password2String) {
            success = false
            inputLayoutPassword2.setError("Passwords don't match")
        }
        return success
    }

    /**
     * On true the listener receives the bound type. On false an error popup appears. In both cases
     * the spinner is dismissed first.
     */
    override fun setSubmitEnabled(isEnabled: Boolean) {
        pchAppProgressDialog.dismiss()
        if (isEnabled) {
            listener.onTypeSelected(addPasswordType)
        } else {
            showMessage(ERRORS.ADD_PASSWORD_ERROR.code)
        }
    }

    fun hideProgress() {
        pchAppProgressDialog.dismiss()
    }

    fun showProgress() {
        pchAppProgressDialog.show()
    }

    override fun clearErrors() {
        val content = context.getString(R.string.password_change_enter_guess)
        val button = context.getString(R.string.alert_reset)

        hideProgress()
        // The popup has an empty title, the localized message, and the reset label on its button.
        val popup = PopupGeneric(context, "", content, button)
        popup.setIconResource(R.drawable.ic_password)
        // Any option dismisses the popup, but only option 2 restarts the spinner and asks the
        // presenter for the forgotten password.
        popup.setListener { option: Int ->
            // option 2 requests the forgotten password
            if (option == 2) {
                showProgress()
                presenter.getForgottenPassword()
            }
            popup.dismiss()
        }
        popup.hideCloseButton = false
        popup.show()
    }

    /**
     * Ends the spinner and hands control to the listener's confirmation callback.
     */
    override fun togglePasswordVisibility() {
        hideProgress()
        listener.onConfirmed()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Skipped in the layout editor preview, where there is no hosting activity component. The
        // hosting context must implement ComponentExposer, or the cast throws.
        if (!isInEditMode) {
            daggerInjector.attachToParent((context as ComponentExposer).getComponentKey(), this)
            // Runs after attaching, so the presenter is injected; addPasswordType must already be
            // bound.
            presenter.onLogUpgradeSilverLaunch(addPasswordType)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Undoes attachToParent, so the injector is attached only while the view is in a window.
        daggerInjector.detach()
    }

    /**
     * Only stores the values; nothing is re-read until submit, attach or a presenter callback.
     */
    fun bind(addPasswordType: SetPasswordDialog.Types,
             passwords: Pair<String, String>?,
             listener: SetPasswordDialog.ModalListener) {
        this.addPasswordType = addPasswordType
        this.passwords = passwords
        this.listener = listener
    }

    //region boilerplate code to inject presenter instance ======================
    /**
     * Injects the presenter and the other dependencies of this custom view
     * through the component of the hosting activity.
     */
     private val daggerInjector: DaggerInjectorForViewGroup = DaggerInjectorForViewGroup()

    /**
     * Supplies the base injector with the layout id, a child component built from the activity
     * component, the presenter, the view contract and the state-backed component key.
     */
    private inner class DaggerInjectorForViewGroup() : BaseDaggerView<pch.apps.pchsweeps.mvp.view.SetPasswordView, SetPasswordView, ActivityViewInjectorComponent, ActivityInjectorComponent>() {
        private val view: SetPasswordView
        private val context: Context
        private val viewContract: pch.apps.pchsweeps.mvp.view.SetPasswordView
        override fun getLayoutId(): Int {
            return R.layout.set_password_modal
        }

        override fun createComponent(parentComponent: ActivityInjectorComponent): ActivityViewInjectorComponent {
            return parentComponent.newActivityViewInjectorComponent()
        }

        override fun inject(component: ActivityViewInjectorComponent, viewGroup: SetPasswordView) {
            // The viewGroup argument is ignored; the outer view captured in init receives the
            // injection.
            component.inject(view)
        }

        override fun getPresenter(): Presenter<pch.apps.pchsweeps.mvp.view.SetPasswordView> {
            return view.presenter
        }

        override fun getView(): pch.apps.pchsweeps.mvp.view.SetPasswordView {
            return viewContract
        }

        override fun getContext(): Context {
            return context
        }

        // Writing it sets the outer @State field, so the key is saved and restored with the view's
        // state.
        override fun getComponentKey(): String? = this@SetPasswordView.componentKey

        override fun setComponentKey(componentKey: String?) {
            this@SetPasswordView.componentKey = componentKey
        }

        init {
            view = this@SetPasswordView
            context = this@SetPasswordView.context
            viewContract = this@SetPasswordView
        }
    }

    /**
     * Left empty, so form readiness triggers nothing here.
     */
    override fun onFormReady() {}

    /*
     * Stuff below is boilerplate for saving the state of this view between activities/rotations
     */
    @State
    @JvmField
    var componentKey: String? = null

    /**
     * Dismisses any open spinner, then builds a popup for the error code from the resource handler
     * and shows it.
     */
    override fun showMessage(errorCode: Int) {
        pchAppProgressDialog.dismiss()

        AppCallBridge.createViewErrorWrapperSimple(this, resourceHandler, errorCode).popup.show()
    }

    /**
     * Like showMessage, but the popup carries an option label, and callback is the action wired to
     * that option.
     */
    override fun showDialog(contentCode: Int, optionLabel: String, callback: Function0<Unit>) {
        pchAppProgressDialog.dismiss()

        AppCallBridge.createViewErrorWrapper(this, resourceHandler, contentCode,
                optionLabel, callback).popup.show()
    }
}
