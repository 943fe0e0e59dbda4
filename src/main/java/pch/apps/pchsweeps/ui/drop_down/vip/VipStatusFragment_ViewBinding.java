/*
 * Binds VipStatusFragment's view fields from an inflated layout, attaches three click listeners,
 * and clears all of it again in unbind. Each lookup and each listener creation goes through a
 * static helper that logs a debug line and asks DexBridge whether the butterknife SDK is enabled.
 * If it is, the helper times the real ButterKnife call with StartTimeStats; if not, it returns a
 * placeholder. The binding keeps its own references to the three clickable views so unbind can
 * detach their listeners after nulling the fragment's fields. The target field marks the bound
 * state, so unbind may run only once per construction.
 */
package pch.apps.pchsweeps.ui.drop_down.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.drop_down.DropDownFragment_ViewBinding;
import pch.apps.pchsweeps.ui.drop_down.vip.progress_view.CustomerProgressView;

public class VipStatusFragment_ViewBinding extends DropDownFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which reads null here as the sign that the bindings
   * were already cleared.
   */
  public VipStatusFragment target;

  /**
   * Held by the binding, apart from the fragment's field, so unbind can still reach the view to
   * remove its listener; the two differ when the cast helper returns a placeholder.
   */
  public View moreButtonView;

  /**
   * Same object as the fragment's mBtnClose, kept here only so unbind can detach its listener.
   */
  public View closeButtonView;

  public View benefitsButtonView;

  public VipStatusFragment_ViewBinding(final VipStatusFragment target, View source) {
    // The base binding binds its own fields first; unbind mirrors this by calling super.unbind
    // last.
    super(target, source);

    this.target = target;

    View view;
    // Each description string goes into ButterKnife's exception message if the id is missing or
    // the view has the wrong type, so it should keep naming the field it fills.
    target.mBackground = (BackgroundView) trackedFindBackgroundView(source, R.id.main_layout, "field 'mBackground'", BackgroundView.class);
    target.mContent = trackedFindRequiredView(source, R.id.content, "field 'mContent'");
    target.mTvMessage = (TextView) trackedFindTextView(source, R.id.vip_message, "field 'mTvMessage'", TextView.class);
    target.mSvMore = (FadeScrollView) trackedFindFadeScrollView(source, R.id.vip_more_scroll_view, "field 'mSvMore'", FadeScrollView.class);
    // Found as a plain View first because the same view serves both as the listener host and,
    // after the cast below, as the ImageView field.
    view = trackedFindRequiredView(source, R.id.vip_more_button, "field 'mBtnMore' and method 'onMoreButtonClick'");
    // With butterknife disabled this returns a new empty ImageView instead of casting view, so
    // mBtnMore and moreButtonView then point at different objects.
    target.mBtnMore = (ImageView) trackedCastImageView(view, R.id.vip_more_button, "field 'mBtnMore'", ImageView.class);
    moreButtonView = view;
    // When butterknife is disabled the factory returns null, so this call leaves the view without
    // a click handler rather than failing.
    view.setOnClickListener(newMoreClickListener(this, target));
    target.customerProgressView = (CustomerProgressView) trackedFindCustomerProgressView(source, R.id.customer_progress_view, "field 'customerProgressView'", CustomerProgressView.class);
    // No cast is needed here because the fragment stores the close and benefits controls as plain
    // Views.
    view = trackedFindRequiredView(source, R.id.vip_status_close, "field 'mBtnClose' and method 'onCloseButtonClick'");
    target.mBtnClose = view;
    closeButtonView = view;
    view.setOnClickListener(newCloseClickListener(this, target));
    view = trackedFindRequiredView(source, R.id.vip_status_why_vip, "field 'mBtnBenefits' and method 'onBenefitsButtonClick'");
    target.mBtnBenefits = view;
    benefitsButtonView = view;
    view.setOnClickListener(newBenefitsClickListener(this, target));
  }

  @Override
  public void unbind() {
    VipStatusFragment target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mContent = null;
    target.mTvMessage = null;
    target.mSvMore = null;
    target.mBtnMore = null;
    target.customerProgressView = null;
    target.mBtnClose = null;
    target.mBtnBenefits = null;

    // Listeners are detached through the binding's own references, since the fragment's fields
    // were already nulled above.
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    benefitsButtonView.setOnClickListener(null);
    benefitsButtonView = null;

    // Runs last so the base class clears its bindings after this class has cleared its own.
    super.unbind();
  }

  // SafeDK wrappers: log and time each ButterKnife call, and fall back to empty objects when ButterKnife is disabled.

  public static Object trackedCastImageView(View view, int id, String description, Class type) {
    // Unlike the find helpers, this one casts a view that was already found; when butterknife is
    // disabled it ignores view and returns a new empty ImageView.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    // startMeasure is keyed by SDK name and call signature, while stopMeasure gets only the
    // signature, so the two strings must match; if the ButterKnife call throws, stopMeasure is
    // skipped.
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.castView(view, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static View trackedFindRequiredView(View source, int id, String description) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The fallback is a bare View on the application context, not a view inside source, so
      // whatever the constructor attaches to it has no effect on the layout.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // Throws IllegalStateException naming the description when source holds no view with this id.
    View view = Utils.findRequiredView(source, id, description);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  /**
   * This and the next three helpers log and time the same signature and differ only in the
   * placeholder type they return when butterknife is disabled.
   */
  public static Object trackedFindTextView(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Finds the view and casts it to type in one call, failing with the description on a missing
    // id or a wrong class.
    Object result = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static Object trackedFindFadeScrollView(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (FadeScrollView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/drop_down/vip/FadeScrollView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static Object trackedFindCustomerProgressView(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (CustomerProgressView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/drop_down/vip/progress_view/CustomerProgressView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static Object trackedFindBackgroundView(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (BackgroundView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/drop_down/vip/BackgroundView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Returns null when butterknife is disabled, and the constructor passes that straight to
   * setOnClickListener.
   */
  public static VipStatusFragment_ViewBinding$1 newMoreClickListener(VipStatusFragment_ViewBinding binding,
      VipStatusFragment fragment) {
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment;)V");
    // The listener keeps only the fragment; the binding argument is accepted but not stored.
    VipStatusFragment_ViewBinding$1 listener = new VipStatusFragment_ViewBinding$1(binding, fragment);
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment;)V");
    return listener;
  }

  /**
   * Same pattern as newMoreClickListener, building the listener that calls resetAutoDismiss and
   * then closes the drop-down.
   */
  public static VipStatusFragment_ViewBinding$2 newCloseClickListener(VipStatusFragment_ViewBinding binding,
      VipStatusFragment fragment) {
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment;)V");
    VipStatusFragment_ViewBinding$2 listener = new VipStatusFragment_ViewBinding$2(binding, fragment);
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment;)V");
    return listener;
  }

  /**
   * Same pattern, building the listener that creates the web view dialog on its first click and
   * shows it.
   */
  public static VipStatusFragment_ViewBinding$3 newBenefitsClickListener(VipStatusFragment_ViewBinding binding,
      VipStatusFragment fragment) {
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding$3;-><init>(Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding$3;-><init>(Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment;)V");
    VipStatusFragment_ViewBinding$3 listener = new VipStatusFragment_ViewBinding$3(binding, fragment);
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding$3;-><init>(Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/vip/VipStatusFragment;)V");
    return listener;
  }
}
