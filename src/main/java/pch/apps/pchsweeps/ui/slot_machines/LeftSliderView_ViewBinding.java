/*
 * Binds five child views of a LeftSliderView's layout into the view's fields and later clears
 * them. The constructor looks up each child by resource id through one of the static helpers
 * below. Each helper either returns a generated empty object of the expected type, when DexBridge
 * reports the "butterknife" SDK disabled, or times a real Utils.findRequiredViewAsType lookup with
 * StartTimeStats. unbind may succeed only once per binding, because it nulls the stored target
 * before clearing the five fields.
 */
package pch.apps.pchsweeps.ui.slot_machines;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSGameInfoView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSLifeFeedView;

/**
 * Implements Unbinder so the owner can later release every view reference it was given, through a
 * single call to unbind.
 */
public class LeftSliderView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind runs; a null value marks the bindings as cleared, which
   * makes a second unbind throw.
   */
  public LeftSliderView target;

  public LeftSliderView_ViewBinding(LeftSliderView target, View source) {
    this.target = target;

    // Each helper returns Object, so the result is cast to the field's type; the "field '…'"
    // string is passed as the description that ButterKnife puts into its error message when a
    // lookup fails.
    target.barWrapper = (DailyPrizeBarWrapperView) findDailyPrizeBarWrapperViewSafely(source, R.id.daily_prize_bar_wrapper, "field 'barWrapper'", DailyPrizeBarWrapperView.class);
    target.gameInfo = (HSGameInfoView) findHSGameInfoViewSafely(source, R.id.game_info, "field 'gameInfo'", HSGameInfoView.class);
    target.hsLifeFeedView = (HSLifeFeedView) findHSLifeFeedViewSafely(source, R.id.hs_life_feed, "field 'hsLifeFeedView'", HSLifeFeedView.class);
    target.smMenuViewLeft = (FrameLayout) findFrameLayoutSafely(source, R.id.smMenuViewLeft, "field 'smMenuViewLeft'", FrameLayout.class);
    target.sml = (SwipeHorizontalMenuLayout) findSwipeHorizontalMenuLayoutSafely(source, R.id.sml, "field 'sml'", SwipeHorizontalMenuLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so its fields can still be cleared after the instance field
    // is set to null.
    LeftSliderView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the stored target before touching the fields makes any later unbind call fail the
    // check above.
    this.target = null;

    target.barWrapper = null;
    target.gameInfo = null;
    target.hsLifeFeedView = null;
    target.smMenuViewLeft = null;
    target.sml = null;
  }

  // SafeDK-instrumented view lookup; returns an empty HSGameInfoView when ButterKnife is disabled.
  public static Object findHSGameInfoViewSafely(View source, int id, String who, Class type) {
    // Logs every call, whether or not the lookup is actually performed.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // When the SDK is disabled, no lookup happens: the returned object is generated from the type
    // descriptor and does not come from source.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (HSGameInfoView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/HSGameInfoView;");
    }
    // Measurement is taken from one shared StartTimeStats instance and brackets only the lookup
    // call; if the lookup throws, the exception propagates before stopMeasure runs.
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // ButterKnife throws IllegalStateException, naming who, when the id is absent from source or
    // the view has a different type.
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // SafeDK-instrumented view lookup; returns an empty FrameLayout when ButterKnife is disabled.
  public static Object findFrameLayoutSafely(View source, int id, String who, Class type) {
    // Follows the same log, check, measure and lookup sequence as the helper above; only the
    // generated empty type differs.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (FrameLayout) DexBridge.generateEmptyObject("Landroid/widget/FrameLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // SafeDK-instrumented view lookup; returns an empty DailyPrizeBarWrapperView when ButterKnife is disabled.
  public static Object findDailyPrizeBarWrapperViewSafely(View source, int id, String who, Class type) {
    // Same sequence as the other helpers, producing an empty DailyPrizeBarWrapperView when
    // disabled.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (DailyPrizeBarWrapperView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/DailyPrizeBarWrapperView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // SafeDK-instrumented view lookup; returns an empty SwipeHorizontalMenuLayout when ButterKnife is disabled.
  public static Object findSwipeHorizontalMenuLayoutSafely(View source, int id, String who, Class type) {
    // Same sequence again; the disabled branch yields an empty SwipeHorizontalMenuLayout for the
    // sml field.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (SwipeHorizontalMenuLayout) DexBridge.generateEmptyObject("Lcom/tubb/smrv/SwipeHorizontalMenuLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // SafeDK-instrumented view lookup; returns an empty HSLifeFeedView when ButterKnife is disabled.
  public static Object findHSLifeFeedViewSafely(View source, int id, String who, Class type) {
    // Last helper of the same shape, used for the hsLifeFeedView field.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (HSLifeFeedView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/HSLifeFeedView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, who, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
