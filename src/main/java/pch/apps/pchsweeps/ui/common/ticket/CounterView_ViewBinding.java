/*
 * Fills the two text view fields of a CounterView from its inflated layout and clears them on
 * unbind. Each lookup goes through a static helper. The helper checks whether SafeDK has
 * ButterKnife enabled and, if so, times ButterKnife's typed lookup.
 */
package pch.apps.pchsweeps.ui.common.ticket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import pch.apps.pchsweeps.R;

public class CounterView_ViewBinding implements Unbinder {
  /**
   * Unbind sets this to null, so a second unbind throws.
   */
  public CounterView target;

  public CounterView_ViewBinding(CounterView target, View source) {
    this.target = target;

    // Both fields must be bound before CounterView applies its text color, size and typeface,
    // because those setters touch both views.
    target.mValueView = (TextView) findTextViewWithSafeDk(source, R.id.counter_view_view_binding_065c, "field 'mValueView'", TextView.class);
    target.mAuxView = (TextView) findTextViewWithSafeDk(source, R.id.counter_view_view_binding_0229, "field 'mAuxView'", TextView.class);
  }

  @Override
  public void unbind() {
    CounterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes every later unbind throw.
    this.target = null;

    target.mValueView = null;
    target.mAuxView = null;
  }

  // Looks the view up through SafeDK; when it disables ButterKnife a blank TextView is returned instead.
  public static Object findTextViewWithSafeDk(View view, int i, String str, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
        return (TextView)DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Throws IllegalStateException naming the field when the id is not found or the view is not of
    // type cls.
    Object found = Utils.findRequiredViewAsType(view, i, str, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return found;
  }
}
