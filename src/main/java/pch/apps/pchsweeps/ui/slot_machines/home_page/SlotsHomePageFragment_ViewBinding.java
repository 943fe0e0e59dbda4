/*
 * Binds the slots home page fragment's play button to its onPlayButtonPressed handler and later
 * detaches it. The constructor finds the button by id and installs a listener from
 * createClickListenerSafely. unbind removes that listener and drops the view. When DexBridge
 * reports ButterKnife disabled, findViewSafely returns a new blank View and the listener helper
 * returns null, so the blank view gets a null listener.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public final class SlotsHomePageFragment_ViewBinding implements Unbinder {
  public SlotsHomePageFragment target;

  /**
   * Kept so unbind can detach the listener it installed.
   */
  public View play_button;

  public SlotsHomePageFragment_ViewBinding(SlotsHomePageFragment target, View source) {
    this.target = target;

    View view;
    // The "method 'onPlayButtonPressed'" text is the description ButterKnife uses in its error if
    // the button is missing.
    view = findViewSafely(source, R.id.play_button, "method 'onPlayButtonPressed'");
    play_button = view;
    view.setOnClickListener(createClickListenerSafely(this, target));
  }

  @Override
  public void unbind() {
    // Target is cleared before the listener is removed, so a repeated unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops later clicks from reaching a fragment that has been unbound.
    play_button.setOnClickListener(null);
    play_button = null;
  }

  // SafeDK-instrumented listener creation; returns null when ButterKnife is disabled.
  public static SlotsHomePageFragment_ViewBinding$1 createClickListenerSafely(SlotsHomePageFragment_ViewBinding binding,
      SlotsHomePageFragment fragment) {
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/home_page/SlotsHomePageFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/home_page/SlotsHomePageFragment_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/home_page/SlotsHomePageFragment;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) return null;
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife","Lpch/apps/pchsweeps/ui/slot_machines/home_page/SlotsHomePageFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/home_page/SlotsHomePageFragment_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/home_page/SlotsHomePageFragment;)V");
    // A new listener is created on each call, holding only the fragment.
    SlotsHomePageFragment_ViewBinding$1 result = new SlotsHomePageFragment_ViewBinding$1(binding, fragment);
    stats.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/home_page/SlotsHomePageFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/home_page/SlotsHomePageFragment_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/home_page/SlotsHomePageFragment;)V");
    return result;
  }

  // SafeDK-instrumented view lookup; returns a blank View when ButterKnife is disabled.
  public static View findViewSafely(View anchor, int id, String name) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // The blank View is built on the application context and does not belong to the anchor's
    // hierarchy.
    if (!DexBridge.isSDKEnabled("butterknife")) return new View(SafeDK.getInstance().getApplicationContext());
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife","Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    View result = Utils.findRequiredView(anchor, id, name);
    stats.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return result;
  }
}
