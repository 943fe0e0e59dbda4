/*
 * Binds the user-level drop-down fragment's views from an inflated layout, wires its close and
 * learn-more buttons, and releases all of them again in unbind. The constructor writes each
 * required view into the fragment's fields through static helpers. Each helper wraps a ButterKnife
 * Utils lookup with SafeDK logging, an SDK-enabled check and start/stop time measurement. When
 * butterknife is disabled in SafeDK, a helper returns a placeholder instead of looking anything
 * up: an empty object, a blank View or a null listener. The binding keeps the fragment and the two
 * clickable views so that unbind can clear them, and unbind may run only once.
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

public class UserLevelDropDownFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public UserLevelDropDownFragment target;

  /**
   * Kept only so unbind can detach the close listener; the fragment holds its own typed reference
   * in mCloseBtn.
   */
  public View closeButtonView;

  /**
   * The learn-more view has no fragment field, so this is the only reference through which its
   * listener is detached.
   */
  public View learnMoreButtonView;

  public UserLevelDropDownFragment_ViewBinding(final UserLevelDropDownFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from source, so a layout missing any of these ids
    // fails here at bind time rather than on first use.
    target.mScroll = (ObservableScrollView) findScrollView(source, R.id.scroll, "field 'mScroll'", ObservableScrollView.class);
    // The close button is looked up once as a plain View and then cast, so the same object serves
    // as the typed field and as the click target.
    view = findView(source, R.id.closeBtn, "field 'mCloseBtn' and method 'onCloseButtonClick'");
    target.mCloseBtn = (AnimatedButton) castToAnimatedButton(view, R.id.closeBtn, "field 'mCloseBtn'", AnimatedButton.class);
    closeButtonView = view;
    // When butterknife is disabled, the factory returns null, so the button is left with no click
    // listener.
    view.setOnClickListener(createCloseClickListener(this, target));
    // mBottomLine is stored as a plain View, so this lookup needs no cast step.
    target.mBottomLine = findView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mNameLbl = (TextView) findTextView(source, R.id.viewNameLbl, "field 'mNameLbl'", TextView.class);
    target.mAmountsLbl = (TextView) findTextView(source, R.id.viewAmountsLbl, "field 'mAmountsLbl'", TextView.class);
    target.mDescriptionLbl = (TextView) findTextView(source, R.id.viewDescriptionLbl, "field 'mDescriptionLbl'", TextView.class);
    target.mLevelImg = (ImageView) findImageView(source, R.id.levelImg, "field 'mLevelImg'", ImageView.class);
    // The who text names only the handler method because this view is not stored in a fragment
    // field.
    view = findView(source, R.id.viewLearnMoreBtn, "method 'onLearnMoreButtonClick'");
    learnMoreButtonView = view;
    view.setOnClickListener(createLearnMoreClickListener(this, target));
  }

  @Override
  public void unbind() {
    UserLevelDropDownFragment target = this.target;
    // Calling unbind a second time throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first so that any later unbind hits the guard above.
    this.target = null;

    // Dropping these references leaves the fragment holding no views from the unbound layout.
    target.mScroll = null;
    target.mCloseBtn = null;
    target.mBottomLine = null;
    target.mNameLbl = null;
    target.mAmountsLbl = null;
    target.mDescriptionLbl = null;
    target.mLevelImg = null;

    // Listeners are removed before the references are dropped, because afterwards these views
    // could no longer be reached.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    learnMoreButtonView.setOnClickListener(null);
    learnMoreButtonView = null;
  }

    // SafeDK-tracked creation of the close button listener; null when butterknife is disabled.
    public static UserLevelDropDownFragment_ViewBinding$1 createCloseClickListener(UserLevelDropDownFragment_ViewBinding binding, UserLevelDropDownFragment fragment) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment;)V");
        // This returns before any measurement starts, so a disabled SDK records no timing and the
        // button ends up without a listener.
        if (!DexBridge.isSDKEnabled("butterknife")) return null;
        // startMeasure and stopMeasure bracket only the constructor call and pair on the same
        // descriptor string.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment;)V");
        UserLevelDropDownFragment_ViewBinding$1 listener = new UserLevelDropDownFragment_ViewBinding$1(binding, fragment);
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment;)V");
        return listener;
    }

    // SafeDK-tracked creation of the learn more button listener; null when butterknife is disabled.
    public static UserLevelDropDownFragment_ViewBinding$2 createLearnMoreClickListener(UserLevelDropDownFragment_ViewBinding binding, UserLevelDropDownFragment fragment) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment;)V");
        // This takes the same disabled path as the close factory, leaving the learn-more view with
        // no listener.
        if (!DexBridge.isSDKEnabled("butterknife")) return null;
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment;)V");
        UserLevelDropDownFragment_ViewBinding$2 listener = new UserLevelDropDownFragment_ViewBinding$2(binding, fragment);
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/UserLevelDropDownFragment;)V");
        return listener;
    }

    // SafeDK-tracked Utils.a cast; yields an empty AnimatedButton when butterknife is disabled.
    public static Object castToAnimatedButton(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The placeholder is not taken from source or id, so with the SDK disabled, mCloseBtn is
        // not the layout's button.
        if (!DexBridge.isSDKEnabled("butterknife")) return (AnimatedButton) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/animations/AnimatedButton;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // castView checks that the view is an instance of cls and throws, naming who, if it is
        // not.
        Object result = Utils.castView(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    // SafeDK-tracked Utils.a view lookup; yields a blank View when butterknife is disabled.
    public static View findView(View source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // The blank View is built from the application context and is not part of source's
        // hierarchy, so a listener set on it is never triggered by a tap.
        if (!DexBridge.isSDKEnabled("butterknife")) return new View(SafeDK.getInstance().getApplicationContext());
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // findRequiredView throws with the who text in its message when id is absent from source.
        View result = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return result;
    }

    // SafeDK-tracked Utils.c lookup; yields an empty ObservableScrollView when butterknife is disabled.
    public static Object findScrollView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // This uses the same descriptor as the two helpers below, since all three wrap the same
        // lookup and differ only in placeholder type.
        if (!DexBridge.isSDKEnabled("butterknife")) return (ObservableScrollView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/drop_down/ObservableScrollView;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // findRequiredViewAsType combines the required lookup with the cast to cls.
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    // SafeDK-tracked Utils.c lookup; yields an empty TextView when butterknife is disabled.
    public static Object findTextView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // With the SDK disabled, each label field gets its own empty TextView, so text later set
        // on it does not appear in the layout.
        if (!DexBridge.isSDKEnabled("butterknife")) return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    // SafeDK-tracked Utils.c lookup; yields an empty ImageView when butterknife is disabled.
    public static Object findImageView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // With the SDK disabled, mLevelImg gets an empty ImageView in place of the layout's image.
        if (!DexBridge.isSDKEnabled("butterknife")) return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
