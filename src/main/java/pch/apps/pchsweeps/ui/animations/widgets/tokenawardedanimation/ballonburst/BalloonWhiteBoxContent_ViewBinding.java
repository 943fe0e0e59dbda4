/*
 * Connects a BalloonWhiteBoxContent to the views in its layout and later clears those links,
 * following ButterKnife's Unbinder contract. The constructor finds thirteen views in the source
 * hierarchy by resource id and stores each in a field of the target. unbind sets the same thirteen
 * fields back to null. Every lookup goes through a static safedkFind helper: when DexBridge
 * reports the "butterknife" SDK as enabled, the helper times the real ButterKnife lookup with
 * StartTimeStats, and otherwise it returns a placeholder without searching. Run the constructor
 * first; unbind may run only once per binding.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseRepositionableTextView;

public class BalloonWhiteBoxContent_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  public BalloonWhiteBoxContent target;

  /**
   * source must contain all thirteen ids. With the SDK enabled, a missing id or a view of the
   * wrong class makes ButterKnife throw IllegalStateException naming the field given in the third
   * argument, and the fields after it stay unassigned.
   */
  public BalloonWhiteBoxContent_ViewBinding(BalloonWhiteBoxContent target, View source) {
    this.target = target;

    // The helpers return Object, so each result is cast to the field's type. The choice of typed
    // helper only decides which placeholder type comes back when the SDK is disabled; the enabled
    // path is the same in all four.
    target.vGreeting = (BaseRepositionableTextView) safedkFindRepositionableTextView(source, R.id.greeting, "field 'vGreeting'", BaseRepositionableTextView.class);
    target.vMessage = (BaseRepositionableTextView) safedkFindRepositionableTextView(source, R.id.message, "field 'vMessage'", BaseRepositionableTextView.class);
    target.cvTokensLabel = (BaseGlowingBreakeableAnimatedTextView) safedkFindGlowingBreakeableTextView(source, R.id.you_have_tokens, "field 'cvTokensLabel'", BaseGlowingBreakeableAnimatedTextView.class);
    target.cvTokensAmount = (BaseGlowingBreakeableAnimatedTextView) safedkFindGlowingBreakeableTextView(source, R.id.tokens_amount, "field 'cvTokensAmount'", BaseGlowingBreakeableAnimatedTextView.class);
    target.vWayToGo = (BaseRepositionableTextView) safedkFindRepositionableTextView(source, R.id.way_to_go, "field 'vWayToGo'", BaseRepositionableTextView.class);
    target.user_name = (BaseRepositionableTextView) safedkFindRepositionableTextView(source, R.id.user_name, "field 'user_name'", BaseRepositionableTextView.class);
    target.double_award_message = (BaseRepositionableTextView) safedkFindRepositionableTextView(source, R.id.double_award_message, "field 'double_award_message'", BaseRepositionableTextView.class);
    target.tokens_message = (BaseRepositionableTextView) safedkFindRepositionableTextView(source, R.id.tokenawardedanimation_tokens_message, "field 'tokens_message'", BaseRepositionableTextView.class);
    target.finalTokenAmount = (BaseGlowingTextView) safedkFindGlowingTextView(source, R.id.final_token_amount, "field 'finalTokenAmount'", BaseGlowingTextView.class);
    target.tokensWordLabel = (BaseGlowingTextView) safedkFindGlowingTextView(source, R.id.tokens_tv, "field 'tokensWordLabel'", BaseGlowingTextView.class);
    target.multiplierSeal = (ImageView) safedkFindImageView(source, R.id.seal, "field 'multiplierSeal'", ImageView.class);
    // Both phase containers are plain View fields, so they use the untyped helper, which takes no
    // class argument.
    target.mPhase3Container = safedkFindRequiredView(source, R.id.token_award_tokens_announcement_phase_3_container, "field 'mPhase3Container'");
    target.mPhase1and2Container = safedkFindRequiredView(source, R.id.token_award_tokens_announcement_phase_1_2_container, "field 'mPhase1and2Container'");
  }

  @Override
  public void unbind() {
    BalloonWhiteBoxContent target = this.target;
    // Reading into a local and clearing this.target before nulling the fields makes a repeated
    // unbind fail here, before the target is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code on the target that dereferences these fields without a fresh binding gets a
    // NullPointerException.
    target.vGreeting = null;
    target.vMessage = null;
    target.cvTokensLabel = null;
    target.cvTokensAmount = null;
    target.vWayToGo = null;
    target.user_name = null;
    target.double_award_message = null;
    target.tokens_message = null;
    target.finalTokenAmount = null;
    target.tokensWordLabel = null;
    target.multiplierSeal = null;
    target.mPhase3Container = null;
    target.mPhase1and2Container = null;
  }

    /**
     * This is the pattern shared by the four typed helpers. It logs the call at debug level. If
     * DexBridge says the butterknife SDK is off, it returns generateEmptyObject for the named
     * type. Otherwise it runs Utils.findRequiredViewAsType between startMeasure and stopMeasure,
     * so the lookup time is recorded under "butterknife". This helper's placeholder is a
     * BaseGlowingBreakeableAnimatedTextView.
     */
    public static Object safedkFindGlowingBreakeableTextView(View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife"))
            return (BaseGlowingBreakeableAnimatedTextView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseGlowingBreakeableAnimatedTextView;");
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // cls is the field's class, so ButterKnife can check and cast the found view before
        // returning it.
        Object c = Utils.findRequiredViewAsType(view, id, who, cls);
        StartTimeStats.getInstance()
                .stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return c;
    }

    /**
     * Same steps as above; the disabled path yields an ImageView placeholder.
     */
    public static Object safedkFindImageView(View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife"))
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        StartTimeStats.getInstance()
                .startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object c = Utils.findRequiredViewAsType(view, id, who, cls);
        StartTimeStats.getInstance()
                .stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return c;
    }

    /**
     * Same steps; the placeholder is a BaseGlowingTextView.
     */
    public static Object safedkFindGlowingTextView(View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife"))
            return (BaseGlowingTextView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseGlowingTextView;");
        StartTimeStats.getInstance()
                .startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object c = Utils.findRequiredViewAsType(view, id, who, cls);
        StartTimeStats.getInstance()
                .stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return c;
    }

    /**
     * Same steps; the placeholder is a BaseRepositionableTextView, and this helper serves six of
     * the thirteen fields.
     */
    public static Object safedkFindRepositionableTextView(View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife"))
            return (BaseRepositionableTextView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseRepositionableTextView;");
        StartTimeStats.getInstance()
                .startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object c = Utils.findRequiredViewAsType(view, id, who, cls);
        StartTimeStats.getInstance()
                .stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return c;
    }

    /**
     * Untyped variant for View fields: Utils.findRequiredView checks only that the id exists, not
     * its class.
     */
    public static View safedkFindRequiredView(View view, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // The fresh View is built on the application context and is not part of source, so
        // showing, hiding or animating it has no visible effect.
        if (!DexBridge.isSDKEnabled("butterknife"))
            return new View(SafeDK.getInstance().getApplicationContext());
        StartTimeStats.getInstance()
                .startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View found = Utils.findRequiredView(view, id, who);
        StartTimeStats.getInstance()
                .stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return found;
    }
}
