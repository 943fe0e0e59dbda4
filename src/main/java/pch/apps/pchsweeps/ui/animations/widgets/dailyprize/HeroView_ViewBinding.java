/*
 * Binds HeroView's viewPager and button fields from a source view hierarchy, wires the button's
 * click to HeroView.onButtonClick, and undoes both in unbind. Each ButterKnife call goes through a
 * static wrapper that logs it, times it with StartTimeStats and returns a fallback value when the
 * SDK is reported disabled. unbind works once per binding; a second call throws.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class HeroView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public HeroView target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  public View buttonView;

  public HeroView_ViewBinding(HeroView target, View source) {
    this.target = target;

    // Looks up R.id.view_pager as a HeroViewPager; ButterKnife throws when the view is missing or
    // has another type, and the description string appears in that error.
    target.viewPager = (HeroViewPager) safedkUtilsFindViewAsType(source, R.id.view_pager, "field 'viewPager'", HeroViewPager.class);
    View view;
    // Find and cast are separate steps because the same view is kept in buttonView and given a
    // click listener, not just cast into the field.
    view = safedkUtilsFindView(source, R.id.button, "field 'button' and method 'onButtonClick'");
    target.button = (PrizeButton) safedkUtilsCastView(view, R.id.button, "field 'button'", PrizeButton.class);
    buttonView = view;
    view.setOnClickListener(safedkNewButtonClickListener(this,target));
  }

  @Override
  public void unbind() {
    HeroView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.viewPager = null;
    target.button = null;

    // Removing the listener drops its reference to the HeroView along with the binding.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }

  // The wrappers below run each call through SafeDK, which times it and falls back when the SDK is disabled.
  public static HeroView_ViewBinding$1 safedkNewButtonClickListener(HeroView_ViewBinding binding, HeroView target) {
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/HeroView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/HeroView_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/HeroView;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats startTimeStats = StartTimeStats.getInstance();
    startTimeStats.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/HeroView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/HeroView_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/HeroView;)V");
    HeroView_ViewBinding$1 listener = new HeroView_ViewBinding$1(binding, target);
    startTimeStats.stopMeasure("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/HeroView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/HeroView_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/HeroView;)V");
    return listener;
  }

  public static View safedkUtilsFindView(View source, int id, String description) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // With the SDK disabled it returns a new, unattached View built from the application context
      // rather than null.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats startTimeStats = StartTimeStats.getInstance();
    startTimeStats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // findRequiredView throws when no view with this id exists under source, naming description in
    // the message.
    View view = Utils.findRequiredView(source, id, description);
    startTimeStats.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  public static Object safedkUtilsCastView(View view, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The generated empty object is always cast to PrizeButton whatever cls is, matching the one
      // button binding that calls this wrapper.
      return (PrizeButton) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/PrizeButton;");
    }
    StartTimeStats startTimeStats = StartTimeStats.getInstance();
    startTimeStats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // castView throws when the view is not an instance of cls.
    Object result = Utils.castView(view, id, description, cls);
    startTimeStats.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  public static Object safedkUtilsFindViewAsType(View source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // With the SDK disabled it returns an empty HeroViewPager object generated by DexBridge
      // instead of looking anything up.
      return (HeroViewPager) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/HeroViewPager;");
    }
    StartTimeStats startTimeStats = StartTimeStats.getInstance();
    startTimeStats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, description, cls);
    startTimeStats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
