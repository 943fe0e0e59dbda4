/*
 * Looks up the tracker view's three child views by ID, assigns them into its public fields, and
 * clears them again on unbind. Each lookup goes through a static wrapper that logs the call, times
 * it with StartTimeStats and falls back to an empty object when ButterKnife is disabled.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class GameTrackerView_ViewBinding implements Unbinder {
  /**
   * The bound view; it is null after unbind, which is how a repeat unbind is detected.
   */
  public GameTrackerView target;

  public GameTrackerView_ViewBinding(GameTrackerView target, View source) {
    this.target = target;

    // The quoted descriptions appear in ButterKnife's error message if a required view is missing
    // from the layout.
    target.mLeftHeader = (ImageView) findImageView(source, R.id.left_header_image, "field 'mLeftHeader'", ImageView.class);
    target.mTrackerContainer = findView(source, R.id.tracker_container, "field 'mTrackerContainer'");
    target.mTracker = (RecyclerView) findRecyclerView(source, R.id.tracker, "field 'mTracker'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameTrackerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so unbind can run once and any later call fails at
    // the check above.
    this.target = null;

    target.mLeftHeader = null;
    target.mTrackerContainer = null;
    target.mTracker = null;
  }

  // SafeDK-guarded view lookups; each returns an empty placeholder view when the SDK is disabled
  public static View findView(View source, int id, String description) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The placeholder is a plain View on the application context and is not attached to any
      // layout.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // findRequiredView throws if no view with this id exists under source, so a layout without it
    // fails at bind time.
    View view = Utils.findRequiredView(source, id, description);
    stats.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  public static Object findRecyclerView(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The fallback comes from DexBridge.generateEmptyObject for the RecyclerView type; the type
      // argument is not used on this path.
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // findRequiredViewAsType both requires the view and casts it to type, throwing if either step
    // fails.
    Object view = Utils.findRequiredViewAsType(source, id, description, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  public static Object findImageView(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Same pattern as findRecyclerView, with an ImageView as the fallback object.
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, description, type);
    stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
