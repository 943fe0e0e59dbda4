/*
 * Binds the five view fields of an AwesomeSlotsWinAnimation from an inflated view tree, and clears
 * them again on unbind. Each lookup goes through a static wrapper. The wrapper asks DexBridge
 * whether the butterknife SDK is enabled. If it is, the wrapper times the ButterKnife Utils call
 * with StartTimeStats and returns the view found. If not, it returns an empty object of the
 * expected type. The constructor fills the target; unbind then works exactly once.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.awesome;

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

public class AwesomeSlotsWinAnimation_ViewBinding implements Unbinder {
    /**
     * Holds the bound animation until unbind; null afterwards marks the bindings as cleared.
     */
    public AwesomeSlotsWinAnimation target;

    public AwesomeSlotsWinAnimation_ViewBinding(AwesomeSlotsWinAnimation target, View source) {
        this.target = target;

        // mBackground is typed only as View, so it uses the untyped lookup; the other fields pass
        // a Class so the found view is checked against that type.
        target.mBackground = safeFindRequiredView(source, R.id.background, "field 'mBackground'");
        target.mSunBurstRays = (SunBurstRaysView) safeFindSunBurstRaysView(source, R.id.sun_burst_rays, "field 'mSunBurstRays'", pch.apps.pchsweeps.ui.animations.widgets.common.SunBurstRaysView.class);
        target.mRadiation = (GlowingRadiationView) safeFindRadiationView(source, R.id.radiation, "field 'mRadiation'", pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.GlowingRadiationView.class);
        target.mStarBurstCentre = (StarBurstRemixView) safeFindStarBurstRemixView(source, R.id.star_burst_centre, "field 'mStarBurstCentre'", pch.apps.pchsweeps.ui.common.StarBurstRemixView.class);
        target.mLetters = (ImageView) safeFindImageView(source, R.id.letters, "field 'mLetters'", android.widget.ImageView.class);
    }

    @Override
    public void unbind() {
        AwesomeSlotsWinAnimation target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the animation's references are dropped; the views themselves stay in the hierarchy.
        target.mBackground = null;
        target.mSunBurstRays = null;
        target.mRadiation = null;
        target.mStarBurstCentre = null;
        target.mLetters = null;
    }

    // The ButterKnife lookups below only run while SafeDK keeps the SDK enabled; otherwise an empty object is returned.
    public static View safeFindRequiredView(View source, int id, String who) {
        // The call is logged before the enabled check, so disabled lookups are logged as well.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // When disabled, a new detached View on the SafeDK application context is returned,
            // not a view from source.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // Utils.findRequiredView throws IllegalStateException, naming who, when no view with id
        // exists under source.
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    /**
     * Same wrapper shape as safeFindRequiredView; only the type of the empty object returned when
     * disabled differs.
     */
    public static Object safeFindRadiationView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (GlowingRadiationView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/slotswinanimation/GlowingRadiationView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // findRequiredViewAsType both finds and casts to cls, throwing IllegalStateException with
        // who if the view is missing or of another type.
        Object o = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    /**
     * Variant for mLetters; when disabled, yields an empty ImageView object.
     */
    public static Object safeFindImageView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    /**
     * Variant for mStarBurstCentre; when disabled, yields an empty StarBurstRemixView object.
     */
    public static Object safeFindStarBurstRemixView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (StarBurstRemixView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/StarBurstRemixView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    /**
     * Variant for mSunBurstRays; when disabled, yields an empty SunBurstRaysView object.
     */
    public static Object safeFindSunBurstRaysView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (SunBurstRaysView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/common/SunBurstRaysView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }
}
