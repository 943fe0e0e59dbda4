/*
 * A name-entry form that runs an account-upgrade flow through the presenter. When the submit
 * button is tapped and validate() passes, the first and last names go to the presenter. The
 * presenter then calls setButtonEnabled. That opens a password dialog, and the typed password goes
 * back through password and upgradeAccount(). The inner injector inflates the layout at
 * construction. Injection waits until the view is attached, and presenter.init() runs after that.
 * On detach, the injector and the dialog are released.
 */
package pch.apps.pchsweeps.ui.authentication

import app.sdk.bridge.AppCallBridge
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textfield.TextInputEditText
import icepick.State

import javax.inject.Inject

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.FieldCode
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.presenter.authentication.MiniRegPlusUpgradePresenter
import pch.apps.pchsweeps.mvp.presenter.authentication.MiniRegPlusUpgradePresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.FormError
import pch.apps.pchsweeps.mvp.view.authentication.MiniRegPlusUpgradeView
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.ui.common.PchFormTextInputLayout
import pch.apps.pchsweeps.utils.PCHAppProgressDialog

import timber.log.Timber

class MiniRegPlusUpgradeFormView(context: Context) : FormView(context), MiniRegPlusUpgradeView {

   @JvmField
   @State
   var componentKey: String? = null

   @Inject
   lateinit var presenter: MiniRegPlusUpgradePresenter

   @Inject
   lateinit var resourceHandler: ResourceHandler

   /**
    * This is setter-injected and nullable, so setLoading does nothing if it was never injected.
    */
   @set:Inject
   var pchAppProgressDialog: PCHAppProgressDialog? = null

   /**
    * Built lazily in setButtonEnabled once email is known, and cleared in onDetachedFromWindow.
    */
   private var passwordConfirmationDialog: PasswordConfirmationDialog?
         = null

   private var email: String? = null
   /**
    * When true, the submit label is replaced and showFormMessage navigates instead of only showing
    * the toolbar.
    */
   var isFirstStepOfTwo = false
   var showAdPreferences = false
   /**
    * This must be set before getEventSource or trackDismissed runs, or a lateinit access error is
    * thrown.
    */
   lateinit var source: RegistrationEventsUseCase.EventSource

   private lateinit var daggerInjector: DaggerInjectorForViewGroup

   init {
      daggerInjector = DaggerInjectorForViewGroup()
      daggerInjector.inflateLayout(this, false)

      // Posting defers the check until after construction, so a caller that sets isFirstStepOfTwo
      // right after creating the view is still seen.
      this.post { if (isFirstStepOfTwo) {
         val btnSubmit = findViewById<AnimatedButton>(R.id.btnSubmit)!!
         btnSubmit.setText(context.getResources().getString(R.string.mini_reg_plus_upgrade_form_view_00b0))
      } }
   }

   override
   fun setEmail(email: String?) {
      this.email = email
      val emailLbl = findViewById<TextView>(R.id.emailLbl)!!
      emailLbl.text = this.email
   }

   override
   fun setButtonEnabled(enabled: Boolean) {
      run {
         // Only one dialog is built per attachment; while email is null none is built, and show or
         // dismiss below does nothing.
         if (passwordConfirmationDialog == null && email != null) {
            passwordConfirmationDialog = PasswordConfirmationDialog(context, email!!) { pass ->
               (this@MiniRegPlusUpgradeFormView.presenter as MiniRegPlusUpgradePresenterImpl).apply {
                  password = pass
                  upgradeAccount()
               }
               Unit
            }
         }
         // When disabled, the showing flag is cleared before the inner dialog is dismissed.
         if (enabled) passwordConfirmationDialog?.show()
         else passwordConfirmationDialog?.apply { showing = false
            dialog.dismiss()
         }
      }
   }

   override
   fun setLoading(loading: Boolean) {
      run {
         if (loading) pchAppProgressDialog?.show()
         else pchAppProgressDialog?.dismiss()
      }
   }

   override
   fun showMessage(message: Int) {
      AppCallBridge.createViewErrorWrapperSimple(this, resourceHandler, message)
            .popup.show()
   }

   override
   fun showFormMessage(message: String?) {
      // With isFirstStepOfTwo true, the toolbar is hidden and message is used as a navigation
      // target, so it must not be null; with false, the toolbar is shown and message is ignored.
      mainActivity?.setToolbarVisible(!isFirstStepOfTwo)
      if (isFirstStepOfTwo) mainActivity?.navigateTo(message!!)
   }

   override fun getEventSource() = source

   override
   fun onAttachedToWindow() {
      super.onAttachedToWindow()

      // Layout-editor previews skip injection, since their context is not a ComponentExposer.
      if (isInEditMode) return

      val componentExposer = context as ComponentExposer
      val key = componentExposer.getComponentKey()
      // presenter and resourceHandler are only usable after this call, so the click listener and
      // init() come after it.
      daggerInjector.attachToParent(key, this)
      findViewById<HeaderView>(R.id.headerView)!!.setAdPreferencesVisible(showAdPreferences)
      findViewById<AnimatedButton>(R.id.btnSubmit)!!.setOnClickListener { v ->
         if (validate()) presenter.setCredentials(
               editTextFirstname.text?.toString(), editTextLastname.text?.toString())
      }
      (presenter as MiniRegPlusUpgradePresenterImpl).init()
   }

   override
   fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      daggerInjector.detach()
      passwordConfirmationDialog?.apply {
         dialog.window?.run { (decorView as ViewGroup).removeAllViews() }
         dismiss()
      }
      // Dropping the reference makes the next setButtonEnabled build a new dialog with the current
      // email.
      passwordConfirmationDialog = null
   }

   override
   fun hideForm() {
      run {
         // This only flags a password error inside the dialog; it does nothing while no dialog
         // exists.
         passwordConfirmationDialog?.showPasswordError()
      }
   }

   override
   fun showDialog(title: Int, optionLabel: String, callback: () -> Unit) {
      AppCallBridge.createViewErrorWrapper(this, resourceHandler, title, optionLabel, callback)
            .popup.show()
   }

   override
   fun showFormErrors(errors: List<FormError>) {
      // Both fields are cleared first so errors from an earlier submit don't linger; a list
      // holding only a FIRST_NAME error leaves the last-name field clean.
      findViewById<PchFormTextInputLayout>(R.id.inputLayoutFirstName)!!.clearError()
      findViewById<PchFormTextInputLayout>(R.id.inputLayoutLastName)!!.clearError()


      errors.forEach { when (it.fieldCode) {
         FieldCode.FIRST_NAME -> { findViewById<PchFormTextInputLayout>(R.id.inputLayoutFirstName)!!.setError(it.message)
         }
         FieldCode.LAST_NAME -> {findViewById<PchFormTextInputLayout>(R.id.inputLayoutLastName)!!.setError(it.message)
         }
         else -> Timber.d("Error unsupported in this form. " +
               "Field code: " + it.fieldCode + " - Message: " + it.message)
      } }
   }

   override
   fun onFormReady() {
   }

   /**
    * Records the MiniReg_Dismissed event under the current source, which must already be set.
    */
   fun trackDismissed() { (presenter as MiniRegPlusUpgradePresenterImpl).trackRegistrationEvent("MiniReg_Dismissed", source) }

   /**
    * The cast throws if the context is a non-null object that is not a MainActivityI; the safe
    * calls only guard against null.
    */
   private val mainActivity: MainActivityI?
      get() = context as MainActivityI?

   private val editTextFirstname: AppCompatEditText
      get() = findViewById<TextInputEditText>(R.id.editTextFirstname)!!

   private val editTextLastname: AppCompatEditText
      get() = findViewById<TextInputEditText>(R.id.editTextLastname)!!

   /**
    * Adapts this view to BaseDaggerView by supplying the layout id, component factory, presenter,
    * view and key storage, all routed to the outer instance.
    */
   private inner class DaggerInjectorForViewGroup : BaseDaggerView<MiniRegPlusUpgradeView, MiniRegPlusUpgradeFormView, ActivityViewInjectorComponent, ActivityInjectorComponent>() {

      override
      fun createComponent(parentComponent: ActivityInjectorComponent): ActivityViewInjectorComponent =
            parentComponent.newActivityViewInjectorComponent()

      override
      fun inject(component: ActivityViewInjectorComponent, viewGroup: MiniRegPlusUpgradeFormView) {
         component.inject(this@MiniRegPlusUpgradeFormView)
      }

      override
      fun getContext(): Context = this@MiniRegPlusUpgradeFormView.context

      override
      fun getLayoutId(): Int = R.layout.mini_reg_plus_upgrade_form_view_0038

      override
      fun getPresenter(): Presenter<MiniRegPlusUpgradeView> = this@MiniRegPlusUpgradeFormView.presenter

      override
      fun getView(): MiniRegPlusUpgradeView = this@MiniRegPlusUpgradeFormView

      override
      fun getComponentKey(): String? = this@MiniRegPlusUpgradeFormView.componentKey

      override
      fun setComponentKey(componentKey: String?) { this@MiniRegPlusUpgradeFormView.componentKey = componentKey }
   }
}
