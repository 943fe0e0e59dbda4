/*
 * Sets a Header's subtitle, button, background and instructions views, connects the button's
 * clicks to Header.onButtonClick, and undoes all of this on unbind. The button is looked up once
 * as a plain View, then cast to ImageView for the field, kept in buttonView and given the
 * listener. The other fields use required typed lookups. Each lookup and the listener creation run
 * through a static helper that logs and times the ButterKnife call, or returns a fallback when the
 * SDK is disabled.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class Header_ViewBinding implements Unbinder {
  public Header target;

  /**
   * Kept so that unbind can remove the click listener from the same view after target.button has
   * been nulled.
   */
  public View buttonView;

  public Header_ViewBinding(final Header target, View source) {
    this.target = target;

    // This is a required lookup: a missing id or a wrong view type throws, and the quoted field
    // name appears in that error.
    target.subtitle = (TextView) findTextView(source, R.id.daily_prize_header_subtitle, "field 'subtitle'", TextView.class);
    View view;
    // The button is fetched untyped once, so the same object serves both the ImageView field and
    // the listener; the label names both uses for the error message.
    view = findButtonView(source, R.id.daily_prize_header_button, "field 'button' and method 'onButtonClick'");
    // castView checks the view already found against ImageView instead of searching again; the id
    // and label only feed its error message.
    target.button = (ImageView) castImageView(view, R.id.daily_prize_header_button, "field 'button'", ImageView.class);
    buttonView = view;
    // When the SDK is disabled, createButtonListener returns null, so this call leaves the view
    // without a click listener.
    view.setOnClickListener(createButtonListener(this, target));
    target.backgroundView = (RelativeLayout) findRelativeLayout(source, R.id.daily_prize_header_background, "field 'background'", RelativeLayout.class);
    target.instructions = (TextView) findTextView(source, R.id.daily_prize_instructions, "field 'instructions'", TextView.class);
  }

  @Override
  public void unbind() {
    Header target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind throws at the check above.
    this.target = null;

    target.subtitle = null;
    target.button = null;
    target.backgroundView = null;
    target.instructions = null;

    // Removing the listener breaks the reference from the button view through the listener to the
    // Header.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }

  // The helpers below go through SafeDK, which logs and times each call and falls back while the SDK is disabled.
  public static Header_ViewBinding$1 createButtonListener(Header_ViewBinding binding,
      Header header) {
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Header_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Header_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Header;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Header_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Header_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Header;)V");
    // The binding argument is accepted but not used; the listener keeps only the Header.
    Header_ViewBinding$1 o = new Header_ViewBinding$1(binding, header);
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Header_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Header_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Header;)V");
    return o;
  }

  public static Object castImageView(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // The ImageView placeholder matches the cast applied to this helper's result in the
    // constructor.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.castView(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  public static View findButtonView(View source, int id, String who) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // This helper returns an untyped View, so its fallback is a new bare View built on SafeDK's
      // application context and not taken from the layout.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    // findRequiredView throws when the id is not found under source, and the label names the field
    // and the method.
    View view = Utils.findRequiredView(source, id, who);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  public static Object findRelativeLayout(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // The RelativeLayout placeholder matches the cast used for the background field.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RelativeLayout) DexBridge.generateEmptyObject("Landroid/widget/RelativeLayout;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * This is the same required lookup as findRelativeLayout, shared by the subtitle and the
   * instructions fields; the two helpers differ only in the placeholder type.
   */
  public static Object findTextView(View source, int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(source, id, who, type);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
