/*
 * Implements the email-confirmation view as a ConstraintLayout that also serves as the MVP view
 * for its presenter. Each constructor inflates the layout through the inner BaseDaggerView helper.
 * Attaching to a window looks up the host's component by key and fills presenter, mResourceHandler
 * and pchAppProgressDialog, and detaching releases it. showDialog(type, email) records the type
 * and email on the presenter, then rewrites the image, texts, click handlers and tint for that
 * type. componentKey is persisted by the companion Icepick class.
 */
package pch.apps.pchsweeps.ui.authentication

import app.sdk.bridge.AppCallBridge
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.robinhood.ticker.TickerUtils
import pch.apps.pchsweeps.R as TapjoyR

import icepick.State

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.mvp.presenter.authentication.ValidateEmailViewPresenter
import pch.apps.pchsweeps.mvp.presenter.authentication.ValidateEmailViewPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.ValidateEmailView as ValidateEmailMvpView
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl

import unnamed.ValidateEmailClickListener

class ValidateEmailView : ConstraintLayout, ValidateEmailMvpView {

    /**
     * The states showDialog can render; a null type gets only the shared setup done before the
     * when.
     */
    enum class DialogType {
        VERIFY,
        CHECK,
        SUCCESSFUL,
        FAILED,
        SESSION_TIMEOUT
    }

    @State
    @JvmField
    var componentKey: String? = null

    /**
     * Created in every constructor, so onAttachedToWindow and onDetachedFromWindow can rely on it
     * being set.
     */
    private lateinit var daggerInjector: DaggerInjectorForViewGroup

    /**
     * This and the next two lateinit fields are filled only by inject(); reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pchAppProgressDialog: PCHAppProgressDialog

    lateinit var presenter: ValidateEmailViewPresenter

    lateinit var mResourceHandler: ResourceHandler

    /**
     * showDialog finds every dialog widget through this reference, so while it is null its widget
     * updates are skipped by the safe calls.
     */
    var viewRef: View? = null
    var viewDoneCallback: (() -> Unit)? = null
    var resendLinkCallback: (() -> Unit)? = null

    /**
     * A null context throws NullPointerException here, before anything is inflated.
     */
    constructor(context: Context?) : super(context!!) {
        initInjector()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initInjector()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initInjector()
    }

    /**
     * Inflates layout validate_email_view_0050 into this view by way of the helper.
     */
    fun initInjector() {
        daggerInjector = DaggerInjectorForViewGroup()
        daggerInjector.inflateLayout(this, false)
    }

    /**
     * Resolves the color resource once and applies it to the email text, the title and the button
     * label, then rebuilds the button border in the same color.
     */
    fun tintDialog(colorId: Int) {
        val color = ContextCompat.getColor(context, colorId)
        viewRef?.findViewById<TextView>(R.id.confirmEmailDialogEmailTV)?.setTextColor(color)
        viewRef?.findViewById<TextView>(R.id.confirmEmailDialogTitleTV)?.setTextColor(color)
        viewRef?.findViewById<AnimatedButton>(R.id.confirmEmailDialogBtn)?.setTextColor(color)

        // mutate() detaches this background from state shared with other views before the copy is
        // built; the cast below requires the button background to be a GradientDrawable, or it
        // throws ClassCastException.
        val drawable = viewRef?.findViewById<AnimatedButton>(R.id.confirmEmailDialogBtn)?.background!!.mutate()
        val newDrawable = (drawable.constantState!!.newDrawable() as GradientDrawable).apply {
            setStroke(
                context.resources.getDimension(R.dimen.validate_email_view_0162).toInt(),
                color
            )
        }
        // Only assigning the copy makes the new stroke visible; its width comes from a dimension
        // resource truncated to whole pixels, so 2.6 becomes 2.
        viewRef?.findViewById<AnimatedButton>(R.id.confirmEmailDialogBtn)?.background = newDrawable
    }

    /**
     * Skipped in edit mode; otherwise the context must implement ComponentExposer, or the cast
     * throws.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) (context as ComponentExposer).run {
            // Inside run, this is the ComponentExposer, so the key passed is the host's key, not
            // this view's componentKey field.
            daggerInjector.attachToParent(this.getComponentKey(), this@ValidateEmailView)
        }
    }

    /**
     * Releases what attachToParent set up; runs on every detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        daggerInjector.detach()
    }

    /**
     * Does nothing while viewDoneCallback is unset.
     */
    override fun showResendPrompt() {
        viewDoneCallback?.invoke()
    }

    override fun showMessage(messageId: Int) {
        AppCallBridge.createViewErrorWrapperSimple(this, mResourceHandler, messageId)
            .popup.show()
    }

    override fun showDialog(messageId: Int, optionLabel: String, callback: () -> Unit) {
        AppCallBridge.createViewErrorWrapper(this, mResourceHandler, messageId, optionLabel, callback)
            .popup.show()
    }

    /**
     * Requires the injected dialog to be a PCHAppProgressDialogImpl; any other implementation
     * throws ClassCastException.
     */
    override fun setVerifying(isVerifying: Boolean) {
        if (isVerifying) {
            (pchAppProgressDialog as PCHAppProgressDialogImpl).show()
        } else {
            (pchAppProgressDialog as PCHAppProgressDialogImpl).dismiss()
        }
    }

    /**
     * Order matters: the button gets listener 1 first as the default for every type, and only
     * CHECK replaces it afterwards.
     */
    override fun showDialog(type: ValidateEmailView.DialogType?, email: String?) {
        viewRef?.findViewById<HeaderView>(R.id.headerView)?.setAdPreferencesVisible(false)

        viewRef?.findViewById<AnimatedButton>(R.id.confirmEmailDialogBtn)?.setOnClickListener(ValidateEmailClickListener(1, this))

        (presenter as ValidateEmailViewPresenterImpl).run {
            // The presenter is updated before any widget changes; setting these properties needs
            // the cast to the Impl class.
            dialogType = type
            // this@run is needed because the parameter email would shadow the presenter's property
            // inside run.
            this@run.email = email
        }

        when (type) {
            // VERIFY swaps only the image, so the texts keep whatever the layout or an earlier
            // call left.
            ValidateEmailView.DialogType.VERIFY -> {
                viewRef?.findViewById<ImageView>(R.id.confirmEmailDialogImg)?.setImageResource(R.drawable.validate_email_view_020b)
            }
            ValidateEmailView.DialogType.CHECK -> {
                viewRef?.findViewById<ImageView>(R.id.confirmEmailDialogImg)?.setImageResource(R.drawable.validate_email_view_0207)
                viewRef?.findViewById<AnimatedButton>(R.id.confirmEmailDialogBtn)?.setText(TapjoyR.string.ok)
                viewRef?.findViewById<TextView>(R.id.confirmEmailDialogTitleTV)?.setText(R.string.validate_email_view_0082)
                viewRef?.findViewById<TextView>(R.id.confirmEmailDialogTextTV)?.setText(R.string.validate_email_view_0081)
                // Inside run, this is the button, so the listener gets the outer view through
                // this@ValidateEmailView; or-ing the flag keeps the existing paint flags.
                viewRef?.findViewById<AnimatedButton>(R.id.resendLinkTV)?.run {
                    visibility = View.VISIBLE
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener(ValidateEmailClickListener(0, this@ValidateEmailView))
                }
                // Here this is the view itself, so listener 2 replaces the default set at the top.
                viewRef?.findViewById<AnimatedButton>(R.id.confirmEmailDialogBtn)?.setOnClickListener(
                    ValidateEmailClickListener(2, this)
                )
            }
            ValidateEmailView.DialogType.SUCCESSFUL -> {
                viewRef?.findViewById<ImageView>(R.id.confirmEmailDialogImg)?.setImageResource(R.drawable.validate_email_view_020a)
                viewRef?.findViewById<TextView>(R.id.confirmEmailDialogTitleTV)?.setText(R.string.validate_email_view_033a)
                viewRef?.findViewById<TextView>(R.id.confirmEmailDialogTextTV)?.setText(R.string.validate_email_view_0339)
                tintDialog(R.color.validate_email_view_00ce)
            }
            ValidateEmailView.DialogType.FAILED -> {
                viewRef?.findViewById<ImageView>(R.id.confirmEmailDialogImg)?.setImageResource(R.drawable.validate_email_view_0208)
                viewRef?.findViewById<AnimatedButton>(R.id.confirmEmailDialogBtn)?.setText(TapjoyR.string.ok)
                viewRef?.findViewById<TextView>(R.id.confirmEmailDialogTitleTV)?.setText(R.string.validate_email_view_0178)
                viewRef?.findViewById<TextView>(R.id.confirmEmailDialogTextTV)?.setText(R.string.validate_email_view_0177)
                tintDialog(R.color.validate_email_view_00cf)
            }
            // Needed because type is nullable and the when must cover every case.
            null -> {}
            ValidateEmailView.DialogType.SESSION_TIMEOUT -> {
                viewRef?.findViewById<ImageView>(R.id.confirmEmailDialogImg)?.setImageResource(R.drawable.validate_email_view_0206)
                viewRef?.findViewById<TextView>(R.id.confirmEmailDialogTitleTV)?.setText(R.string.validate_email_view_028f)
                // Hidden only for SESSION_TIMEOUT; setEmail makes it visible again.
                viewRef?.findViewById<TextView>(R.id.confirmEmailDialogEmailTV)?.visibility = View.GONE
                viewRef?.findViewById<TextView>(R.id.confirmEmailDialogTextTV)?.setText(R.string.validate_email_view_01fd)
                viewRef?.findViewById<AnimatedButton>(R.id.confirmEmailDialogBtn)?.setText(TapjoyR.string.ok)
                tintDialog(R.color.validate_email_view_00cf)
            }
        }
    }

    /**
     * Looks up the widget in this view rather than through viewRef; !! throws if the layout lacks
     * the id.
     */
    fun setEmail(email: String) {
        findViewById<TextView>(R.id.confirmEmailDialogEmailTV)!!.text = email
        findViewById<TextView>(R.id.confirmEmailDialogEmailTV)!!.visibility = View.VISIBLE
    }

    /**
     * Connects BaseDaggerView to the outer view by supplying its context, layout, presenter and
     * key storage.
     */
    private inner class DaggerInjectorForViewGroup :
        BaseDaggerView<ValidateEmailMvpView, ValidateEmailView, ActivityViewInjectorComponent, ActivityInjectorComponent>() {
        private val owner: ValidateEmailView = this@ValidateEmailView
        override fun getContext(): Context = this@ValidateEmailView.context
        override fun getLayoutId(): Int = R.layout.validate_email_view_0050
        override fun getView(): ValidateEmailMvpView = this@ValidateEmailView

        override fun getPresenter(): Presenter<ValidateEmailMvpView> = owner.presenter

        override fun getComponentKey(): String? = owner.componentKey

        override fun setComponentKey(value: String?) {
            owner.componentKey = value
        }

        /**
         * Requires the parent to be the DaggerActivityInjectorComponent implementation, or the
         * cast throws.
         */
        override fun createComponent(parentComponent: ActivityInjectorComponent): ActivityViewInjectorComponent {
            return (parentComponent as DaggerActivityInjectorComponent).newActivityViewInjectorComponent()
        }

        /**
         * Builds the presenter from the actionPathHelper and initVerifyEmailUseCase providers,
         * then fetches the resource handler and the progress dialog, assigning each to the outer
         * view in that order.
         */
        override fun inject(component: ActivityViewInjectorComponent, viewGroup: ValidateEmailView) {
            (component as DaggerActivityInjectorComponent.ActivityViewInjectorComponentImpl).run {
                val presenter = activityViewPresenterModule.createValidateEmailViewPresenter(
                    parentComponent.actionPathHelper.get(),
                    parentComponent.initVerifyEmailUseCase.get()
                )
                // Throws with this message if the module returned null, before the presenter is
                // stored.
                TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method")
                owner.presenter = presenter
                val handler = (parentComponent.baseApplicationComponent as DaggerBaseApplicationComponent).resourceHandler()
                TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method")
                owner.mResourceHandler = handler
                owner.pchAppProgressDialog = parentComponent.progressDialog.get()
            }
        }
    }
}
