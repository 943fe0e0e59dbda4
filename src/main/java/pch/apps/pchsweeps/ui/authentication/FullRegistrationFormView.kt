/*
 * Renders the step that completes a registration: it fills title and state spinners, opt-in
 * checkboxes and address fields from upgrade data, validates the input and hands it to the
 * presenter as FullRegFormData. It also shows server field errors, including clickable address
 * suggestions that refill the address fields. The inner DaggerInjectorForViewGroup inflates the
 * layout in init, attaches to the parent component in onAttachedToWindow and detaches in
 * onDetachedFromWindow. The submit button submits at once when the presenter already holds a
 * password; otherwise it opens a PasswordConfirmationDialog whose callback submits with the typed
 * password. source, instantWin and showAdPreferences must be set before the view is attached or
 * filled.
 */
package pch.apps.pchsweeps.ui.authentication

import app.sdk.bridge.AppCallBridge
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import icepick.State
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.libraries.ui.widgets.dialogs.BasicDialogFactory
import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.FieldCode
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.LiteAddress
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.InitFullRegUpgradeData
import pch.apps.pchsweeps.mvp.model.authentication.FullRegFormData
import pch.apps.pchsweeps.mvp.presenter.authentication.FullRegistrationPresenter
import pch.apps.pchsweeps.mvp.presenter.authentication.FullRegistrationPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.FormError
import pch.apps.pchsweeps.mvp.view.authentication.FullRegistrationView
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.ui.common.ErrorTextView
import pch.apps.pchsweeps.ui.common.MaterialDesignSpinner
import pch.apps.pchsweeps.ui.common.PchFormTextInputLayout
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import timber.log.Timber

class FullRegistrationFormView
constructor(context: Context) : FormView(context), FullRegistrationView {

    // lateinit and never assigned in this class, so it must be filled from outside, through the
    // component's inject call, before the first message popup reads it.
    lateinit var resourceHandler: @JvmSuppressWildcards ResourceHandler
    // Cast to FullRegistrationPresenterImpl on submit and in the password callback, so any other
    // implementation would throw a ClassCastException there.
    lateinit var presenter: @JvmSuppressWildcards FullRegistrationPresenter
    // Saved and restored by icepick, and read and written by the injector's getComponentKey and
    // setComponentKey, so the same component key outlives a state restore.
    @State
    @JvmField
    var componentKey: String? = null

    // Supplied by the owner; while it is null, setLoading shows nothing.
    var pchAppProgressDialog: PCHAppProgressDialog? = null
    // Created lazily in showPasswordConfirmationDialog and reset to null on detach, so each attach
    // builds a fresh dialog.
    private var passwordDialog: PasswordConfirmationDialog? = null

    // Email from the upgrade data; until showUpgradeData has run, no password dialog can be built.
    private var userLogin: String? = null
    // A non-empty value sets enqueueAfterUpgrade on submit and is also passed to presenter.init as
    // a flag.
    var userPassword: String? = null

    // Read only in showUpgradeData, so it must be set before that call to pick the instant-win
    // header.
    var instantWin: Boolean = false
    var showAdPreferences: Boolean = false
    // Read in onAttachedToWindow and by the eventSource getter; reading it before it is assigned
    // throws.
    lateinit var source: RegistrationEventsUseCase.EventSource

    private lateinit var daggerInjector: DaggerInjectorForViewGroup

    // The injector is created before anything else because it inflates the layout that every
    // findViewById below relies on.
    init {
        daggerInjector = DaggerInjectorForViewGroup()
        daggerInjector.inflateLayout(this, false)

        // Lets child views, such as highlighted fields, draw outside this view's bounds.
        clipChildren = false

        val mainCheckBoxText = context.getString(R.string.full_reg_checkbox_main_text)
        val searchCheckBoxText = context.getString(R.string.full_reg_checkbox_search_text)

        val mainCheckBoxLinkedText = buildLinkedText(mainCheckBoxText)
        val searchCheckBoxLinkedText = buildLinkedText(searchCheckBoxText)

        findViewById<CheckBox>(R.id.checkBoxPCH)!!.apply {
            text = mainCheckBoxLinkedText
            // Without LinkMovementMethod the ClickableSpan receives no taps, and tapping the text
            // would only toggle the checkbox.
            movementMethod = LinkMovementMethod.getInstance()
        }

        findViewById<CheckBox>(R.id.checkBoxSearch)!!.apply {
            text = searchCheckBoxLinkedText
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun showUpgradeData(data: InitFullRegUpgradeData) {
        userLogin = data.plainEmail
        findViewById<MaterialDesignSpinner>(R.id.titleSpinner)!!.setup(data.titleList)
        findViewById<MaterialDesignSpinner>(R.id.stateSpinner)!!.setup(data.states)

        // The opt-in checkboxes become visible only when the form version asks for them. Their
        // content description holds the opt-in value that submit sends when the box is checked.
        if (data.fullRegFormVersion.optIns) {
            findViewById<CheckBox>(R.id.checkBoxPCH)!!.apply {
                visibility = View.VISIBLE
                contentDescription = data.optInPCH
            }

            findViewById<CheckBox>(R.id.checkBoxSearch)!!.apply {
                visibility = View.VISIBLE
                contentDescription = data.optInSearchAndWin
            }
        }

        // The date of birth field stays hidden unless the form version enables it, but it is still
        // read on submit.
        if (data.fullRegFormVersion.dob) {
            findViewById<PchFormTextInputLayout>(R.id.inputLayoutDOB)!!.visibility = View.VISIBLE
        }

        // Instant-win entries get a completion header and a points description; every other entry
        // gets only the completion title with the first name.
        if (instantWin) {
            findViewById<TextView>(R.id.lblTitle)!!.text = resources.getString(R.string.instant_win_entry_completed_header)
            findViewById<TextView>(R.id.lblDescription)!!.text = resources.getString(R.string.instant_win_entry_completed_points, data.firstName)
        } else {
            findViewById<TextView>(R.id.lblTitle)!!.text = resources.getString(R.string.complete_your_registration_title, data.firstName)
        }

        findViewById<TextView>(R.id.tvUserName)!!.text = "${data.firstName} ${data.lastName}"
    }

    override fun showPasswordConfirmationDialog(show: Boolean) {
        // The dialog is built at most once per attach and only once the login is known; with a
        // null login, show does nothing. Its callback submits with whatever password the user
        // confirms.
        if (passwordDialog == null && userLogin != null) {
            passwordDialog = PasswordConfirmationDialog(context, userLogin!!, {
                (presenter as FullRegistrationPresenterImpl).submitFormData(it)
            })
        }

        if (show) {
            passwordDialog?.show()
        } else {
            passwordDialog?.let {
                // The dialog's showing flag is cleared before dismissing, so its state matches
                // what is on screen.
                it.showing = false
                it.dialog.dismiss()
            }
        }
    }

    // The result is false if the base check fails or any spinner sits at position 0. For example,
    // a valid text form with the title spinner at 0 returns false and highlights that spinner,
    // while spinners at other positions lose their highlight.
    override fun validate(): Boolean {
        var isValid = super.validate()
        // Only the spinners that are direct children of this form are checked
        val spinners = ArrayList<MaterialDesignSpinner>()
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is MaterialDesignSpinner) {
                spinners.add(child)
            }
        }
        spinners.forEach {
            if (it.selectedPosition == 0) {
                isValid = false
                it.setHighlighted(true)
            } else {
                it.setHighlighted(false)
            }
        }
        return isValid
    }

    // The message argument is ignored. The host activity is handed to the bridge as the signed-in
    // user, so this context must be a MainActivityI.
    override fun showFormMessage(message: String?) {
        (context as MainActivityI?)?.let { AppCallBridge.onUserSignedWithDefaults(it) }
    }

    // Flags a password error on the confirmation dialog and does nothing if no dialog has been
    // built.
    override fun hideForm() {
        passwordDialog?.showPasswordError()
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            pchAppProgressDialog?.show()
        } else {
            pchAppProgressDialog?.dismiss()
        }
    }

    override fun showMessage(id: Int) {
        // Both popups go through the bridge with this view and resourceHandler, so they need
        // injection to have happened.
        AppCallBridge.createViewErrorWrapperSimple(this, resourceHandler, id).popup.show()
    }

    override fun showDialog(titleId: Int, content: String, onClose: () -> Unit) {
        AppCallBridge.createViewErrorWrapper(this, resourceHandler, titleId, content, onClose).popup.show()
    }

    override fun showFormErrors(errors: List<FormError>) {
        // Old errors on the five input layouts and the state label are cleared first, so only
        // errors from this list remain visible.
        findViewById<PchFormTextInputLayout>(R.id.inputLayoutAddress)!!.clearError()
        findViewById<PchFormTextInputLayout>(R.id.inputLayoutApt)!!.clearError()
        findViewById<PchFormTextInputLayout>(R.id.inputLayoutCity)!!.clearError()
        findViewById<PchFormTextInputLayout>(R.id.inputLayoutZipCode)!!.clearError()
        findViewById<PchFormTextInputLayout>(R.id.inputLayoutDOB)!!.clearError()
        findViewById<ErrorTextView>(R.id.textViewStateError)!!.clear()

        errors.forEach {
            // Each error is routed by field code. Address lines, city and zip share
            // checkAddressFieldError, the state error uses the shared state label and spinner, and
            // any other code becomes a plain dialog with an empty title.
            when (it.fieldCode) {
                FieldCode.TITLE -> findViewById<MaterialDesignSpinner>(R.id.titleSpinner)!!.setHighlighted(true)
                FieldCode.ADDRESS_1 -> checkAddressFieldError(it,
                    findViewById(R.id.inputLayoutAddress)!!,
                    findViewById(R.id.editTextAddress)!!)
                FieldCode.ADDRESS_2 -> checkAddressFieldError(it,
                    findViewById(R.id.inputLayoutApt)!!,
                    findViewById(R.id.editTextApt)!!)
                FieldCode.CITY -> checkAddressFieldError(it,
                    findViewById(R.id.inputLayoutCity)!!,
                    findViewById(R.id.editTextCity)!!)
                FieldCode.STATE -> {
                    findViewById<ErrorTextView>(R.id.textViewStateError)!!.visibility = View.VISIBLE
                    findViewById<MaterialDesignSpinner>(R.id.stateSpinner)!!.setHighlighted(true)
                    val addressHtml = buildAddressHtml(it.addressSuggestions, it.message)
                    // The HTML is empty exactly when there are no address suggestions, and then
                    // the plain message is shown instead.
                    if (addressHtml.isNotEmpty()) {
                        findViewById<ErrorTextView>(R.id.textViewStateError)!!.visibility = View.VISIBLE
                        // The callback gets the index of the tapped link, which matches the
                        // suggestion's place in the list. Only its non-null parts overwrite the
                        // address, apt, city and zip fields; the state spinner is not changed.
                        findViewById<ErrorTextView>(R.id.textViewStateError)!!.setHtmlText(addressHtml) { position ->
                            val address = it.addressSuggestions?.get(position)

                            address?.address?.let { findViewById<TextInputEditText>(R.id.editTextAddress)!!.setText(it) }
                            address?.unitNumber?.let { findViewById<TextInputEditText>(R.id.editTextApt)!!.setText(it) }
                            address?.city?.let { findViewById<TextInputEditText>(R.id.editTextCity)!!.setText(it) }
                            address?.zipCode?.let { findViewById<TextInputEditText>(R.id.editTextZipCode)!!.setText(it) }
                        }
                    } else {
                        findViewById<ErrorTextView>(R.id.textViewStateError)!!.text = it.message
                    }
                }
                FieldCode.ZIP_CODE -> checkAddressFieldError(it,
                    findViewById(R.id.inputLayoutZipCode)!!,
                    findViewById(R.id.editTextZipCode)!!)
                FieldCode.DOB -> findViewById<PchFormTextInputLayout>(R.id.inputLayoutDOB)!!.setNormalError(it.message)
                else -> {
                    Timber.d("Error unsupported in this form. Field code: ${it.fieldCode} - Message: ${it.message}")
                    BasicDialogFactory.createBasicDialog(context, "", it.message).show()
                }
            }
        }
    }

    // Appends a clickable terms link that opens the privacy policy
    private fun buildLinkedText(text: String): CharSequence {
        val view = this
        val spannableTermsAndConditions = context.getString(R.string.terms_and_conditions)

        val clickToOpenTermsAndConditionsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Cancels the widget's pending input events so that tapping the link does not also
                // count as a tap on the checkbox.
                widget.cancelPendingInputEvents()
                view.openPrivacyPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the link gray and underlined instead of in the default link style.
                ds.color = ContextCompat.getColor(context, R.color.gray)
                ds.isUnderlineText = true
            }
        }

        val formatedSpannableTermsAndConditions = SpannableString(spannableTermsAndConditions)
        // The span covers the whole terms string, so every character of it opens the privacy
        // policy.
        formatedSpannableTermsAndConditions.setSpan(clickToOpenTermsAndConditionsSpan, 0, formatedSpannableTermsAndConditions.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return TextUtils.expandTemplate("$text ^1", formatedSpannableTermsAndConditions)
    }

    // Assigning null is ignored and keeps the previous source; reading before any source is set
    // throws.
    override var eventSource: RegistrationEventsUseCase.EventSource?
        get() = source
        set(value) {
            value?.let { source = it }
        }

    // With autoFill, the plain error is shown and the first suggestion, if any, is written into
    // the field. Otherwise the suggested addresses become clickable HTML, or the plain message is
    // shown when there are none.
    private fun checkAddressFieldError(message: FormError, inputLayout: PchFormTextInputLayout, editText: TextInputEditText) {
        if (message.autoFill) {
            inputLayout.setNormalError(message.message)
            message.suggestions?.firstOrNull()?.let { editText.setText(it) }
        } else {
            val addressHtml = buildAddressHtml(message.addressSuggestions, message.message)
            if (addressHtml.isNotEmpty()) {
                inputLayout.setErrorWithHtml(addressHtml) { position ->
                    val address = message.addressSuggestions?.get(position)

                    address?.address?.let { findViewById<TextInputEditText>(R.id.editTextAddress)!!.setText(it) }
                    address?.unitNumber?.let { findViewById<TextInputEditText>(R.id.editTextApt)!!.setText(it) }
                    address?.city?.let { findViewById<TextInputEditText>(R.id.editTextCity)!!.setText(it) }
                    address?.zipCode?.let { findViewById<TextInputEditText>(R.id.editTextZipCode)!!.setText(it) }
                }
            } else {
                inputLayout.setNormalError(message.message)
            }
        }
    }

    // Renders the message and each suggested address as an HTML link
    private fun buildAddressHtml(addressSuggestions: List<LiteAddress>?, message: String): String {
        val addressHtml = StringBuilder()
        // The message paragraph is added only when there are suggestions, so an empty result means
        // there is nothing to offer.
        if (!addressSuggestions.isNullOrEmpty()) addressHtml.append("<p style='padding-top: 2px;'>").append(message).append("</p>")

        addressSuggestions
            ?.forEach {
                // Null parts become empty strings. For example, address "1 Main St", unit null,
                // city "Town", state "NY" and zip null render as "1 Main St <br>Town, NY ".
                addressHtml.append("<p><a href=''>${it.address ?: ""} ${it.unitNumber ?: ""}<br>${it.city ?: ""}, ${it.state ?: ""} ${it.zipCode ?: ""}</a></p>")
            }

        return addressHtml.toString()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Injection and wiring are skipped in the layout editor preview, which has no real host
        // activity.
        if (!isInEditMode) {
            // The host context must implement ComponentExposer, since the parent component is
            // looked up by its key.
            val parentComponentKey = (context as ComponentExposer).getComponentKey()
            daggerInjector.attachToParent(parentComponentKey, this)

            findViewById<HeaderView>(R.id.headerView)!!.setAdPreferencesVisible(showAdPreferences)
            findViewById<AnimatedButton>(R.id.btnSubmit)!!.setOnClickListener {

                // Clears the state error before validating, because that label is otherwise
                // cleared only by showFormErrors.
                findViewById<ErrorTextView>(R.id.textViewStateError)!!.clear()
                if (validate()) {
                    // A checked box contributes the content description that showUpgradeData set;
                    // an unchecked box contributes an empty string.
                    val mainOptIn = when {
                        findViewById<CheckBox>(R.id.checkBoxPCH)!!.isChecked -> findViewById<CheckBox>(R.id.checkBoxPCH)!!.contentDescription.toString()
                        else -> ""
                    }
                    val searchAndWinOptIn = when {
                        findViewById<CheckBox>(R.id.checkBoxSearch)!!.isChecked -> findViewById<CheckBox>(R.id.checkBoxSearch)!!.contentDescription.toString()
                        else -> ""
                    }

                    // A comma is added only when both values are present: "A" and "B" give "A,B",
                    // while "A" and "" give "A".
                    val optIns = StringBuilder()
                        .append(mainOptIn)
                        .append(if (mainOptIn.isNotEmpty() && searchAndWinOptIn.isNotEmpty()) "," else "")
                        .append(searchAndWinOptIn)

                    val enqueueAfterUpgrade = !userPassword.isNullOrEmpty()

                    val presenterImpl = presenter as FullRegistrationPresenterImpl
                    presenterImpl.formData = FullRegFormData(findViewById<MaterialDesignSpinner>(R.id.titleSpinner)!!.selectedItemCode,
                        null,
                        null,
                        findViewById<TextInputEditText>(R.id.editTextAddress)!!.text?.toString(),
                        findViewById<TextInputEditText>(R.id.editTextApt)!!.text?.toString(),
                        findViewById<TextInputEditText>(R.id.editTextCity)!!.text?.toString(),
                        findViewById<MaterialDesignSpinner>(R.id.stateSpinner)!!.selectedItemCode,
                        findViewById<TextInputEditText>(R.id.editTextZipCode)!!.text?.toString(),
                        null,
                        optIns.toString(),
                        findViewById<TextInputEditText>(R.id.editTextDOB)!!.text?.toString())
                    // The form data and flag are stored on the presenter before either submit path
                    // runs, so both paths see them.
                    presenterImpl.enqueueAfterUpgrade = enqueueAfterUpgrade

                    // Without a known password the user has to confirm it first
                    val knownPassword = presenterImpl.password
                    if (knownPassword != null) {
                        presenterImpl.submitFormData(knownPassword)
                    } else {
                        // The dialog is reached through the presenter's view reference. When it is
                        // this view, showPasswordConfirmationDialog builds the dialog only if
                        // userLogin is set.
                        presenterImpl.view?.showPasswordConfirmationDialog(true)
                    }
                }
            }

            // Called after the submit listener is wired up. The flag tells the presenter whether a
            // password was supplied with this view.
            presenter.init(source, !userPassword.isNullOrEmpty())
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Detaching releases the component first. The dialog's window views are then removed
        // before the dialog is dismissed and the reference dropped, so the next attach rebuilds
        // it.
        daggerInjector.detach()
        passwordDialog?.run {
            dialog.window?.let { window ->
                (window.decorView as ViewGroup).removeAllViews()
            }
            dismiss()
        }
        passwordDialog = null
    }

    // Intentionally empty; the form needs no setup once it is ready.
    override fun onFormReady() {
    }

    override fun setButtonEnabled(enabled: Boolean) {
        findViewById<AnimatedButton>(R.id.btnSubmit)!!.isEnabled = enabled
    }

    override fun onFullRegDismissed() {
        // Reports the dismissal under the fixed event name "FullReg_Dismissed" with the current
        // source.
        presenter.trackRegistrationEvent("FullReg_Dismissed", source)
    }

    // Declared below the init block, so it is created after the checkbox spans. Those spans only
    // reach it on a click, by which time it exists.
    private val webViewDialog = GenericWebViewDialog(context, "", null)

    private fun openPrivacyPolicy() {
        // The header must expose a privacy policy URL, because a null one throws here.
        webViewDialog.setUrl(findViewById<HeaderView>(R.id.headerView)!!.privacyPolicyUrl!!)
        webViewDialog.show()
    }

    // Connects the base Dagger helper to this view: it supplies the context, view, presenter and
    // layout. It keeps the component key in the outer componentKey so icepick saves it.
    private inner class DaggerInjectorForViewGroup : BaseDaggerView<FullRegistrationView, FullRegistrationFormView, ActivityViewInjectorComponent, ActivityInjectorComponent>() {
        override fun createComponent(parentComponent: ActivityInjectorComponent): ActivityViewInjectorComponent =
            parentComponent
                .newActivityViewInjectorComponent()

        override fun getContext(): Context = this@FullRegistrationFormView.context

        override fun getView(): FullRegistrationView = this@FullRegistrationFormView

        override fun getPresenter(): Presenter<FullRegistrationView> = this@FullRegistrationFormView.presenter

        override fun inject(component: ActivityViewInjectorComponent, viewGroup: FullRegistrationFormView) = component.inject(viewGroup)

        override fun getLayoutId(): Int = R.layout.fragment_full_registration_form

        override fun getComponentKey(): String? = this@FullRegistrationFormView.componentKey

        override fun setComponentKey(value: String?) {
            this@FullRegistrationFormView.componentKey = value
        }
    }
}
