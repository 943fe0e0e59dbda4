/*
 * Binds TokenAwardedFragment's views from the inflated layout on top of the base drop-down
 * bindings, and clears them on unbind. Each lookup goes through a SafeDK wrapper that logs the
 * call and returns an empty placeholder view when the ButterKnife SDK is disabled. Otherwise the
 * wrapper times ButterKnife's required-view lookup.
 */
package pch.apps.pchsweeps.ui.drop_down.tokens;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.drop_down.DropDownFragment_ViewBinding;

public class TokenAwardedFragment_ViewBinding extends DropDownFragment_ViewBinding {
    /**
     * The bound fragment; unbind nulls it, which makes a second unbind throw.
     */
    public TokenAwardedFragment target;

    public TokenAwardedFragment_ViewBinding(TokenAwardedFragment target, View source) {
        super(target, source);
        this.target = target;
        // With ButterKnife enabled, animationContainer must exist in the layout as a FrameLayout;
        // findRequiredViewAsType throws for a missing or mistyped view.
        target.animationContainer = (FrameLayout) safedkFindFrameLayout(source, R.id.animation_container, "field 'animationContainer'", FrameLayout.class);
        RelativeLayout frameContainer = (RelativeLayout) safedkFindRelativeLayout(source, R.id.drop_down_frame_container, "field 'frameContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local before clearing, so the fragment's field can still be nulled after
        // this.target is reset.
        TokenAwardedFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.animationContainer = null;
        super.unbind();
    }

    /**
     * Looks up the view through ButterKnife, or returns an empty FrameLayout when the SafeDK bridge disables ButterKnife.
     */
    public static Object safedkFindFrameLayout(View source, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // When disabled, the caller gets a generated empty FrameLayout rather than the layout's
        // view, so animationContainer becomes a placeholder.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (FrameLayout) DexBridge.generateEmptyObject("Landroid/widget/FrameLayout;");
        }
        // Timing covers only the lookup itself.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = Utils.findRequiredViewAsType(source, id, who, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }

    /**
     * Looks up the view through ButterKnife, or returns an empty RelativeLayout when the SafeDK bridge disables ButterKnife.
     */
    public static Object safedkFindRelativeLayout(View source, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Same disabled fallback as safedkFindFrameLayout, producing an empty RelativeLayout.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (RelativeLayout) DexBridge.generateEmptyObject("Landroid/widget/RelativeLayout;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Returned as Object; the constructor casts it to RelativeLayout.
        Object view = Utils.findRequiredViewAsType(source, id, who, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }
}
