/*
 * Connects a WhiteBoxContent to the child views of an inflated layout and later disconnects it.
 * The constructor looks up fourteen views by resource id inside source. Where a widget class is
 * given, it checks the view against that class, and it stores each view in the matching field of
 * the target. unbind then nulls those same fields and drops the target reference, so the
 * constructor must run first and unbind at most once.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;

import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseRepositionableTextView;

public class WhiteBoxContent_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  public WhiteBoxContent target;

  public WhiteBoxContent_ViewBinding(WhiteBoxContent target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws an IllegalStateException naming the quoted field
    // if the id is absent from source. The typed variant also fails when the view is not of the
    // given class, so the layout and the field types must stay in step.
    target.scaleContainer = Utils.findRequiredViewAsType(source, R.id.scale_container, "field 'scaleContainer'", RelativeLayout.class);
    // The two phase containers are taken as plain View with no type check.
    target.rlPhase1And2Container = Utils.findRequiredView(source, R.id.rl_phase1_and_phase2_container, "field 'rlPhase1And2Container'");
    target.vGreeting = Utils.findRequiredViewAsType(source, R.id.greeting, "field 'vGreeting'", BaseRepositionableTextView.class);
    target.vMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'vMessage'", BaseRepositionableTextView.class);
    target.cvTokensLabel = Utils.findRequiredViewAsType(source, R.id.count_label, "field 'cvTokensLabel'", BaseGlowingBreakeableAnimatedTextView.class);
    target.cvTokensAmount = Utils.findRequiredViewAsType(source, R.id.count_amount, "field 'cvTokensAmount'", BaseGlowingBreakeableAnimatedTextView.class);
    target.rlPhase3Container = Utils.findRequiredView(source, R.id.rl_phase3_container, "field 'rlPhase3Container'");
    target.vWayToGo = Utils.findRequiredViewAsType(source, R.id.way_to_go, "field 'vWayToGo'", BaseRepositionableTextView.class);
    target.cvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'cvUserName'", BaseRepositionableTextView.class);
    target.cvDoubleAwardMessage = Utils.findRequiredViewAsType(source, R.id.double_award_message, "field 'cvDoubleAwardMessage'", BaseRepositionableTextView.class);
    target.cvTokensMessage = Utils.findRequiredViewAsType(source, R.id.tokens_message, "field 'cvTokensMessage'", BaseRepositionableTextView.class);
    target.coinParent = Utils.findRequiredViewAsType(source, R.id.final_token_coin, "field 'coinParent'", CoinContainer.class);
    target.finalTokenAmount = Utils.findRequiredViewAsType(source, R.id.final_token_amount, "field 'finalTokenAmount'", BaseGlowingTextView.class);
    target.tokensWordLabel = Utils.findRequiredViewAsType(source, R.id.tokens_word_label, "field 'tokensWordLabel'", BaseGlowingTextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the fields below be nulled after this.target has already been
    // cleared.
    WhiteBoxContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the view references so the layout can be collected while the
    // WhiteBoxContent object itself lives on.
    target.scaleContainer = null;
    target.rlPhase1And2Container = null;
    target.vGreeting = null;
    target.vMessage = null;
    target.cvTokensLabel = null;
    target.cvTokensAmount = null;
    target.rlPhase3Container = null;
    target.vWayToGo = null;
    target.cvUserName = null;
    target.cvDoubleAwardMessage = null;
    target.cvTokensMessage = null;
    target.coinParent = null;
    target.finalTokenAmount = null;
    target.tokensWordLabel = null;
  }
}
