/*
 * Binds RoundEndView's two fields to views found by id in the inflated layout and clears them on
 * unbind. The constructor looks up the label first and then the panel, each through its own
 * wrapper. Each wrapper either runs ButterKnife's required-view lookup inside a timing measure or,
 * when the library is switched off, returns an empty object of the field's type. unbind may run
 * once; target is nulled before the fields, so a second call throws.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel.SwipePanelView;

public class RoundEndView_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; its null state is what marks the bindings as
     * cleared.
     */
    public RoundEndView target;

    /**
     * findRequiredViewAsType throws if the id is missing or the view has another type, and who
     * names the field in its message.
     */
    public RoundEndView_ViewBinding(RoundEndView target, View source) {
        this.target = target;
        target.mTopLabel = ((TextView)findTopLabelView(source, R.id.round_end_view_view_binding_05d9, "field 'mTopLabel'", TextView.class));
        target.mContent = ((SwipePanelView)findContentView(source, R.id.round_end_view_view_binding_0575, "field 'mContent'", SwipePanelView.class));
    }

    @Override
    public void unbind()
    {
        // The target is read into a local so the binding can drop its reference before the view's
        // fields are reset.
        RoundEndView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTopLabel = null;
        target.mContent = null;
    }

    // View lookup goes through SafeDK; when the SDK is disabled an empty placeholder is returned.
    public static Object findContentView(View source, int id, String who, Class type)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder is cast to SwipePanelView whatever type is passed, so this wrapper
            // fits only the panel field.
            return (SwipePanelView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }

    /**
     * Same flow as findContentView, except the placeholder is a TextView, which matches the label
     * field.
     */
    public static Object findTopLabelView(View source, int id, String who, Class type)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }
}
