/*
 * Assigns the six view fields of a TournamentCompleteLayer from children of a source view, and
 * clears them again in unbind. The constructor looks up each child by id through a type-specific
 * findRequired helper. Each helper logs the call, then either returns what
 * DexBridge.generateEmptyObject yields when butterknife is reported disabled, or times
 * ButterKnife's Utils.findRequiredViewAsType with StartTimeStats. unbind works once per binding,
 * because the stored layer reference also serves as its guard.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnchoredRadiationView;
import pch.apps.pchsweeps.ui.animations.widgets.common.BalloonShowView;
import pch.apps.pchsweeps.ui.animations.widgets.common.StarShower;

public class TournamentCompleteLayer_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind clears it. That cleared value is what makes a second
   * unbind fail.
   */
  public TournamentCompleteLayer layer;

  /**
   * Each description string names the field in ButterKnife's error when a required view is missing
   * or has the wrong type.
   */
  public TournamentCompleteLayer_ViewBinding(TournamentCompleteLayer target, View source) {
    this.layer = target;

    // The helpers return Object, so each result is cast to the field's type here.
    target.mRadiation = (AnchoredRadiationView) findRequiredRadiationView(source, R.id.radiation, "field 'mRadiation'", AnchoredRadiationView.class);
    target.mSeal = (ImageView) findRequiredImageView(source, R.id.seal, "field 'mSeal'", ImageView.class);
    // Both labels go through findRequiredTextView; only the id and the field description differ.
    target.mFirstLabel = (TextView) findRequiredTextView(source, R.id.first_label, "field 'mFirstLabel'", TextView.class);
    target.mSecondLabel = (TextView) findRequiredTextView(source, R.id.second_label, "field 'mSecondLabel'", TextView.class);
    target.mBalloons = (BalloonShowView) findRequiredBalloonShowView(source, R.id.balloons, "field 'mBalloons'", BalloonShowView.class);
    target.mStarShower = (StarShower) findRequiredStarShower(source, R.id.star_shower, "field 'mStarShower'", StarShower.class);
  }

  @Override
  public void unbind() {
    // The stored layer is read and cleared before any field is touched, so a repeated call throws
    // IllegalStateException instead of running twice.
    TournamentCompleteLayer target = layer;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    layer = null;

    // From here on, layer methods that read these views, such as createCompleteAnimation, would
    // meet null.
    target.mRadiation = null;
    target.mSeal = null;
    target.mFirstLabel = null;
    target.mSecondLabel = null;
    target.mBalloons = null;
    target.mStarShower = null;
  }

    /**
     * Has the same shape as the four helpers below; only the cast type and the descriptor passed
     * to generateEmptyObject differ.
     */
    public static Object findRequiredRadiationView(View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // No lookup happens on this path; the object from generateEmptyObject is returned in
            // place of a child found by id.
            return (AnchoredRadiationView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/common/AnchoredRadiationView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // ButterKnife throws here if id i is absent under view or the view found is not an
        // instance of cls.
        AnchoredRadiationView anchoredRadiationView = (AnchoredRadiationView) Utils.findRequiredViewAsType(view, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return anchoredRadiationView;
    }

    /**
     * Used only for the seal.
     */
    public static Object findRequiredImageView(View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Timing covers only the lookup; the log call and the enabled check stay outside the
        // measurement.
        ImageView imageView = (ImageView) Utils.findRequiredViewAsType(view, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return imageView;
    }

    /**
     * Called twice by the constructor, once for each label.
     */
    public static Object findRequiredTextView(View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        TextView textView = (TextView) Utils.findRequiredViewAsType(view, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return textView;
    }

    /**
     * Balloon view lookup, same steps as the helpers above.
     */
    public static Object findRequiredBalloonShowView(View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (BalloonShowView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/common/BalloonShowView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        BalloonShowView balloonShowView = (BalloonShowView) Utils.findRequiredViewAsType(view, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return balloonShowView;
    }

    /**
     * Star shower lookup, the last of the six fields the constructor binds.
     */
    public static Object findRequiredStarShower(View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (StarShower) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/common/StarShower;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        StarShower starShower = (StarShower) Utils.findRequiredViewAsType(view, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return starShower;
    }
}
