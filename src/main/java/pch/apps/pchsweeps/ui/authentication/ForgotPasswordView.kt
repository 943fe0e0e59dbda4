/*
 * Provides a password-reset form that sends the entered email to ForgotPasswordPresenter and shows
 * the outcome. The submit button runs the inherited validate() check, shows a progress dialog and
 * hands the email text to the presenter. The presenter answers through showMessage, showDialog or
 * afterForgotPassword, and each of these dismisses the progress dialog first. The inner
 * DaggerInjectorForViewGroup inflates the layout in the constructor, attaches to the host's
 * component when the view reaches a window and detaches when it leaves. componentKey links the two
 * and survives saved state through ForgotPasswordView$$Icepick.
 */
package pch.apps.pchsweeps.ui.authentication

import app.sdk.bridge.AppCallBridge
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.annotation.StringRes

import icepick.State

import javax.inject.Inject

import com.robinhood.ticker.TickerUtils
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.libraries.ui.widgets.dialogs.GenericDialog
import pch.apps.libraries.ui.widgets.dialogs.GenericDialogListener
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.presenter.ForgotPasswordPresenter
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.ui.common.PchFormTextInputLayout
import pch.apps.pchsweeps.utils.PCHAppProgressDialog

class ForgotPasswordView: FormView, pch.apps.pchsweeps.mvp.view.ForgotPasswordView {

    /**
     * All three constructors do the same setup. The injector is already built here because
     * property initializers run after the super call and before a secondary constructor's body.
     */
    constructor(context: Context?) : super(context) {
        injector.inflateLayout(this, false)
        val button = findViewById<AnimatedButton>(R.id.btnSubmit)!!
        button.setOnClickListener { v ->
            if (validate()) {
                // The spinner stays up until the presenter calls back into one of the view methods
                // below, each of which dismisses it.
                pchAppProgressDialog.show()
                val inputLayout = findViewById<PchFormTextInputLayout>(R.id.inputLayoutEmail)!!
                // The email is read from the field at click time, so any edit made after
                // bindDialog's prefill is what gets sent.
                presenter.submitEmail(TickerUtils.getTextInputText(inputLayout))
            }
        }
    }

    constructor(context: Context?, attrs : AttributeSet?) : super(context, attrs) {
        injector.inflateLayout(this, false)
        val button = findViewById<AnimatedButton>(R.id.btnSubmit)!!
        button.setOnClickListener { v ->
            if (validate()) {
                pchAppProgressDialog.show()
                val inputLayout = findViewById<PchFormTextInputLayout>(R.id.inputLayoutEmail)!!
                presenter.submitEmail(TickerUtils.getTextInputText(inputLayout))
            }
        }
    }

    constructor(context: Context?, attrs : AttributeSet?, defStyle : Int) : super(context, attrs, defStyle) {
        injector.inflateLayout(this, false)
        val button = findViewById<AnimatedButton>(R.id.btnSubmit)!!
        button.setOnClickListener { v ->
            if (validate()) {
                pchAppProgressDialog.show()
                val inputLayout = findViewById<PchFormTextInputLayout>(R.id.inputLayoutEmail)!!
                presenter.submitEmail(TickerUtils.getTextInputText(inputLayout))
            }
        }
    }

    /**
     * These three fields are filled by component.inject(owner) in DaggerInjectorForViewGroup.
     */
    @Inject lateinit var resourceHandler: ResourceHandler

    @Inject lateinit var presenter: ForgotPasswordPresenter

    @Inject lateinit var pchAppProgressDialog: PCHAppProgressDialog

    @field:State @JvmField var componentKey: String? = null

    private val injector = DaggerInjectorForViewGroup()

    /**
     * This is set only in bindDialog, and the check-email dialog's dismiss listener reads it, so
     * bindDialog must run before that dialog closes.
     */
    private lateinit var dialogRef: GenericDialog

    /**
     * This dialog is built once, on the first afterForgotPassword, and then reused.
     */
    private var validateEmailDialog: ValidateEmailDialog? = null

    /**
     * The error popup is built from the string resource via resourceHandler.
     */
    override fun showMessage(@StringRes resId: Int) {
        pchAppProgressDialog.dismiss()
        AppCallBridge.createViewErrorWrapperSimple(this, resourceHandler, resId).popup.show()
    }

    override fun showDialog(@StringRes messageResId: Int, optionLabel: String, callback: () -> Unit) {
        pchAppProgressDialog.dismiss()
        AppCallBridge.createViewErrorWrapper(this, resourceHandler, messageResId, optionLabel, callback).popup.show()
    }

    /**
     * This stores the dialog hosting the form and prefills the email field with the given address.
     */
    fun bindDialog(dialogRef: GenericDialog, email: String) {
        this.dialogRef = dialogRef
        val inputLayout = findViewById<PchFormTextInputLayout>(R.id.inputLayoutEmail)!!
        TickerUtils.setTextInputText(inputLayout, email)
    }

    /**
     * Example: the first success builds and shows the dialog with that email. A resend that
     * succeeds while the dialog is open finds it non-null and showing, so nothing is rebuilt or
     * re-shown.
     */
    override fun afterForgotPassword(email: String) {
        pchAppProgressDialog.dismiss()
        if (validateEmailDialog == null) {
            validateEmailDialog = ValidateEmailDialog(
                    context,
                    ValidateEmailView.DialogType.CHECK,
                    object : GenericDialogListener {
                        // Closing it closes the dialog this view was bound to
                        override fun onDismiss(closedByUser: Boolean) {
                            dialogRef.dismiss()
                        }

                        override fun onShow() {
                        }
                    },
                    resendLinkCallback = {
                        pchAppProgressDialog.show()
                        val inputLayout = findViewById<PchFormTextInputLayout>(R.id.inputLayoutEmail)!!
                        presenter.submitEmail(TickerUtils.getTextInputText(inputLayout))
                    })
            // setEmail runs only when the dialog is created, so later calls keep the first email.
            validateEmailDialog?.setEmail(email)
        }
        // This guard stops a second show() when a resend succeeds while the dialog is already
        // open.
        if (!validateEmailDialog!!.showing) {
            validateEmailDialog!!.show()
        }
    }

    override fun onFormReady() {
    }

    /**
     * The host context must implement ComponentExposer for this cast. In edit mode attachment is
     * skipped entirely.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if(!isInEditMode) {
            val context = context as ComponentExposer
            injector.attachToParent(context.getComponentKey(), this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        injector.detach()
    }

    /**
     * This inner class adapts the outer view to BaseDaggerView by supplying its context,
     * presenter, view, layout, child component and key storage.
     */
    private inner class DaggerInjectorForViewGroup : BaseDaggerView<pch.apps.pchsweeps.mvp.view.ForgotPasswordView, ForgotPasswordView, ActivityViewInjectorComponent, ActivityInjectorComponent>() {

        private val owner = this@ForgotPasswordView
        private val context: Context = this@ForgotPasswordView.context
        private val view = this@ForgotPasswordView
        private val layoutId = R.layout.view_forgot_password

        override fun getContext(): Context {
            return context
        }

        override fun getPresenter(): Presenter<pch.apps.pchsweeps.mvp.view.ForgotPasswordView> {
            return owner.presenter
        }

        override fun getView(): pch.apps.pchsweeps.mvp.view.ForgotPasswordView {
            return view
        }

        override fun getLayoutId(): Int {
            return layoutId
        }

        /**
         * The view's component is created as a child of the activity's component.
         */
        override fun createComponent(parentComponent: ActivityInjectorComponent): ActivityViewInjectorComponent {
            return parentComponent.newActivityViewInjectorComponent()
        }

        override fun inject(component: ActivityViewInjectorComponent, viewGroup: ForgotPasswordView) {
            component.inject(owner)
        }

        /**
         * The key is stored on the outer view so that Icepick can persist it.
         */
        override fun getComponentKey(): String? = owner.componentKey

        override fun setComponentKey(key: String?) {
            owner.componentKey = key
        }
    }
}
