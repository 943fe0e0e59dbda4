/*
 * Binds the views of a WhiteBoxContent layout into fields of the target and later clears them. The
 * constructor looks up each required view by id through one of the static wrappers. Each wrapper
 * either forwards to ButterKnife's Utils lookup, bracketed by StartTimeStats start and stop
 * measurements, or returns a placeholder without searching the view tree when DexBridge reports
 * the butterknife SDK as disabled. unbind may be called at most once after construction: it nulls
 * the stored target first and then every field the constructor set.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.scratch;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseRepositionableTextView;

public class WhiteBoxContent_ViewBinding
  implements Unbinder
{
  /**
   * A non-null target is the only state showing that the bindings are live; unbind sets it to
   * null.
   */
  public WhiteBoxContent target;
  
  public WhiteBoxContent_ViewBinding(WhiteBoxContent target, View view)
  {
    this.target = target;
    // Each lookup passes a field description such as "field 'scaleContainer'", which ButterKnife
    // puts in its error when a required id is missing or has the wrong type. With the SDK
    // disabled, the field receives a detached placeholder instead and no error is raised.
    target.scaleContainer = ((RelativeLayout)safedkFindRelativeLayout(view, R.id.white_box_content_view_binding_04a6, "field 'scaleContainer'", RelativeLayout.class));
    // The three container fields use the untyped wrapper, so they receive a plain View. With the
    // SDK disabled, that View is a new empty one on the application context, not a view from this
    // layout.
    target.rlPhase1Container = safedkFindRequiredView(view, R.id.white_box_content_view_binding_043b, "field 'rlPhase1Container'");
    target.vGreeting = ((BaseRepositionableTextView)safedkFindRepositionableTextView(view, R.id.white_box_content_view_binding_026f, "field 'vGreeting'", BaseRepositionableTextView.class));
    target.vMessage = ((BaseRepositionableTextView)safedkFindRepositionableTextView(view, R.id.message, "field 'vMessage'", BaseRepositionableTextView.class));
    target.cvTokensLabel = ((BaseGlowingBreakeableAnimatedTextView)safedkFindGlowingBreakeableTextView(view, R.id.white_box_content_view_binding_05d0, "field 'cvTokensLabel'", BaseGlowingBreakeableAnimatedTextView.class));
    // cvTokensAmount is the only field typed as the scratch class, so it has its own wrapper whose
    // fallback builds that class. Using another wrapper here would give the cast a placeholder of
    // a different class than it expects.
    target.cvTokensAmount = ((ScratchGlowingBreakeableAnimatedTextView)safedkFindScratchTextView(view, R.id.white_box_content_view_binding_05cc, "field 'cvTokensAmount'", ScratchGlowingBreakeableAnimatedTextView.class));
    target.rlTokensContainer = safedkFindRequiredView(view, R.id.white_box_content_view_binding_05c6, "field 'rlTokensContainer'");
    target.rlPhase2Container = safedkFindRequiredView(view, R.id.white_box_content_view_binding_043d, "field 'rlPhase2Container'");
    target.vWayToGo = ((BaseRepositionableTextView)safedkFindRepositionableTextView(view, R.id.white_box_content_view_binding_065a, "field 'vWayToGo'", BaseRepositionableTextView.class));
    target.userName = ((BaseRepositionableTextView)safedkFindRepositionableTextView(view, R.id.white_box_content_view_binding_0655, "field 'userName'", BaseRepositionableTextView.class));
    target.youEarnedMessage = ((BaseRepositionableTextView)safedkFindRepositionableTextView(view, R.id.white_box_content_view_binding_01d3, "field 'youEarnedMessage'", BaseRepositionableTextView.class));
    target.youEarnedTokensMessage = ((BaseRepositionableTextView)safedkFindRepositionableTextView(view, R.id.white_box_content_view_binding_05d1, "field 'youEarnedTokensMessage'", BaseRepositionableTextView.class));
    target.finalTokenAmount = ((BaseGlowingTextView)safedkFindGlowingTextView(view, R.id.white_box_content_view_binding_05cd, "field 'finalTokenAmount'", BaseGlowingTextView.class));
  }
  
  @Override
  public void unbind()
  {
    // Copying the field into a local lets the method clear this.target before nulling the view
    // fields. A second call therefore finds null and throws IllegalStateException.
    WhiteBoxContent target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // These lines null exactly the fields the constructor assigned. A field added to the
    // constructor needs a matching line here, or the target keeps holding that view after unbind.
    target.scaleContainer = null;
    target.rlPhase1Container = null;
    target.vGreeting = null;
    target.vMessage = null;
    target.cvTokensLabel = null;
    target.cvTokensAmount = null;
    target.rlTokensContainer = null;
    target.rlPhase2Container = null;
    target.vWayToGo = null;
    target.userName = null;
    target.youEarnedMessage = null;
    target.youEarnedTokensMessage = null;
    target.finalTokenAmount = null;
  }
  
  // SafeDK-instrumented lookup; returns a blank view when the ButterKnife SDK is disabled.
  public static View safedkFindRequiredView(View source, int id, String who)
  {
    // The logged text names the library lookup this wrapper forwards to, and it is written before
    // the enabled check, so the log shows the call even when the lookup is skipped.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // With the butterknife SDK disabled, there is no id check and no measurement, and the caller
    // gets a fresh View that is not part of the source hierarchy.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    // Timing brackets only the single ButterKnife call. If findRequiredView throws for a missing
    // id, stopMeasure is never reached, because there is no finally block.
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    View result = Utils.findRequiredView(source, id, who);
    stats.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return result;
  }
  
  // SafeDK-instrumented typed lookup; returns an empty placeholder object when the ButterKnife SDK is disabled.
  public static Object safedkFindRepositionableTextView(View source, int id, String who, Class type)
  {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The fallback is a BaseRepositionableTextView placeholder whatever the type argument says,
      // so this wrapper fits only fields of that type, which is how the constructor uses it.
      return (BaseRepositionableTextView)DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseRepositionableTextView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // findRequiredViewAsType both finds the view and casts it to type. It fails with an exception
    // naming the field if the id is absent or the view has another class.
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
  
  /**
   * Follows the same pattern as the other typed wrappers, with a
   * BaseGlowingBreakeableAnimatedTextView placeholder as the result when the SDK is disabled; the
   * constructor uses it only for cvTokensLabel.
   */
  public static Object safedkFindGlowingBreakeableTextView(View source, int id, String who, Class type)
  {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (BaseGlowingBreakeableAnimatedTextView)DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseGlowingBreakeableAnimatedTextView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
  
  /**
   * A typed wrapper whose result when the SDK is disabled is an empty RelativeLayout; the
   * constructor uses it for scaleContainer.
   */
  public static Object safedkFindRelativeLayout(View source, int id, String who, Class type)
  {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RelativeLayout)DexBridge.generateEmptyObject("Landroid/widget/RelativeLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
  
  /**
   * A typed wrapper whose result when the SDK is disabled is a
   * ScratchGlowingBreakeableAnimatedTextView placeholder; the constructor uses it for
   * cvTokensAmount.
   */
  public static Object safedkFindScratchTextView(View source, int id, String who, Class type)
  {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ScratchGlowingBreakeableAnimatedTextView)DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/scratch/ScratchGlowingBreakeableAnimatedTextView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
  
  /**
   * A typed wrapper with a BaseGlowingTextView placeholder, used for finalTokenAmount. All typed
   * wrappers log the same text and use the same measurement key, so StartTimeStats cannot tell
   * their timings apart.
   */
  public static Object safedkFindGlowingTextView(View source, int id, String who, Class type)
  {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (BaseGlowingTextView)DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseGlowingTextView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
