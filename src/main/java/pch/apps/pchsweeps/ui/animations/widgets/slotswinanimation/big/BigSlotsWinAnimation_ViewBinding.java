/*
 * Binds the child views of a BigSlotsWinAnimation layout to its fields and clears them again. The
 * constructor looks up nine ids in the given source view. Each lookup goes through a static helper
 * that logs the call and checks whether ButterKnife is enabled for the SDK. If it is, the helper
 * times the real ButterKnife lookup; if not, it returns an empty object without reading the
 * layout. unbind() must come after construction and may run only once; it drops the target and
 * nulls every bound field.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.BalloonShowView;
import pch.apps.pchsweeps.ui.animations.widgets.common.BurstView;
import pch.apps.pchsweeps.ui.animations.widgets.common.StarShower;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class BigSlotsWinAnimation_ViewBinding implements Unbinder {
    /**
     * Holds the animation whose fields were filled; it is non-null from construction until
     * unbind(), and unbind() relies on null here to detect a second call.
     */
    public BigSlotsWinAnimation target;

    /**
     * Fills the target's fields one id at a time. ButterKnife's required lookups throw
     * IllegalStateException when an id is missing from source, and the typed ones also throw when
     * the view is not of the requested class. A layout that drops or retypes one of these ids
     * therefore fails here, at bind time.
     */
    public BigSlotsWinAnimation_ViewBinding(BigSlotsWinAnimation target, View source) {
        this.target = target;

        // The background is taken as a plain View, so no class check applies to it.
        target.mBackground = trackedFindRequiredView(source, R.id.background, "field 'mBackground'");
        target.mBurst = (BurstView) trackedFindBurstView(source, R.id.burst, "field 'mBurst'", BurstView.class);
        target.mBottomLeftStarburst = (StarBurstRemixView) trackedFindStarBurstRemixView(source, R.id.bottom_left_starburst, "field 'mBottomLeftStarburst'", StarBurstRemixView.class);
        target.mBottomRightStarburst = (StarBurstRemixView) trackedFindStarBurstRemixView(source, R.id.bottom_right_starburst, "field 'mBottomRightStarburst'", StarBurstRemixView.class);
        target.mTopLeftStarburst = (StarBurstRemixView) trackedFindStarBurstRemixView(source, R.id.top_left_starburst, "field 'mTopLeftStarburst'", StarBurstRemixView.class);
        target.mTopRightStarburst = (StarBurstRemixView) trackedFindStarBurstRemixView(source, R.id.top_right_starburst, "field 'mTopRightStarburst'", StarBurstRemixView.class);
        target.mStarShower = (StarShower) trackedFindStarShower(source, R.id.star_shower, "field 'mStarShower'", StarShower.class);
        target.mSign = (BigSignView) trackedFindBigSignView(source, R.id.sign, "field 'mSign'", BigSignView.class);
        target.mBalloons = (BalloonShowView) trackedFindBalloonShowView(source, R.id.balloons, "field 'mBalloons'", BalloonShowView.class);
    }

    @Override
    public void unbind() {
        BigSlotsWinAnimation target = this.target;
        // Reading target into a local first lets the field be cleared before the views are
        // released; a second unbind() finds null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the animation must not use its view fields, since each one is null.
        target.mBackground = null;
        target.mBurst = null;
        target.mBottomLeftStarburst = null;
        target.mBottomRightStarburst = null;
        target.mTopLeftStarburst = null;
        target.mTopRightStarburst = null;
        target.mStarShower = null;
        target.mSign = null;
        target.mBalloons = null;
    }

    // The lookups below run ButterKnife only while the SDK is enabled and measure the call;
    // otherwise they return an empty placeholder object.
    public static View trackedFindRequiredView(View source, int id, String description) {
        // The call is logged before the SDK switch is checked, so the log line appears even when
        // the lookup is skipped.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // This View is new and has no parent, so anything done to mBackground in this mode
            // never reaches the screen.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        // Timing brackets only the ButterKnife call; if findRequiredView throws, the exception
        // passes straight out before stopMeasure runs.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View view = Utils.findRequiredView(source, id, description);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    /**
     * The typed helpers all share this shape and differ only in the empty-object type of the
     * disabled branch. The constructor casts the Object result to the field's type, so cls must
     * match that field.
     */
    public static Object trackedFindBurstView(View source, int id, String description, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The cast only fixes the type of the empty object; the method still returns it as
            // Object.
            return (BurstView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/common/BurstView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // cls is the class ButterKnife checks the found view against before returning it.
        Object o = Utils.findRequiredViewAsType(source, id, description, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static Object trackedFindBigSignView(View source, int id, String description, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (BigSignView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/slotswinanimation/big/BigSignView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, description, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static Object trackedFindBalloonShowView(View source, int id, String description, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (BalloonShowView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/common/BalloonShowView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, description, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    /**
     * The constructor calls this helper four times, once per corner starburst, so each corner is
     * looked up and timed separately.
     */
    public static Object trackedFindStarBurstRemixView(View source, int id, String description, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (StarBurstRemixView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/StarBurstRemixView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, description, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    /**
     * Same flow as the other typed helpers, used for the star shower id.
     */
    public static Object trackedFindStarShower(View source, int id, String description, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (StarShower) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/common/StarShower;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, description, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }
}
