/*
 * Extends the base tile binding with the countdown timer field, binding the base views first and
 * releasing the timer before the base views.
 */
package pch.apps.pchsweeps.ui.dashboard.tile;

import android.view.View;

import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown;
import pch.apps.pchsweeps.R;

public class SlotsTileHolder_ViewBinding extends CompletableTileHolder_ViewBinding {
  /**
   * Separate from the base class's own target field, so each level guards its own unbind.
   */
  public SlotsTileHolder target;

  public SlotsTileHolder_ViewBinding(SlotsTileHolder target, View source) {
    // super binds background and completeCheck before the timer lookup runs.
    super(target, source);

    this.target = target;

    target.timer = (ClockCountdown) findClockCountdown(source, R.id.slots_tile_holder_view_binding_05ae, "field 'timer'", ClockCountdown.class);
  }

  @Override
  public void unbind() {
    SlotsTileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a repeated unbind throw at this level before it reaches super.
    this.target = null;

    target.timer = null;

    // super.unbind clears the base fields and the base target.
    super.unbind();
  }

  // SafeDK-instrumented typed view lookup; returns an empty ClockCountdown when the SDK is disabled.
  public static Object findClockCountdown(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ClockCountdown) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/clock_countdown/ClockCountdown;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
            "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Throws if the id is absent or the view is not a ClockCountdown, with the timer field name in
    // the message.
    Object o = Utils.findRequiredViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
