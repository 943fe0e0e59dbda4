/*
 * Binds WinnersProcessing's text and image views on top of the ShadowBox binding it extends. The
 * constructor first lets the parent binding run, then looks up each view by id and casts it to its
 * expected type. unbind clears this class's fields and then hands over to the parent's unbind.
 * Every lookup uses findOptionalViewAsType, so an id absent from the layout gives null instead of
 * an error, while a view of the wrong type still fails. Each lookup is timed, and when butterknife
 * is reported disabled it returns an empty placeholder of the requested widget class instead.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class WinnersProcessing_ViewBinding extends ShadowBox_ViewBinding {
    public WinnersProcessing target;

    public WinnersProcessing_ViewBinding(WinnersProcessing target, View view) {
        // The parent binding runs first, with the same target and view, before this class's fields
        // are assigned.
        super(target, view);
        // This is a separate reference from the parent's; null marks this level as unbound.
        this.target = target;

        // The "field ..." strings name the field in the error raised when a found view has the
        // wrong type.
        target.entriesText = (TextView) bindTextView(view, R.id.tv_prize_entries, "field 'entriesText'", TextView.class);
        target.prizeText = (TextView) bindTextView(view, R.id.tv_prize_name, "field 'prizeText'", TextView.class);
        target.prizeImage = (ImageView) bindImageView(view, R.id.iv_prize_image, "field 'prizeImage'", ImageView.class);
        target.inProgress = (TextView) bindTextView(view, R.id.tv_in_progress, "field 'inProgress'", TextView.class);
        LinearLayout textContainer = (LinearLayout) bindLinearLayout(view, R.id.winners_processing_view_binding_0597, "field 'textContainer'", LinearLayout.class);
        Guideline divider = (Guideline) bindGuideline(view, R.id.winners_processing_view_binding_01d2, "field 'divider'", Guideline.class);
    }

    @Override
    public void unbind() {
        WinnersProcessing target = this.target;
        // A second unbind throws before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.entriesText = null;
        target.prizeText = null;
        target.prizeImage = null;
        target.inProgress = null;

        // The parent's unbind runs after this class's fields are cleared, and it keeps its own
        // already-cleared check.
        super.unbind();
    }

    // Timed view lookups; each yields an empty view of its type when the SDK is disabled
    public static Object bindTextView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Returns a placeholder TextView from DexBridge.generateEmptyObject, not a view from
            // the layout.
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // An optional lookup gives null when the id is not in the view tree; a view of another
        // type makes it fail.
        Object found = Utils.findOptionalViewAsType(source, id, who, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return found;
    }

    public static Object bindLinearLayout(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Same flow as bindTextView, with a LinearLayout placeholder.
            return (LinearLayout) DexBridge.generateEmptyObject("Landroid/widget/LinearLayout;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object found = Utils.findOptionalViewAsType(source, id, who, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return found;
    }

    public static Object bindImageView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Same flow as bindTextView, with an ImageView placeholder.
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object found = Utils.findOptionalViewAsType(source, id, who, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return found;
    }

    public static Object bindGuideline(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Same flow as bindTextView, with a ConstraintLayout Guideline placeholder.
            return (Guideline) DexBridge.generateEmptyObject("Landroidx/constraintlayout/widget/Guideline;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object found = Utils.findOptionalViewAsType(source, id, who, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return found;
    }
}
