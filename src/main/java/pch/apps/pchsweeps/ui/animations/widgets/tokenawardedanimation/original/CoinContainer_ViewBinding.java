/*
 * Fills the container's two group fields from the inflated view by id when constructed and clears
 * them on unbind. The target field doubles as the bound flag, so a second unbind throws. Lookups
 * go through a helper that, while DexBridge reports ButterKnife disabled, returns a generated
 * empty CoinGroup instead of the real view.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class CoinContainer_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  public CoinContainer target;

  public CoinContainer_ViewBinding(CoinContainer target, View source) {
    this.target = target;

    target.upperCoinGroup = (CoinGroup) findViewAsType(source, R.id.upper_coin_group,
        "field 'upperCoinGroup'", CoinGroup.class);
    target.lowerCoinGroup = (CoinGroup) findViewAsType(source, R.id.lower_coin_group,
        "field 'lowerCoinGroup'", CoinGroup.class);
  }

  @Override
  public void unbind() {
    CoinContainer target = this.target;
    // A second unbind throws IllegalStateException, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upperCoinGroup = null;
    target.lowerCoinGroup = null;
  }

  // Looks the view up only while the SDK is enabled; otherwise returns an empty CoinGroup
  public static Object findViewAsType(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (CoinGroup) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/original/CoinGroup;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // ButterKnife throws if the id is missing or the view is not of cls, and uses the who text to
    // name the field in that error.
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
