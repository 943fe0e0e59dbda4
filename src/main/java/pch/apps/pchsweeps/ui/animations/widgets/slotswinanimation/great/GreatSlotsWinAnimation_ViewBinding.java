/*
 * Binds the eight public view fields of GreatSlotsWinAnimation to children of a source view by
 * resource id, and clears them all in unbind. Each lookup goes through a static helper that logs
 * the call and asks DexBridge whether ButterKnife is enabled. If it is, the helper calls
 * ButterKnife's Utils lookup between StartTimeStats startMeasure and stopMeasure. If not, it
 * returns a placeholder object instead of a real child. The four typed helpers differ only in the
 * placeholder type they create, and findView handles the untyped fields.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.great;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.SunBurstRaysView;
import pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.GlowingRadiationView;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class GreatSlotsWinAnimation_ViewBinding implements Unbinder {

    /**
     * Holds the bound animation until unbind sets it to null. unbind uses that null to detect a
     * repeated call.
     */
    public GreatSlotsWinAnimation target;

    /**
     * Each label such as "field 'mLetters'" names the field in the error that ButterKnife's
     * required lookup raises when the id is not found. Each cast matches both the class passed in
     * and the placeholder type returned when ButterKnife is disabled.
     */
    public GreatSlotsWinAnimation_ViewBinding(GreatSlotsWinAnimation target, View source) {
        this.target = target;

        target.mBackground = findView(source, R.id.great_slots_win_animation_view_binding_007a, "field \'mBackground\'");
        target.mSunBurstRays = (SunBurstRaysView) findSunBurstRaysView(source, R.id.great_slots_win_animation_view_binding_0554, "field \'mSunBurstRays\'", SunBurstRaysView.class);
        target.mRadiation = (GlowingRadiationView) findRadiationView(source, R.id.great_slots_win_animation_view_binding_0466, "field \'mRadiation\'", GlowingRadiationView.class);
        target.mStarBurstCentre = (StarBurstRemixView) findStarBurstView(source, R.id.great_slots_win_animation_view_binding_0536, "field \'mStarBurstCentre\'", StarBurstRemixView.class);
        target.mStarBurstLeft = (StarBurstRemixView) findStarBurstView(source, R.id.great_slots_win_animation_view_binding_0537, "field \'mStarBurstLeft\'", StarBurstRemixView.class);
        target.mLetters = (ImageView) findImageView(source, R.id.great_slots_win_animation_view_binding_026e, "field \'mLetters\'", ImageView.class);
        target.mLeftThumbs = findView(source, R.id.great_slots_win_animation_view_binding_0384, "field \'mLeftThumbs\'");
        target.mRightThumbs = findView(source, R.id.great_slots_win_animation_view_binding_0481, "field \'mRightThumbs\'");
    }

    /**
     * findRequiredViewAsType checks both that the id exists and that the view is of the class
     * given. The disabled path returns an object from generateEmptyObject built from the
     * GlowingRadiationView descriptor, so the caller's cast still succeeds.
     */
    public static Object findRadiationView(View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (GlowingRadiationView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/slotswinanimation/GlowingRadiationView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object c = Utils.findRequiredViewAsType(view, i, str, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return c;
    }

    /**
     * This follows the same flow as findRadiationView, but its placeholder is built from the
     * ImageView descriptor.
     */
    public static Object findImageView(View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object c = Utils.findRequiredViewAsType(view, i, str, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return c;
    }

    /**
     * This is used for both star-burst fields. Its placeholder is built from the
     * StarBurstRemixView descriptor.
     */
    public static Object findStarBurstView(View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (StarBurstRemixView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/StarBurstRemixView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object c = Utils.findRequiredViewAsType(view, i, str, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return c;
    }

    /**
     * This follows the same flow as the other typed helpers, with a SunBurstRaysView placeholder.
     */
    public static Object findSunBurstRaysView(View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (SunBurstRaysView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/common/SunBurstRaysView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object c = Utils.findRequiredViewAsType(view, i, str, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return c;
    }

    /**
     * findRequiredView does no type check, which is why it is used for the plain View fields. When
     * ButterKnife is disabled, the fresh View on the application context fills the field but is
     * not part of the inflated layout.
     */
    public static View findView(View view, int i, String str) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View a = Utils.findRequiredView(view, i, str);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return a;
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The target is copied to a local before it is cleared so its fields can still be reset
        // afterwards.
        GreatSlotsWinAnimation greatSlotsWinAnimation = this.target;
        if (greatSlotsWinAnimation == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind fails at the null check above.
        this.target = null;
        greatSlotsWinAnimation.mBackground = null;
        greatSlotsWinAnimation.mSunBurstRays = null;
        greatSlotsWinAnimation.mRadiation = null;
        greatSlotsWinAnimation.mStarBurstCentre = null;
        greatSlotsWinAnimation.mStarBurstLeft = null;
        greatSlotsWinAnimation.mLetters = null;
        greatSlotsWinAnimation.mLeftThumbs = null;
        greatSlotsWinAnimation.mRightThumbs = null;
    }
}
