/*
 * Copies child views, found by id in an inflated hierarchy, into the public fields of a
 * PauseScreenView, and clears them again on unbind. Each lookup goes through a static wrapper. The
 * wrapper logs the call and checks whether the SDK reports butterknife as enabled. If it is, the
 * wrapper times a ButterKnife Utils lookup; otherwise it returns a placeholder of the expected
 * type without searching. The constructor is the only place these fields are set, and unbind,
 * which may run only once, is the only place they are cleared.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.ScoreBoxView;
import pch.apps.libraries.slotcommons.component.SealedScoreBoxView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSlideButtonView;

public class PauseScreenView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind; a null value afterwards marks the binding as cleared.
     */
    public PauseScreenView target;

    public PauseScreenView_ViewBinding(PauseScreenView target, View view) {
        this.target = target;
        // Strings such as "field 'mTopLabel'" only name the field in ButterKnife's error message
        // when the required id is absent from view.
        target.mTopLabel = (TextView) safedkFindTextView(view, R.id.topLabel, "field 'mTopLabel'", TextView.class);
        safedkFindRequiredView(view, R.id.mSwipeBoxesContainer, "field 'mSwipeBoxesContainer'");
        target.mTokenBox = (SealedScoreBoxView) safedkFindSealedScoreBox(view, R.id.scoreBoxToken, "field 'mTokenBox'", SealedScoreBoxView.class);
        target.mScoreBox = (ScoreBoxView) safedkFindScoreBox(view, R.id.scoreBox, "field 'mScoreBox'", ScoreBoxView.class);
        RelativeLayout container = (RelativeLayout) safedkFindRelativeLayout(view, R.id.container, "field 'container'", RelativeLayout.class);
        target.mBtnNext = (HSlideButtonView) safedkFindSlideButton(view, R.id.btnNext, "field 'mBtnNext'", HSlideButtonView.class);
        // mBtnHome is declared as a plain View, so this uses the untyped lookup and no class check
        // is made.
        target.mBtnHome = safedkFindRequiredView(view, R.id.home, "field 'mBtnHome'");
    }

    @Override
    public void unbind() {
        PauseScreenView target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast. The fields are then nulled, so
        // the PauseScreenView no longer references its children through them.
        this.target = null;

        target.mTopLabel = null;
        target.mTokenBox = null;
        target.mScoreBox = null;
        target.mBtnNext = null;
        target.mBtnHome = null;
    }

    // Looks up a view through SafeDK's monitoring; returns a blank view when the SDK is disabled.
    public static View safedkFindRequiredView(View source, int id, String who) {
        // The log line runs on every call, whether or not the lookup itself happens.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder is a new View on the application context and is not attached to
            // source, so visibility or listeners set on it never show on screen.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        // Both timing calls use the same descriptor string; only the start call also names the
        // library.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // Utils.findRequiredView throws when id is not found under source, and uses who in the
        // message.
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    // The typed lookups below return an empty object of the expected type when the SDK is disabled.
    public static Object safedkFindRelativeLayout(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder comes from DexBridge.generateEmptyObject, keyed by the JVM type
            // descriptor, and is cast to the matching widget class.
            return (RelativeLayout) DexBridge.generateEmptyObject("Landroid/widget/RelativeLayout;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // findRequiredViewAsType also checks the found view against cls, so a layout whose
        // container id is not a RelativeLayout fails here.
        Object o = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static Object safedkFindSealedScoreBox(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The descriptor names SealedScoreBoxView, so the placeholder can be assigned to
            // mTokenBox after the caller's cast.
            return (SealedScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/SealedScoreBoxView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The caller passes SealedScoreBoxView.class as cls, so a plain ScoreBoxView at
        // scoreBoxToken would fail the type check.
        Object o = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static Object safedkFindScoreBox(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder matches the ScoreBoxView cast in the constructor for mScoreBox.
            return (ScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/ScoreBoxView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static Object safedkFindTextView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // An empty TextView placeholder still accepts the text and size calls made in the
            // PauseScreenView constructor.
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static Object safedkFindSlideButton(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // This placeholder is typed for HSlideButtonView, which is the class that mBtnNext is
            // cast to.
            return (HSlideButtonView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/HSlideButtonView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The lookup is checked against HSlideButtonView, so the btnNext id must resolve to that
        // class or a subclass.
        Object o = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }
}
