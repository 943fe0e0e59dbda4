/*
 * Binds the reward modal's views from an inflated layout into a fragment's fields, wires the close
 * and redeem buttons to the two click listener classes, and undoes all of it in unbind. The
 * constructor finds each view by id through static wrappers. Each wrapper logs the call, checks
 * whether the butterknife SDK is enabled and times the real ButterKnife call; when the SDK is
 * disabled it returns a placeholder instead. The close and redeem views are kept in fields so that
 * unbind can detach their listeners. A second unbind throws.
 */
package pch.apps.pchsweeps.ui.drop_down;

import android.view.View;
import android.widget.ImageView;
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

public class RewardsDropDownFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public RewardsDropDownFragment fragment;

  /**
   * Views that carry the close and redeem click listeners, kept only so unbind can remove those
   * listeners and drop the references.
   */
  public View closeButtonView;
  public View redeemButtonView;

  /**
   * Each lookup's description string names the fragment field, and the method where there is one,
   * and ButterKnife puts it in the exception it throws when an id is missing or the view has the
   * wrong type.
   */
  public RewardsDropDownFragment_ViewBinding(final RewardsDropDownFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mScroll = (ObservableScrollView) bindScrollView(source, R.id.modal_reward_scroll, "field 'mScroll'", ObservableScrollView.class);
    View view;
    // The close button is found first as a plain View, then that found view, not the source, is
    // cast to AnimatedButton, so the field and the listener target are the same view.
    view = (View) bindRequiredView(source, R.id.modal_reward_close, "field 'mCloseBtn' and method 'onCloseButtonClick'");
    fragment.mCloseBtn = (AnimatedButton) bindAnimatedButton(view, R.id.modal_reward_close, "field 'mCloseBtn'", AnimatedButton.class);
    closeButtonView = view;
    // The listener holds the fragment; if the wrapper returns null because the SDK is disabled,
    // the view is left with no click listener.
    view.setOnClickListener(newCloseClickListener(this,fragment));
    fragment.mItem = (ImageView) bindImageView(source, R.id.modal_reward_item, "field 'mItem'", ImageView.class);
    // mBottomLine is kept as a plain View, so the required-view lookup alone is enough and no type
    // cast follows.
    fragment.mBottomLine = bindRequiredView(source, R.id.modal_bottom_line, "field 'mBottomLine'");
    fragment.mDescriptionTitle = (TextView) bindTextView(source, R.id.modal_reward_description_title, "field 'mDescriptionTitle'", TextView.class);
    fragment.mDescriptionBody = (TextView) bindTextView(source, R.id.modal_reward_description_body, "field 'mDescriptionBody'", TextView.class);
    fragment.mPrice = (TextView) bindTextView(source, R.id.modal_reward_tokens_price, "field 'mPrice'", TextView.class);
    fragment.mTokenBalance = (TextView) bindTextView(source, R.id.modal_reward_current_token_balance, "field 'mTokenBalance'", TextView.class);
    // The redeem button repeats the close button's steps: find, cast the found view, remember it
    // for unbind, then attach the listener that starts the rewards URL fetch.
    view = (View) bindRequiredView(source, R.id.modal_reward_redeem, "field 'mRedeemButton' and method 'onRedeemButtonClick'");
    fragment.mRedeemButton = (AnimatedButton) bindAnimatedButton(view, R.id.modal_reward_redeem, "field 'mRedeemButton'", AnimatedButton.class);
    redeemButtonView = view;
    view.setOnClickListener(newRedeemClickListener(this,fragment));
  }

  @Override
  public void unbind() {
    RewardsDropDownFragment fragment = this.fragment;
    // The fragment reference is cleared before anything else, so a second call hits this null
    // check and throws IllegalStateException instead of clearing twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mScroll = null;
    fragment.mCloseBtn = null;
    fragment.mItem = null;
    fragment.mBottomLine = null;
    fragment.mDescriptionTitle = null;
    fragment.mDescriptionBody = null;
    fragment.mPrice = null;
    fragment.mTokenBalance = null;
    fragment.mRedeemButton = null;

    // Removing the listeners drops the views' references to them and, through them, to the
    // fragment; the view fields are nulled after that.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    redeemButtonView.setOnClickListener(null);
    redeemButtonView = null;
  }

    // The wrappers below measure each call and return a placeholder (or null) when the SDK is disabled.
    public static RewardsDropDownFragment_ViewBinding$1 newCloseClickListener(RewardsDropDownFragment_ViewBinding rewardsDropDownFragment_ViewBinding,RewardsDropDownFragment rewardsDropDownFragment) {
        // Builds the close listener; when the butterknife SDK is disabled it returns null and
        // skips both the timing and the construction.
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) return null;
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment;)V");
        RewardsDropDownFragment_ViewBinding$1 rewardsDropDownFragment_ViewBinding$1 = new RewardsDropDownFragment_ViewBinding$1(rewardsDropDownFragment_ViewBinding, rewardsDropDownFragment);
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment;)V");
        return rewardsDropDownFragment_ViewBinding$1;
    }

    /**
     * Follows the close-listener wrapper step for step and returns the redeem listener, or null
     * when the SDK is disabled.
     */
    public static RewardsDropDownFragment_ViewBinding$2 newRedeemClickListener(RewardsDropDownFragment_ViewBinding rewardsDropDownFragment_ViewBinding,RewardsDropDownFragment rewardsDropDownFragment) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) return null;
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment;)V");
        RewardsDropDownFragment_ViewBinding$2 rewardsDropDownFragment_ViewBinding$2 = new RewardsDropDownFragment_ViewBinding$2(rewardsDropDownFragment_ViewBinding, rewardsDropDownFragment);
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/RewardsDropDownFragment;)V");
        return rewardsDropDownFragment_ViewBinding$2;
    }

    /**
     * Casts an already found view to cls through Utils.castView; when the SDK is disabled it
     * returns a generated empty AnimatedButton whatever cls is, which fits both of its callers,
     * the two buttons.
     */
    public static Object bindAnimatedButton(View view,int i,String str,Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) return (AnimatedButton) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/animations/AnimatedButton;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object a = Utils.castView(view, i, str, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return a;
    }

    /**
     * Finds a view by id under the given root through Utils.findRequiredView, which throws if the
     * id is absent; when the SDK is disabled it returns a new View built on the application
     * context, so callers still get a non-null view to attach a listener to.
     */
    public static View bindRequiredView(View view,int i,String str) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) return new View(SafeDK.getInstance().getApplicationContext());
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View a = Utils.findRequiredView(view, i, str);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return a;
    }

    /**
     * bindScrollView, bindTextView and bindImageView make the same findRequiredViewAsType call,
     * which both finds the view and checks its class; they differ only in the placeholder type
     * they return when the SDK is disabled.
     */
    public static Object bindScrollView(View view,int i,String str,Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) return (ObservableScrollView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/drop_down/ObservableScrollView;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object c = Utils.findRequiredViewAsType(view, i, str, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return c;
    }

    /**
     * Used for the four text fields; when the SDK is disabled the placeholder is a generated empty
     * TextView.
     */
    public static Object bindTextView(View view,int i,String str,Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object c = Utils.findRequiredViewAsType(view, i, str, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return c;
    }

    /**
     * Used only for mItem; when the SDK is disabled it returns a generated empty ImageView and
     * skips the lookup.
     */
    public static Object bindImageView(View view,int i,String str,Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object c = Utils.findRequiredViewAsType(view, i, str, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return c;
    }
}
