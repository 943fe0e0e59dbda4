/*
 * Fills and clears the view fields of RoundStatusView by id, in the form ButterKnife expects of a
 * binding class. The constructor looks up five views under source and stores them on target.
 * unbind nulls those fields once, and a second call throws. Each lookup goes through a static
 * helper that logs the call and checks whether the butterknife SDK is enabled. When it is enabled,
 * the helper times a ButterKnife Utils lookup. When it is not, the helper returns a new object of
 * the field's type that is not taken from the layout.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.ScoreBoxView;
import pch.apps.libraries.slotcommons.component.SealedScoreBoxView;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSlideButtonView;

public class RoundStatusView_ViewBinding implements Unbinder
{
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
     */
    public RoundStatusView target;

    public RoundStatusView_ViewBinding(RoundStatusView target, View source)
    {
        this.target = target;

        // findView returns a View and needs no cast, while the typed helpers return Object, hence
        // the casts on the next lines.
        target.mBoxesContainer = findView(source, R.id.boxes_container, "field 'mBoxesContainer'");
        // The field description is passed as who, so a missing or wrongly typed view produces an
        // error message that names the field.
        target.mScoreBox = (ScoreBoxView) findScoreBoxView(source, R.id.score, "field 'mScoreBox'", ScoreBoxView.class);
        target.mTokensBox = (SealedScoreBoxView) findSealedScoreBoxView(source, R.id.tokens, "field 'mTokensBox'", SealedScoreBoxView.class);
        target.mBtnNext = (HSlideButtonView) findSlideButtonView(source, R.id.btn_next, "field 'mBtnNext'", HSlideButtonView.class);
        target.mBtnHome = findView(source, R.id.home, "field 'mBtnHome'");
    }

    @Override
    public void unbind()
    {
        // Target is read and cleared before its fields are, so a repeat call hits the null check
        // and throws instead of clearing twice.
        RoundStatusView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the target from holding views after unbind.
        target.mBoxesContainer = null;
        target.mScoreBox = null;
        target.mTokensBox = null;
        target.mBtnNext = null;
        target.mBtnHome = null;
    }

    // The lookups below go through the SafeDK measuring wrapper and return placeholders when the SDK is disabled
    public static View findView(View source, int id, String who)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // When disabled, returns a fresh View on the application context; it is not part of the
        // inflated layout, so changes to it are never seen on screen.
        if (!DexBridge.isSDKEnabled("butterknife"))
        {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
          "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // Utils.findRequiredView throws if source has no view with this id.
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    /**
     * type is used only by the enabled lookup; the disabled branch ignores it and builds an empty
     * SealedScoreBoxView from its type descriptor.
     */
    public static Object findSealedScoreBoxView(View source, int id, String who, Class type)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife"))
        {
            return (SealedScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/SealedScoreBoxView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
          "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // findRequiredViewAsType throws if the view is missing or is not an instance of type.
        Object o = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    /**
     * Same as findSealedScoreBoxView except that the disabled branch builds an empty ScoreBoxView.
     */
    public static Object findScoreBoxView(View source, int id, String who, Class type)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife"))
        {
            return (ScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/ScoreBoxView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
          "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    /**
     * Same pattern again, with an empty HSlideButtonView in the disabled branch.
     */
    public static Object findSlideButtonView(View source, int id, String who, Class type)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife"))
        {
            return (HSlideButtonView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/HSlideButtonView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
          "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }
}
