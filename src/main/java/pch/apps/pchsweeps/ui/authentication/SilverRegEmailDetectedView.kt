/*
 * A form view where the user submits an email: the submit button shows the progress dialog and
 * passes the text of inputLayoutEmail to the presenter's mandatePassword. The presenter replies
 * through showMessage, showDialog or onSuccess, and each of these first dismisses that progress
 * dialog. The presenter, progress dialog and resource handler are assigned only in the inner
 * injector's inject, and componentKey is kept across state restore so attachment can reuse it. On
 * success a single ValidateEmailDialog is created lazily; its action resubmits the email, and its
 * dismissal closes the GenericDialog handed in through bindDialog.
 */
package pch.apps.pchsweeps.ui.authentication

import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import icepick.State
import kotlinx.android.synthetic.main.view_authentication_silver_registration_email.view.*
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.dialogs.GenericDialog
import pch.apps.libraries.ui.widgets.dialogs.GenericDialogListener
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.registration.SilverRegEmailDetectedPresenter
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.utils.PCHAppProgressDialog

class SilverRegEmailDetectedView : FormView, pch.apps.pchsweeps.mvp.view.SilverRegEmailDetectedView {

    /**
     * Assigned only in the injector's inject; reading it before then throws
     * UninitializedPropertyAccessException, as do the other lateinit fields.
     */
    lateinit var presenter: SilverRegEmailDetectedPresenter

    private val injector = DaggerInjectorForViewGroup()
    @JvmField @State var componentKey: String? = null

    lateinit var resourceHandler: ResourceHandler
    lateinit var pchAppProgressDialog: PCHAppProgressDialog
    /**
     * Set only by bindDialog, so bindDialog must run before the validation dialog is dismissed, or
     * that dismissal throws.
     */
    private lateinit var dialogRef: GenericDialog
    /**
     * Null until the first onSuccess; after that the same instance is reused.
     */
    private var validateEmailDialog: ValidateEmailDialog? = null

    constructor(context: Context?) : super(context) {
        // The layout must be inflated before btnSubmit and inputLayoutEmail are looked up below.
        injector.inflateLayout(this, false)

        // The progress dialog stays up until one of the presenter's callbacks dismisses it.
        btnSubmit.setOnClickListener {
            (pchAppProgressDialog).show()
            presenter.mandatePassword(TickerUtils.getTextInputText(inputLayoutEmail))
        }
    }

    /**
     * Same setup as the single-argument constructor, repeated because each constructor calls super
     * directly.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        injector.inflateLayout(this, false)

        btnSubmit.setOnClickListener {
            (pchAppProgressDialog).show()
            presenter.mandatePassword(TickerUtils.getTextInputText(inputLayoutEmail))
        }
    }

    /**
     * Same setup again for the three-argument constructor.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        injector.inflateLayout(this, false)

        btnSubmit.setOnClickListener {
            (pchAppProgressDialog).show()
            presenter.mandatePassword(TickerUtils.getTextInputText(inputLayoutEmail))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // In the layout editor preview the injector is not attached, so the context is never cast
        // to ComponentExposer.
        if (!isInEditMode) {
            injector.attachToParent((context as ComponentExposer).getComponentKey(), this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Undoes the attachment made in onAttachedToWindow.
        injector.detach()
    }

    override fun showMessage(message: Int) {
        pchAppProgressDialog.dismiss()
        // Shows a plain popup built from the message resource id.
        AppCallBridge.createViewErrorWrapperSimple(this, resourceHandler, message).popup.show()
    }

    override fun showDialog(message: Int, optionLabel: String, callback: () -> Unit) {
        pchAppProgressDialog.dismiss()
        // Unlike showMessage, this popup has an option labelled optionLabel that runs callback.
        AppCallBridge.createViewErrorWrapper(this, resourceHandler, message, optionLabel, callback)
                .popup
                .show()
    }

    override fun onSuccess(email: String) {

        pchAppProgressDialog.dismiss()

        // The email is set only when the dialog is created, so a later onSuccess with a different
        // email leaves the first one shown.
        if (validateEmailDialog == null) {
            validateEmailDialog = ValidateEmailDialog(context, ValidateEmailView.DialogType.CHECK,
                    object : GenericDialogListener {
                        override fun onDismiss(cancelled: Boolean) {
                            dialogRef.dismiss()
                        }

                        override fun onShow() {
                        }
                    }) {
                (pchAppProgressDialog).show()
                presenter.mandatePassword(TickerUtils.getTextInputText(inputLayoutEmail))
            }
            validateEmailDialog!!.setEmail(email)
        }
        // Prevents a second show call while the dialog is already on screen.
        if (!validateEmailDialog!!.showing) {
            validateEmailDialog!!.show()
        }
    }

    /**
     * Stores the host dialog to close on validation dismissal and prefills the email field.
     */
    fun bindDialog(dialogRef: GenericDialog, email: String) {
        this.dialogRef = dialogRef
        TickerUtils.setTextInputText(inputLayoutEmail, email)
    }

    override fun onDismiss() {
    }

    override fun onFormReady() {
    }

    /**
     * Connects the generic BaseDaggerView hooks to this view's layout, component key, presenter
     * and injected fields.
     */
    private inner class DaggerInjectorForViewGroup : BaseDaggerView<pch.apps.pchsweeps.mvp.view.SilverRegEmailDetectedView, SilverRegEmailDetectedView, ActivityViewInjectorComponent, ActivityInjectorComponent>() {

        override fun getLayoutId() = R.layout.view_authentication_silver_registration_email

        override fun getComponentKey(): String? = this@SilverRegEmailDetectedView.componentKey

        override fun setComponentKey(componentKey: String?) {
            this@SilverRegEmailDetectedView.componentKey = componentKey
        }

        override fun getPresenter(): Presenter<pch.apps.pchsweeps.mvp.view.SilverRegEmailDetectedView> =
            this@SilverRegEmailDetectedView.presenter

        override fun getView(): pch.apps.pchsweeps.mvp.view.SilverRegEmailDetectedView = this@SilverRegEmailDetectedView

        override fun createComponent(parentComponent: ActivityInjectorComponent): ActivityViewInjectorComponent {
            return parentComponent.newActivityViewInjectorComponent()
        }

        override fun inject(component: ActivityViewInjectorComponent, view: SilverRegEmailDetectedView) {
            with(component as DaggerActivityInjectorComponent.ActivityViewInjectorComponentImpl) {
                // Casts to the concrete component implementation to reach the presenter module and
                // the parent component's providers directly.
                this@SilverRegEmailDetectedView.presenter = activityViewPresenterModule.createSilverRegEmailDetectedPresenter((parentComponent.baseApplicationComponent as DaggerBaseApplicationComponent).appDataService(), parentComponent.baseApplicationComponent.sessionService(),parentComponent.actionPathHelper.get())
                this@SilverRegEmailDetectedView.pchAppProgressDialog = parentComponent.progressDialog.get()
                this@SilverRegEmailDetectedView.resourceHandler = parentComponent.baseApplicationComponent.resourceHandler()
            }
        }

        override fun getContext(): Context = this@SilverRegEmailDetectedView.context
    }

}
