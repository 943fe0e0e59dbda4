/*
 * Shows a registration form and drives a three-step sign-up flow: first sign up, then confirm the
 * email, then re-enter the password. The inner injector helper inflates the layout and, once the
 * view is attached, supplies the presenter, the progress dialog and the resource handler, so those
 * lateinit fields must not be read before then. The submit click validates the form and then
 * branches on the presenter's form mode. In sign-up modes it runs a chain that fetches a guest id,
 * registers the user, post-processes the result in the use case and hands it to presenter
 * callbacks; in confirm mode it compares the typed email with the pending one. The presenter
 * reports back through the view overrides below, which show popups, field errors and the progress
 * dialog, and setMode switches which fields are enabled and visible.
 */
package pch.apps.pchsweeps.ui.authentication

import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.libraries.ui.utils.ResourceHandlerImpl
import app.sdk.bridge.AppCallBridge
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.robinhood.ticker.TickerUtils
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import icepick.State
import kotlinx.android.synthetic.main.view_mini_reg_plus.view.*
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.dialogs.BasicDialogFactory
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.FieldCode
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegisterMiniRegPlusUserFunction
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationResult
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.MiniRegPlusUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.VerificationPstsupTriesUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.PstsupLimitMapper
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.PstsupTriesCheck
import pch.apps.pchsweeps.mvp.presenter.authentication.MiniRegPlusPresenter
import pch.apps.pchsweeps.mvp.presenter.authentication.MiniRegPlusPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.FormError
import pch.apps.pchsweeps.mvp.view.authentication.MiniRegPlusView
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAOImpl
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * This class represents the form view that is displayed for mini reg plus user.
 */
class MiniRegPlusFormView(context: Context) : FormView(context), MiniRegPlusView {
    /**
     * Set by inject in the helper. The click and attach handlers cast it to
     * MiniRegPlusPresenterImpl, so any other implementation throws ClassCastException there.
     */
    lateinit var presenter: MiniRegPlusPresenter

    /**
     * The view's own copy of the mode, changed only by setMode and read only by validate. The
     * submit handler branches on the presenter's formMode instead.
     */
    private var mode = MiniRegPlusFormMode.SIGN_UP

    lateinit var pchAppProgressDialog: PCHAppProgressDialog

    /**
     * Receives the current email text when showSignInPrompt runs; while it is null the prompt does
     * nothing.
     */
    var signInRequiredObserver:((String) -> Unit)? = null

    lateinit var resourceHandler: ResourceHandler

    /**
     * Must be assigned by the owner before onDismiss or getEventSource runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var source: RegistrationEventsUseCase.EventSource

    /**
     * Saved and restored by Icepick, and read and written by the injector helper to find this
     * view's component again.
     */
    @State @JvmField var componentKey: String? = null

    private val daggerInjector = DaggerInjectorForViewGroup()

    /**
     * Changes the submit label, but only when it is set before the posted check in init runs, and
     * decides what clearFields does.
     */
    var isFirstStepOfTwo = false

    private val silverRegEmailDetectedDialog:SilverRegEmailDetectedDialog

    init{
        // Must come first, because the synthetic references used below, such as btnSubmit and
        // editTextEmail, resolve to children of the inflated layout.
        daggerInjector.inflateLayout(this, false)

        btnSubmit.setOnClickListener {
            if (validate()) {
                // Copied at click time, so the chain gets the value that held when the user
                // submitted even if the field changes later.
                val isFirstStepOfTwo = this.isFirstStepOfTwo

                val firstname = editTextFirstname.text.toString()
                val lastname = editTextLastname.text.toString()
                val email = editTextEmail.text.toString()
                val password = editTextPassword.text.toString()
                val confirmEmail = editTextConfirmEmail.text.toString()

                val presenterImpl = presenter as MiniRegPlusPresenterImpl

                when(presenterImpl.formMode){
                    MiniRegPlusFormMode.SIGN_UP, MiniRegPlusFormMode.REENTER_PASSWORD -> {
                        // Stored so that a later CONFIRM_EMAIL submit can tell whether the user
                        // re-entered the same address.
                        presenterImpl.pendingEmail = email

                        val miniRegPlusUseCase = presenterImpl.miniRegUserCase as MiniRegPlusUseCaseImpl
                        val registrationService = miniRegPlusUseCase.registrationService as RegistrationServiceImpl

                        // getMidTierGuestId emits a guest id, flatMap feeds it with the form
                        // values into RegisterMiniRegPlusUserFunction, and the single result is
                        // turned into an RxJava 2 Observable.
                        val registration = (registrationService.registrationDAO as RegistrationDAOImpl).getMidTierGuestId()
                                .flatMap { RegisterMiniRegPlusUserFunction(registrationService, email, password, firstname, lastname).apply(it) as Single<RegistrationResult> }
                                .toObservable()

                        // Converted to an RxJava 1 Observable with BUFFER backpressure so it can
                        // be chained with the use case's registered step and the presenter's
                        // function. The work runs on the io scheduler and results arrive on the
                        // main thread.
                        val observable = RxJavaInterop.toV1Observable(registration, BackpressureStrategy.BUFFER)
                                .flatMap { miniRegPlusUseCase.registered(it) }
                                .flatMapSingle(MiniRegPlusPresenterImpl.OnSubmitClickObs1(presenterImpl, isFirstStepOfTwo))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())

                        // We now subscribe and wait for the registration call response
                        presenterImpl.attachedView?.setSubmitting(true)
                        // The first handler gets the success value and the second the error, and
                        // the presenter keeps the subscription. The progress dialog was shown just
                        // before through setSubmitting(true).
                        presenterImpl.addSubscription(observable.subscribe(
                                MiniRegPlusPresenterImpl.OnSubmitClick1(presenterImpl),
                                MiniRegPlusPresenterImpl.OnSubmitClick2(presenterImpl)))

                    }
                    MiniRegPlusFormMode.CONFIRM_EMAIL -> if (email == confirmEmail) {
                        if (email == presenterImpl.pendingEmail) {
                            presenterImpl.attachedView?.showError(presenterImpl.pstsupReferenceCode)
                        } else {
                            // The view and the presenter are both switched, so the next submit
                            // takes the registration branch and sends the newly confirmed email.
                            presenterImpl.attachedView?.setMode(MiniRegPlusFormMode.REENTER_PASSWORD)
                            presenterImpl.formMode = MiniRegPlusFormMode.REENTER_PASSWORD
                        }
                    }
                    else ->{}
                }
            }
        }

        // Only updated in dismissForm; this view never shows it itself.
        silverRegEmailDetectedDialog = SilverRegEmailDetectedDialog(context)

        // Posting defers the check until after the current main-thread task, so a value set right
        // after construction is seen; later changes do not update the label.
        post {
            if (isFirstStepOfTwo) {
                btnSubmit.text = context.resources.getString(R.string.continue_action)
            }
        }
    }

    /**
     * Tells the activity the chest was dismissed and shows a basic dialog with an empty title. The
     * progress dialog itself is closed by setSubmitting(false).
     */
    override fun hideProgress() {
        (context as MainActivityI).onTreasureChestDismissed()
        BasicDialogFactory.createBasicDialog(context, "", context.getString(R.string.mini_reg_plus_form_view_010a)).show()
    }

    /**
     * The message is a resource id that AppCallBridge turns into a popup tied to this view.
     */
    override fun showMessage(message: Int) {
        AppCallBridge.createViewErrorWrapperSimple(this, resourceHandler, message).popup.show()
    }

    override fun showDialog(title: Int, optionLabel: String, callback: () -> Unit) {
        AppCallBridge.createViewErrorWrapper(this, resourceHandler, title, optionLabel, callback).popup.show()
    }

    /**
     * Puts each error on its own field's layout; codes with no field show a general error popup.
     */
    override fun showFormError(error: FormError) {
        when (error.fieldCode) {
            FieldCode.FIRST_NAME -> inputLayoutFirstName.error = error.message
            FieldCode.LAST_NAME -> inputLayoutLastName.error = error.message
            FieldCode.EMAIL -> {
                val suggestions = error.suggestions
                val message = error.message

                val builder = StringBuilder()

                if(!suggestions.isNullOrEmpty()){
                    builder.append("<p style='padding-top: 2px;'>").append(message).append("</p>")
                }

                suggestions?.forEach { suggestion ->
                    builder.append("<p>").append("<a href=''>").append(suggestion).append("</a></p>")
                }

                val combined = builder.toString()

                if (combined.isNotEmpty()) {
                    inputLayoutEmail.setErrorWithHtml(combined) { i ->
                        error.suggestions?.get(i)?.let {
                            editTextEmail.setText(it)
                        }
                    }
                } else inputLayoutEmail.setNormalError(error.message)
            }
            FieldCode.PASSWORD -> inputLayoutPassword.error = error.message
            else ->showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }

    override fun showTitleResource(titleResId: Int) {
        // Needs the concrete handler to map the id to an error message. The popup cannot be
        // cancelled and has no close button, so it is left only through its own actions.
        PopupGeneric(context, "", (resourceHandler as ResourceHandlerImpl).getErrorMessage(titleResId)).apply{
            setIconResource(R.drawable.popup_tc_dark_icon)
            setCancelable(false)
            hideCloseButton = true
        }
        .show()
    }

    override fun closeOnErrorDialogClicked() {
    }

    override fun showProgress() {
        pchAppProgressDialog.show()
    }

    override fun showForm() {
        visibility = View.VISIBLE
    }

    override fun onFormReady() {
    }

    /**
     * Shows the toolbar only when this is not the first of two steps. On the first step it also
     * hands the typed password to the activity's navigateTo.
     */
    override fun clearFields() {

        (context as MainActivityI).setToolbarVisible(!isFirstStepOfTwo)

        if(isFirstStepOfTwo){
            val password = editTextPassword.text.toString()
            (context as MainActivityI).navigateTo(password)
        }
    }

    /**
     * The confirm check runs only after base validation passes and only in the view's
     * CONFIRM_EMAIL mode. A match clears the field error so an earlier mismatch message does not
     * stay.
     */
    override fun validate():Boolean{
        // Perform normal validation...
        var valid = super.validate()

        if(valid){
            // Check to see if confirm email is equal to email.
            if(mode == MiniRegPlusFormMode.CONFIRM_EMAIL){
                val email = editTextEmail.text.toString()
                val confirmEmail = editTextConfirmEmail.text.toString()

                if(email != confirmEmail) {
                    inputLayoutConfirmEmail.error = "Must match email field"
                    valid = false
                } else
                    inputLayoutConfirmEmail.error = null
            }
        }

        return valid
    }

    /**
     * Reads source, so it must be set before the form can be dismissed.
     */
    override fun onDismiss() {
        // Track event
        presenter.trackRegistrationEvent("MiniRegPlus_Dismissed", source)
    }

    override fun showError(string: String?) {
        // When the user finishes the dialog, closeMainActivity tells the activity the chest was
        // dismissed.
        ValidateEmailDialog(context, ValidateEmailView.DialogType.VERIFY, doneCallback = { closeMainActivity(this) }).apply {
            subtitle = string
        }.show()
    }

    override fun setSubmitting(submitting: Boolean) {
        if(submitting){
            pchAppProgressDialog.show()
        }else{
            pchAppProgressDialog.dismiss()
        }
    }

    override fun getEventSource(): RegistrationEventsUseCase.EventSource {
        return source
    }

    override fun showSignInPrompt() {
        signInRequiredObserver?.invoke(editTextEmail.text.toString())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Skipped in layout previews, which have no activity or injection. Outside them the
        // context must implement ComponentExposer.
        if(!isInEditMode){
            daggerInjector.attachToParent((context as ComponentExposer).getComponentKey(), this)

            // Check whether the verification tries limit has been reached
            val presenterImpl = presenter as MiniRegPlusPresenterImpl
            val triesUseCase = presenterImpl.verificationPstsupTriesUseCase as VerificationPstsupTriesUseCaseImpl
            // Loads app data with both flags false, maps it to the tries limit and checks it. The
            // presenter's two handlers get the result or the error on the main thread.
            val observable = (triesUseCase.appDataService as AppDataServiceImpl).loadAppLoadManager(false, false)
                    .map(PstsupLimitMapper)
                    .flatMap(PstsupTriesCheck(triesUseCase))
            val obs = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            presenterImpl.addSubscription(obs.subscribe(
                    MiniRegPlusPresenterImpl.CheckPstsupStatus1(presenterImpl),
                    MiniRegPlusPresenterImpl.CheckPstsupStatus2(presenterImpl)))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the injector when the view leaves the window.
        daggerInjector.detach()
    }

    override fun dismissForm() {
        // Hands the email currently in the field to the dialog.
        silverRegEmailDetectedDialog.updateEmail(TickerUtils.getTextInputText(inputLayoutEmail))
    }

    /**
     * SIGN_UP does not reset the title or description, so the texts set by an earlier mode remain.
     */
    override fun setMode(mode: MiniRegPlusFormMode){
        this.mode = mode
        when(mode){
            MiniRegPlusFormMode.SIGN_UP -> {
                editTextFirstname.isEnabled = true
                editTextLastname.isEnabled = true
                editTextEmail.isEnabled = true
                editTextPassword.isEnabled = true
                inputLayoutPassword.isVisible = true
                inputLayoutConfirmEmail.isVisible = false
            }
            MiniRegPlusFormMode.CONFIRM_EMAIL -> {
                editTextFirstname.isEnabled = false
                editTextLastname.isEnabled = false
                editTextEmail.isEnabled = true
                editTextConfirmEmail.isEnabled = true

                inputLayoutPassword.isVisible = false
                inputLayoutConfirmEmail.isVisible = true
                // The hint is shown through the error slot so it stands out under the confirm
                // field.
                inputLayoutConfirmEmail.error = context.getString(R.string.miniregplus_email_hint)

                lblTitle.text = resources.getString(R.string.miniregplus_title_1)
                lblDescription.text = resources.getString(R.string.miniregplus_description_1)
            }

            MiniRegPlusFormMode.REENTER_PASSWORD -> {
                editTextFirstname.isEnabled = false
                editTextLastname.isEnabled = false
                editTextEmail.isEnabled = false
                editTextConfirmEmail.isEnabled = false
                inputLayoutConfirmEmail.isVisible = true
                inputLayoutPassword.isVisible = true

                inputLayoutPassword.error = context.getString(R.string.reenterpw_reenter_password_hint)

                // Empties the password field so the user has to type it again.
                TickerUtils.setTextInputText(inputLayoutPassword, "")

                lblTitle.text = resources.getString(R.string.miniregplus_title_2)
                lblDescription.text =resources.getString(R.string.miniregplus_description_2)
            }
        }
    }

    /**
     * Lets BaseDaggerView reach this view's context, layout, presenter and component key without
     * this class extending it.
     */
    private inner class DaggerInjectorForViewGroup : BaseDaggerView<MiniRegPlusView, MiniRegPlusFormView, ActivityViewInjectorComponent, ActivityInjectorComponent>() {
        override fun getContext() = this@MiniRegPlusFormView.context

        override fun getLayoutId() = R.layout.view_mini_reg_plus

        override fun getPresenter(): Presenter<MiniRegPlusView> {
            return this@MiniRegPlusFormView.presenter
        }

        override fun getComponentKey(): String? = this@MiniRegPlusFormView.componentKey

        override fun setComponentKey(componentKey: String?) {
            this@MiniRegPlusFormView.componentKey = componentKey
        }

        override fun getView() = this@MiniRegPlusFormView

        /**
         * Derives this view's component as a child of the activity component.
         */
        override fun createComponent(parentComponent: ActivityInjectorComponent): ActivityViewInjectorComponent {
            // Return the component that is for this view.
            return parentComponent
                    .newActivityViewInjectorComponent()
        }

        override fun inject(component: ActivityViewInjectorComponent, entity: MiniRegPlusFormView) {
            // Cast to the generated implementation to reach the parent component's providers. The
            // presenter is built from the six dependencies taken from them.
            val activityViewInjectorComponent = component as DaggerActivityInjectorComponent.ActivityViewInjectorComponentImpl

            val activityComponent = activityViewInjectorComponent.parentComponent

            with(this@MiniRegPlusFormView) {
                presenter = activityViewInjectorComponent.activityViewPresenterModule.createMiniRegPlusPresenter(activityComponent.actionPathHelper.get(),
                        activityComponent.miniRegPlusUseCase.get(),
                        activityComponent.enqueueAllUseCase.get(),
                        activityComponent.verificationPstsupTriesUseCase.get(),
                        activityComponent.registrationEventsUseCase.get(),
                        activityComponent.trackUserSessionEventUseCase.get()
                )

                pchAppProgressDialog = activityComponent.progressDialog.get()
                resourceHandler = (activityComponent.baseApplicationComponent as DaggerBaseApplicationComponent).resourceHandler()
            }
        }
    }

    companion object {
        /**
         * The view's context must implement MainActivityI, otherwise the cast throws.
         */
        fun closeMainActivity(miniRegPlusFormView: MiniRegPlusFormView){
            (miniRegPlusFormView.context as MainActivityI).onTreasureChestDismissed()
        }
    }

    /**
     * SIGN_UP and REENTER_PASSWORD submit a registration; CONFIRM_EMAIL only compares the entered
     * email addresses.
     */
    enum class MiniRegPlusFormMode{
        SIGN_UP,
        CONFIRM_EMAIL,
        REENTER_PASSWORD
    }
}
