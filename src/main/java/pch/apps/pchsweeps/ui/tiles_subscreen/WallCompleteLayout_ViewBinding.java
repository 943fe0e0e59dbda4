/*
 * Binds WallCompleteLayout's view fields to the children inflated into it. The constructor looks
 * up each of the seven views by resource id in source and assigns it to the matching field of
 * target, and unbind sets all seven fields back to null. Lookups go through static wrappers that
 * log and time each ButterKnife call. When that library is switched off, these wrappers return an
 * empty object of the expected type instead of searching, and the binding keeps target only until
 * unbind, which can succeed just once.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.pchsweeps.R;

public class WallCompleteLayout_ViewBinding implements Unbinder {
    public WallCompleteLayout target;

    /**
     * The string passed with each id names the field, so when a required view is missing
     * ButterKnife reports it by that name instead of returning null.
     */
    public WallCompleteLayout_ViewBinding(WallCompleteLayout target, View source) {
        this.target = target;

        target.divider = findView(source, R.id.wall_complete_layout_view_binding_066e, "field 'divider'");
        target.headline = (TextView) findTextView(source, R.id.wall_complete_layout_view_binding_066f, "field 'headline'", TextView.class);
        target.subtext = (TextView) findTextView(source, R.id.wall_complete_layout_view_binding_0671, "field 'subtext'", TextView.class);
        target.bottomBackground = (ImageView) findImageView(source, R.id.wall_complete_layout_view_binding_0352, "field 'bottomBackground'", ImageView.class);
        target.actionButton = (AnimatedButton) findAnimatedButton(source, R.id.wall_complete_layout_view_binding_00f1, "field 'actionButton'", AnimatedButton.class);
        target.secondaryButton = (AnimatedButton) findAnimatedButton(source, R.id.wall_complete_layout_view_binding_0106, "field 'secondaryButton'", AnimatedButton.class);
        target.separator = (TextView) findTextView(source, R.id.wall_complete_layout_view_binding_0670, "field 'separator'", TextView.class);
    }

    @Override
    public void unbind() {
        WallCompleteLayout target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer refers to the layout; the fields below are nulled
        // through the local copy.
        this.target = null;

        target.divider = null;
        target.headline = null;
        target.subtext = null;
        target.bottomBackground = null;
        target.actionButton = null;
        target.secondaryButton = null;
        target.separator = null;
    }

    // The lookups below route ButterKnife calls through SafeDK, which can disable and time the SDK.

    public static View findView(View source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // When ButterKnife is off this returns a new bare View on the application context, so
            // divider is never null but is not part of the inflated layout.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    public static Object findAnimatedButton(View source, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // When ButterKnife is off this returns an empty AnimatedButton generated by DexBridge.
            // Otherwise ButterKnife finds the view and casts it to type.
            return (AnimatedButton) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/animations/AnimatedButton;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static Object findTextView(View source, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Follows the same pattern for TextView: an empty generated TextView when the library
            // is off, and a typed lookup when it is on.
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static Object findImageView(View source, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Follows the same pattern for ImageView: an empty generated ImageView when the
            // library is off, and a typed lookup when it is on.
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }
}
