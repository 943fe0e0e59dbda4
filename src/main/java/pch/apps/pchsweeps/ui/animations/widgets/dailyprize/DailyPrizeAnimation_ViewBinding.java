/*
 * Binds the child views of a daily prize animation layout to the fields of a DailyPrizeAnimation,
 * and later releases them. The constructor looks up each required child of the source view by
 * resource id and stores it on the target. It also wires the action button's clicks to
 * target.onActionButtonClick through a debouncing listener. unbind reverses this by nulling the
 * same fields and detaching that listener. Each lookup goes through a static helper that first
 * asks DexBridge whether "butterknife" is enabled: if not, it returns a stub; if so, it times the
 * real Utils call with StartTimeStats. The constructor must run before unbind, and unbind succeeds
 * only once.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.HeaderView;
import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.reveal_animation.RevealDailyPrizeAnimation;

public class DailyPrizeAnimation_ViewBinding implements Unbinder {
  /**
   * The object being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public DailyPrizeAnimation target;

  /**
   * Holds the exact view that received the click listener, so unbind can detach it. When the SDK
   * check fails, this view is a different object from target.actionButton.
   */
  public View actionButtonView;

  public DailyPrizeAnimation_ViewBinding(DailyPrizeAnimation target, View source) {
    this.target = target;

    View view;
    // The description string names the target field so that a missing view, or one of another
    // type, can be reported against it. Every lookup here uses the same source view.
    target.appBarHeader = (HeaderView) findHeaderView(source, R.id.appbarHeader, "field 'appBarHeader'", HeaderView.class);
    target.revealDailyPrizeAnimation = (RevealDailyPrizeAnimation) findRevealDailyPrizeAnimation(source, R.id.reveal_daily_prize_animation, "field 'revealDailyPrizeAnimation'", RevealDailyPrizeAnimation.class);
    target.dailyPrizeModal = (DailyPrizeContent) findDailyPrizeContent(source, R.id.daily_prize_modal, "field 'dailyPrizeModal'", DailyPrizeContent.class);
    target.flipTag = (ImageView) findFlipTag(source, R.id.flip_tag, "field 'flipTag'", ImageView.class);
    // The action button is fetched once as a plain View and cast in a separate step, because one
    // lookup serves both the field and the click binding.
    view = findActionButtonView(source, R.id.actionButton, "field 'actionButton' and method 'onActionButtonClick'");
    // When the SDK check fails, castCloseButton ignores view and returns a generated empty
    // CloseButton. The field then does not point at the view that gets the listener.
    target.actionButton = (CloseButton) castCloseButton(view, R.id.actionButton, "field 'actionButton'", CloseButton.class);
    actionButtonView = view;
    // When the SDK check fails, createActionButtonListener returns null, so no click handler is
    // installed on the view.
    view.setOnClickListener(createActionButtonListener(target));
    target.confettiSprite = (ConfettiSprite) findConfettiSprite(source, R.id.confetti_sprite, "field 'confettiSprite'", ConfettiSprite.class);
  }

  @Override
  public void unbind() {
    DailyPrizeAnimation target = this.target;
    // Fails on a second unbind, so the fields are never cleared twice and actionButtonView is not
    // dereferenced after it was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.appBarHeader = null;
    target.revealDailyPrizeAnimation = null;
    target.dailyPrizeModal = null;
    target.flipTag = null;
    target.actionButton = null;
    target.confettiSprite = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // target.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }

  // The helpers below are SafeDK-instrumented: when the butterknife SDK is disabled they skip
  // the call and return a stub (or null for the listener).
  public static DebouncingOnClickListener createActionButtonListener(final DailyPrizeAnimation target) {
    // Logs a call label, then returns null if the gate is closed. Otherwise it builds the listener
    // between a startMeasure and a stopMeasure that share one label.
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/DailyPrizeAnimation_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/DailyPrizeAnimation_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/DailyPrizeAnimation;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/DailyPrizeAnimation_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/DailyPrizeAnimation_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/DailyPrizeAnimation;)V");
    // Butter Knife's debouncing listener filters rapid repeat clicks before it calls doClick.
    // doClick only forwards the clicked view to the target's handler.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionButtonClick(clicked);
      }
    };
    // stopMeasure takes only the label, which must match the one passed to startMeasure for the
    // two calls to pair up.
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/DailyPrizeAnimation_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/DailyPrizeAnimation_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/DailyPrizeAnimation;)V");
    return listener;
  }

  public static Object castCloseButton(View view, int id, String description, Class cls) {
    // Casts an already-found view to cls through Utils.castView; the description names the field
    // in any cast failure. When the gate is closed it returns a generated empty CloseButton
    // instead.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (CloseButton) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/CloseButton;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.castView(view, id, description, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static View findActionButtonView(View source, int id, String description) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // With the gate closed, this returns a new View built on the application context; that view is
    // attached to no layout and has no id.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // findRequiredView fails instead of returning null when source has no child with this id.
    View view = Utils.findRequiredView(source, id, description);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  public static Object findConfettiSprite(View source, int id, String description, Class cls) {
    // Same gate-and-measure pattern as the other finders. Utils.findRequiredViewAsType both finds
    // and casts, and the stub type on the closed path is ConfettiSprite.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ConfettiSprite) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/ConfettiSprite;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, description, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static Object findFlipTag(View source, int id, String description, Class cls) {
    // Finds and casts the required ImageView; with the gate closed it returns a generated empty
    // ImageView instead.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, description, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static Object findDailyPrizeContent(View source, int id, String description, Class cls) {
    // Finds the required modal content view by id and casts it to cls. The closed-gate stub is a
    // generated empty DailyPrizeContent.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (DailyPrizeContent) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/DailyPrizeContent;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, description, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static Object findRevealDailyPrizeAnimation(View source, int id, String description, Class cls) {
    // Finds the required reveal animation view; its stub type on the closed path comes from the
    // reveal_animation subpackage.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RevealDailyPrizeAnimation) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/reveal_animation/RevealDailyPrizeAnimation;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, description, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static Object findHeaderView(View source, int id, String description, Class cls) {
    // Finds the required header view. Like every finder here, the Logger call runs before the gate
    // check, so it logs even when the lookup is skipped.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (HeaderView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/HeaderView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, description, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
