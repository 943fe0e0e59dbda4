package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseRepositionableTextView;

/**
 * Binding generated in the ButterKnife style that assigns each view field of a
 * ShipBlastWhiteBoxContent from the source view hierarchy and clears those fields again on unbind.
 * Each lookup goes through a static wrapper that writes a debug log line, checks whether the
 * "butterknife" SDK is enabled in DexBridge and, if it is, times the ButterKnife Utils lookup with
 * StartTimeStats. When it is disabled, the wrapper hands back a placeholder object of the field's
 * type, so the field is still non-null. The four typed wrappers differ only in the placeholder
 * type they create.
 */
public class ShipBlastWhiteBoxContent_ViewBinding implements Unbinder {
    public ShipBlastWhiteBoxContent target;

    /**
     * Every field of the target that is used in the animations is assigned here, so the binding
     * must be built before any of the target's animation or positioning methods run. A missing ID
     * or a wrong view type makes the ButterKnife lookup throw IllegalStateException, naming the
     * field through the "who" string.
     */
    public ShipBlastWhiteBoxContent_ViewBinding(ShipBlastWhiteBoxContent target, View source) {
        this.target = target;
        target.scaleContainer = safedkFindRequiredView(source, R.id.scale_container, "field 'scaleContainer'");
        target.mPhase1and2Container = safedkFindRequiredView(source, R.id.phase1and2_container, "field 'mPhase1and2Container'");
        target.vGreeting = (BaseRepositionableTextView) safedkFindRequiredRepositionableTextView(source, R.id.greeting_message, "field 'vGreeting'", BaseRepositionableTextView.class);
        target.vMessage = (BaseRepositionableTextView) safedkFindRequiredRepositionableTextView(source, R.id.message, "field 'vMessage'", BaseRepositionableTextView.class);
        target.cvTokensLabel = (ShipGlowingBreakeableAnimatedTextView) safedkFindRequiredShipGlowingTextView(source, R.id.token_word_label, "field 'cvTokensLabel'", ShipGlowingBreakeableAnimatedTextView.class);
        target.cvTokensAmount = (ShipGlowingBreakeableAnimatedTextView) safedkFindRequiredShipGlowingTextView(source, R.id.token_amount_label, "field 'cvTokensAmount'", ShipGlowingBreakeableAnimatedTextView.class);
        target.mPhase3Container = safedkFindRequiredView(source, R.id.phase3_container, "field 'mPhase3Container'");
        target.mWayToGo = safedkFindRequiredView(source, R.id.way_to_go, "field 'mWayToGo'");
        target.mUserName = (BaseRepositionableTextView) safedkFindRequiredRepositionableTextView(source, R.id.user_name, "field 'mUserName'", BaseRepositionableTextView.class);
        target.mDoubleAwardMessage = safedkFindRequiredView(source, R.id.double_award_message, "field 'mDoubleAwardMessage'");
        target.mMultiplierSeal = (ImageView) safedkFindRequiredImageView(source, R.id.multiplier_seal, "field 'mMultiplierSeal'", ImageView.class);
        target.mTokensMessage = safedkFindRequiredView(source, R.id.tokens_message, "field 'mTokensMessage'");
        target.mTokensAmountAfter = (BaseGlowingTextView) safedkFindRequiredGlowingTextView(source, R.id.tv_tokens_awarded_after, "field 'mTokensAmountAfter'", BaseGlowingTextView.class);
        target.mTokensWordLabel = (BaseGlowingTextView) safedkFindRequiredGlowingTextView(source, R.id.tokens_word, "field 'mTokensWordLabel'", BaseGlowingTextView.class);
    }

    @Override
    public void unbind() {
        // Unbinding is one-shot: this.target is cleared first, so a second call sees null and
        // throws instead of clearing the fields twice.
        ShipBlastWhiteBoxContent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // The target's view fields are set back to null, so the target must not build
            // animations after unbind.
            target.scaleContainer = null;
            target.mPhase1and2Container = null;
            target.vGreeting = null;
            target.vMessage = null;
            target.cvTokensLabel = null;
            target.cvTokensAmount = null;
            target.mPhase3Container = null;
            target.mWayToGo = null;
            target.mUserName = null;
            target.mDoubleAwardMessage = null;
            target.mMultiplierSeal = null;
            target.mTokensMessage = null;
            target.mTokensAmountAfter = null;
            target.mTokensWordLabel = null;
        }
    }

    // SafeDK wrappers: log and time each ButterKnife lookup, returning an empty object when the SDK is disabled.
    public static View safedkFindRequiredView(View source, int id, String who) {
        // The same debug line is logged on every call, whether the SDK is enabled or not.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // When disabled, the returned View is created from the application context and is not part
        // of the source hierarchy, so the ID is never looked up.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        // The identifier passed to startMeasure matches the one passed to stopMeasure, so the two
        // calls bracket only the ButterKnife lookup. If the lookup throws, the exception
        // propagates and stopMeasure is not reached.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    /**
     * Same as safedkFindRequiredView, but the lookup also checks that the found view is an
     * instance of viewClass, and the result is returned as Object for the caller to cast.
     */
    public static Object safedkFindRequiredRepositionableTextView(View source, int id, String who, Class viewClass) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder is created by DexBridge for the named type and cast so it matches
            // the field it is assigned to.
            return (BaseRepositionableTextView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseRepositionableTextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, viewClass);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    /**
     * Differs from the text-view wrapper only in that its placeholder is a plain ImageView.
     */
    public static Object safedkFindRequiredImageView(View source, int id, String who, Class viewClass) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, viewClass);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    /**
     * Its placeholder is a ShipGlowingBreakeableAnimatedTextView, matching the token amount and
     * token label fields.
     */
    public static Object safedkFindRequiredShipGlowingTextView(View source, int id, String who, Class viewClass) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ShipGlowingBreakeableAnimatedTextView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/shipblast/ShipGlowingBreakeableAnimatedTextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, viewClass);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    /**
     * Its placeholder is a BaseGlowingTextView, used for the amount-after and tokens-word fields.
     */
    public static Object safedkFindRequiredGlowingTextView(View source, int id, String who, Class viewClass) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (BaseGlowingTextView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseGlowingTextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, viewClass);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }
}
