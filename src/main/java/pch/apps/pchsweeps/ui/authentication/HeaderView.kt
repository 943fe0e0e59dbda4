/*
 * Draws a gray strip of four underlined links (terms of use, privacy policy, ad preferences, do
 * not sell) and gives each its own click listener. Every constructor runs initViews, which creates
 * the injector helper and inflates the layout before any label is touched. On attach, the helper
 * is linked to the host activity's component and then the presenter is initialized. On detach, any
 * open link dialogs are dismissed and the helper detaches. The presenter passes link URLs in
 * through setHeaderText and shows popups through showMessage and showDialog.
 */
package pch.apps.pchsweeps.ui.authentication

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils
import icepick.State
import javax.inject.Inject
import kotlinx.android.synthetic.main.layout_header_footer.view.*
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.presenter.HeaderViewPresenter
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import unnamed.HeaderLinkClickListener

class HeaderView : ConstraintLayout, pch.apps.pchsweeps.mvp.view.HeaderView {

  constructor(context: Context) : super(context) {
    initViews()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initViews()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initViews()
  }

  /**
   * Filled by DaggerInjectorForViewGroup.inject and first used in onAttachedToWindow, after
   * attachToParent.
   */
  @Inject
  lateinit var  presenter : HeaderViewPresenter

  /**
   * Saved and restored by HeaderView$$Icepick, and read and written by the injector helper through
   * getComponentKey and setComponentKey.
   */
  @State
  var componentKey: String? = null

  @Inject lateinit var resourceHandler: ResourceHandler

  /**
   * GONE, unlike INVISIBLE, also frees the label's space in the layout.
   */
  fun setAdPreferencesVisible(isVisible: Boolean) {
    if (isVisible){
      lblAdPreferences.visibility = View.VISIBLE
    }else{
      lblAdPreferences.visibility = View.GONE
    }
  }

  /**
   * Assigned in initViews, which every constructor calls, so it is set before attach or detach can
   * run.
   */
  private lateinit var daggerInjector: DaggerInjectorForViewGroup

  /**
   * Each dialog is dismissed and set to null in onDetachedFromWindow.
   */
  var termsOfUseDialog: GenericWebViewDialog? = null
  var privacyPolicyDialog: GenericWebViewDialog? = null
  var adPreferencesDialog: GenericWebViewDialog? = null
  var doNotSellDialog: GenericWebViewDialog? = null
  /**
   * Set only through setHeaderText.
   */
  var termsOfUseUrl: String? = null
  var adPreferencesUrl: String? = null
  var doNotSellUrl: String? = null
  var privacyPolicyUrl: String? = null

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // the hosting activity supplies the key of its own component
    val parentComponentKey = (context as ComponentExposer).getComponentKey()
    daggerInjector.attachToParent(parentComponentKey, this)
    // The presenter is initialized only after the helper has been attached to the parent
    // component.
    presenter.init()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    termsOfUseDialog?.dismiss()
    termsOfUseDialog = null
    privacyPolicyDialog?.dismiss()
    privacyPolicyDialog = null
    doNotSellDialog?.dismiss()
    doNotSellDialog = null
    adPreferencesDialog?.dismiss()
    adPreferencesDialog = null
    // Detaching the helper comes after the dialogs have been closed.
    daggerInjector.detach()
  }

  /**
   * A null argument keeps the stored value. For example, setHeaderText(null, "p", null, null)
   * changes only privacyPolicyUrl.
   */
  override fun setHeaderText(termsOfUseUrl: String?, privacyPolicyUrl: String?, adPreferencesUrl: String?, doNotSellUrl: String? ) {
    termsOfUseUrl?.let {
      this.termsOfUseUrl = termsOfUseUrl
    }
    privacyPolicyUrl?.let {
      this.privacyPolicyUrl = privacyPolicyUrl
    }
    adPreferencesUrl?.let {
      this.adPreferencesUrl = adPreferencesUrl
    }
    doNotSellUrl?.let{
      this.doNotSellUrl = doNotSellUrl
    }
  }

  internal fun initViews() {
    // Must be created before inflateLayout, because the label fields below only resolve after the
    // layout is inflated.
    daggerInjector = DaggerInjectorForViewGroup()
    daggerInjector.inflateLayout(this, false)
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray))

    // The dimension is truncated to whole pixels and applied to the top and bottom only, while the
    // current left and right padding are kept.
    val padding = getContext().resources.getDimension(R.dimen.dimen_5).toInt()
    setPadding(paddingLeft, padding, paddingRight, padding)

    TickerUtils.applyUnderline(lblTermsOfUse)
    // The indexes 0 to 3 tell the four links apart. Each listener also gets its label and this
    // view.
    lblTermsOfUse.setOnClickListener(HeaderLinkClickListener(0, lblTermsOfUse, this))
    TickerUtils.applyUnderline(lblPrivacyPolicy)
    lblPrivacyPolicy.setOnClickListener(HeaderLinkClickListener(1, lblPrivacyPolicy, this))
    TickerUtils.applyUnderline(lblAdPreferences)
    lblAdPreferences.setOnClickListener(HeaderLinkClickListener(2, lblAdPreferences, this))
    TickerUtils.applyUnderline(lblDoNotSell)
    lblDoNotSell.setOnClickListener(HeaderLinkClickListener(3, lblDoNotSell, this))
  }

  /**
   * Builds the popup and shows it right away.
   */
  override fun showMessage(@StringRes stringId: Int) {
    AppCallBridge.createViewErrorWrapperSimple(this, resourceHandler, stringId)
        .popup
        .show()
  }

  /**
   * Same as showMessage, but the popup also carries an option label and the callback for that
   * option.
   */
  override fun showDialog(@StringRes stringId: Int, optionLabel: String, callback: () -> Unit) {
    AppCallBridge.createViewErrorWrapper(this, resourceHandler, stringId, optionLabel, callback)
        .popup
        .show()
  }

  /**
   * An inner class that extends BaseDaggerView
   */
  private inner class DaggerInjectorForViewGroup : BaseDaggerView<pch.apps.pchsweeps.mvp.view.HeaderView, ViewGroup, BaseComponent, BaseComponent>() {

    /**
     * These overrides connect the base helper to the outer view: the presenter, the view and
     * componentKey all come from HeaderView or are written back to it.
     */
    override fun getPresenter(): Presenter<pch.apps.pchsweeps.mvp.view.HeaderView> {
      return this@HeaderView.presenter
    }

    override fun getView(): pch.apps.pchsweeps.mvp.view.HeaderView {
      return this@HeaderView
    }

    override fun getComponentKey(): String? {
      return this@HeaderView.componentKey
    }

    override fun setComponentKey(componentKey: String?) {
      this@HeaderView.componentKey = componentKey
    }

    /**
     * The parent must be an ActivityInjectorComponent, or the cast throws.
     */
    override fun createComponent(parentComponent: BaseComponent): BaseComponent {
      return (parentComponent as ActivityInjectorComponent).newActivityViewInjectorComponent()
    }

    /**
     * The viewGroup argument is ignored. The outer HeaderView is injected, which fills presenter
     * and resourceHandler.
     */
    override fun inject(component: BaseComponent, viewGroup: ViewGroup) {
      (component as ActivityViewInjectorComponent).inject(this@HeaderView)
    }

    override fun getLayoutId(): Int {
      return R.layout.layout_header_footer
    }

    override fun getContext(): Context {
      return this@HeaderView.context
    }
  }

}
