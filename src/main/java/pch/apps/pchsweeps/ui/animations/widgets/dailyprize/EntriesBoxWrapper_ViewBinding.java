/*
 * Sets the two entries-box fields of an EntriesBoxWrapper from its inflated views, and clears them
 * again on unbind. Each box is found by id through findEntriesBox, which either runs the required
 * typed lookup with timing or returns an empty EntriesBox placeholder when the SDK is disabled.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class EntriesBoxWrapper_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public EntriesBoxWrapper target;

  public EntriesBoxWrapper_ViewBinding(EntriesBoxWrapper target, View source) {
    this.target = target;

    // This is a required lookup, so ButterKnife throws if the id is missing or the view has
    // another type; the quoted field name appears in that error.
    target.entriesBoxA = (EntriesBox) findEntriesBox(source, R.id.daily_prize_entries_screen_a, "field 'entriesBoxA'", EntriesBox.class);
    target.entriesBoxB = (EntriesBox) findEntriesBox(source, R.id.daily_prize_entries_screen_b, "field 'entriesBoxB'", EntriesBox.class);
  }

  @Override
  public void unbind() {
    EntriesBoxWrapper target = this.target;
    // A repeated unbind throws here instead of clearing the fields a second time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.entriesBoxA = null;
    target.entriesBoxB = null;
  }

  // Looks the view up through SafeDK; while the SDK is disabled an empty placeholder is returned.
  public static Object findEntriesBox(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (EntriesBox) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/EntriesBox;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
