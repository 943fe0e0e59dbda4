/*
 * Binds views of the tokens-status drop-down layout into fields of a TokensStatusDropDownFragment,
 * wires its two click listeners, and reverses both in unbind. The constructor finds each view by
 * resource id through the static helpers. Each helper logs the call, checks whether SafeDK has
 * ButterKnife enabled, and if so times the matching ButterKnife Utils lookup. The binding keeps
 * the target and both clickable views so unbind can clear them. unbind may run only once: a second
 * call throws IllegalStateException.
 */
package pch.apps.pchsweeps.ui.drop_down;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.drop_down.ObservableScrollView;
import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.pchsweeps.R;

public class TokensStatusDropDownFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that bindings were already cleared.
   */
  public TokensStatusDropDownFragment target;

  /**
   * Kept only so unbind can detach the close listener.
   */
  public View closeBtnView;

  /**
   * The redeem button is bound for its click method only, so the fragment gets no field for it and
   * this reference is the only one unbind can use.
   */
  public View redeemTokensBtnView;

  public TokensStatusDropDownFragment_ViewBinding(final TokensStatusDropDownFragment target,
      View source) {
    this.target = target;

    View view;
    // When the view is missing or of the wrong class, the description string goes into the error
    // that ButterKnife throws.
    target.mScroll = (ObservableScrollView) findScrollView(source, R.id.scroll, "field 'mScroll'", ObservableScrollView.class);
    // The close button is looked up once as a plain View and then cast, so the fragment field and
    // the listener target are the same instance.
    view = findView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onCloseButtonClick'");
    target.mCloseBtn = (AnimatedButton) castAnimatedButton(view, R.id.close_btn, "field 'mCloseBtn'", AnimatedButton.class);
    closeBtnView = view;
    // When ButterKnife is disabled the factory returns null, and the button is left with no click
    // listener.
    view.setOnClickListener(createCloseClickListener(this, target));
    target.mAllTimeTokens = (TextView) findTextView(source, R.id.all_time_tokens, "field 'mAllTimeTokens'", TextView.class);
    target.mBottomLine = findView(source, R.id.bottom_line, "field 'mBottomLine'");
    // Only a plain View is needed here, since only a listener is attached.
    view = findView(source, R.id.btn_redeem_tokens, "method 'onRedeemTokensButtonClick'");
    redeemTokensBtnView = view;
    view.setOnClickListener(createRedeemClickListener(this, target));
  }

  @Override
  public void unbind() {
    TokensStatusDropDownFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the guard above.
    this.target = null;

    target.mScroll = null;
    target.mCloseBtn = null;
    target.mAllTimeTokens = null;
    target.mBottomLine = null;

    // Removing the listeners drops their reference to the fragment, because each listener holds it
    // in val$target.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    redeemTokensBtnView.setOnClickListener(null);
    redeemTokensBtnView = null;
  }

  // The helpers below return null or a blank stand-in when SafeDK has ButterKnife disabled.
  public static TokensStatusDropDownFragment_ViewBinding$1 createCloseClickListener(TokensStatusDropDownFragment_ViewBinding binding,
      TokensStatusDropDownFragment fragment) {
    // The call is logged before the enable check, so it is recorded even when ButterKnife is
    // disabled.
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    // Timing wraps only the listener construction, started and stopped under the same descriptor
    // key.
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment;)V");
    TokensStatusDropDownFragment_ViewBinding$1 listener = new TokensStatusDropDownFragment_ViewBinding$1(binding, fragment);
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment;)V");
    return listener;
  }

  /**
   * Same pattern as createCloseClickListener, but builds the redeem listener.
   */
  public static TokensStatusDropDownFragment_ViewBinding$2 createRedeemClickListener(TokensStatusDropDownFragment_ViewBinding binding,
      TokensStatusDropDownFragment fragment) {
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment;)V");
    TokensStatusDropDownFragment_ViewBinding$2 listener = new TokensStatusDropDownFragment_ViewBinding$2(binding, fragment);
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/TokensStatusDropDownFragment;)V");
    return listener;
  }

  /**
   * Wraps Utils.castView. When disabled, the view passed in is ignored and an empty AnimatedButton
   * object from DexBridge is returned.
   */
  public static Object castAnimatedButton(View view, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (AnimatedButton) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/animations/AnimatedButton;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.castView(view, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Wraps Utils.findRequiredView. When disabled, returns a new View built on the SafeDK
   * application context that is not part of the inflated layout.
   */
  public static View findView(View source, int id, String description) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    View view = Utils.findRequiredView(source, id, description);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  /**
   * Identical to findTextView apart from the empty object returned when disabled. The type
   * argument is the class that ButterKnife checks against.
   */
  public static Object findScrollView(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ObservableScrollView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/drop_down/ObservableScrollView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Like findScrollView, but when disabled the fallback is an empty TextView object.
   */
  public static Object findTextView(View source, int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = Utils.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
