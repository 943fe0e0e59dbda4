/*
 * Binds the pay table popup's views. The constructor first lets the base binding bind its own
 * fields, then looks up the pay table view by id and stores it in the target. unbind clears this
 * binding's target and field, then the base target's fields and the click listeners of the action
 * and close buttons. Calling unbind a second time throws. View lookups go through a helper that
 * returns an empty pay table object, instead of searching, when the ButterKnife SDK is disabled.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup.paytable;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.popup.BaseSlotMachineInfoPopup;
import pch.apps.pchsweeps.ui.slot_machines.popup.BaseSlotMachineInfoPopup_ViewBinding;

public class PayTableSlotMachineInfoPopUp_ViewBinding extends BaseSlotMachineInfoPopup_ViewBinding {
  public PayTableSlotMachineInfoPopUp target;

  @UiThread
  public PayTableSlotMachineInfoPopUp_ViewBinding(PayTableSlotMachineInfoPopUp target, View source) {
    super(target, source);

    this.target = target;

    target.mPayTable = (PayTableRecyclerView) findViewThroughSafeDk(source, R.id.paytable_layout, "field 'mPayTable'", PayTableRecyclerView.class);
  }

  @Override
  public void unbind() {
    PayTableSlotMachineInfoPopUp target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mPayTable = null;

    // The base target is taken and reset here, and its fields and button listeners are cleared in
    // this method too.
    BaseSlotMachineInfoPopup baseTarget = super.target;
    if (baseTarget == null) throw new IllegalStateException("Bindings already cleared.");

    super.target = null;

    baseTarget.background = null;
    baseTarget.cardBackground = null;
    baseTarget.title = null;
    baseTarget.mainContainer = null;
    baseTarget.actionButton = null;

    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }

  /**
   * Looks up the view through ButterKnife when its SDK is enabled, otherwise returns an empty pay table view.
   */
  public static Object findViewThroughSafeDk(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Returns an empty pay table object whatever cls names.
      return (PayTableRecyclerView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/popup/paytable/PayTableRecyclerView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // An optional lookup returns null for a missing view instead of throwing, and cls is used to
    // check the type of a found view.
    Object view = Utils.findOptionalViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
