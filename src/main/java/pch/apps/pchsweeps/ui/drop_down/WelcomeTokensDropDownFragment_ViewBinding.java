/*
 * Copies four views out of the fragment's inflated layout into its public fields when constructed,
 * and sets them back to null in unbind. Each lookup goes through a SafeDK wrapper that times the
 * ButterKnife call. When the butterknife SDK is disabled, the wrapper returns a newly created
 * object instead of a view found in the layout. Calling unbind a second time throws.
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
import pch.apps.pchsweeps.R;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class WelcomeTokensDropDownFragment_ViewBinding implements Unbinder {
  public WelcomeTokensDropDownFragment target;

  public WelcomeTokensDropDownFragment_ViewBinding(WelcomeTokensDropDownFragment target, View source) {
    this.target = target;

    // Ids and field names must match the layout and the fragment; the description string goes into
    // the error ButterKnife raises when a required id is not found.
    target.mScroll = (ObservableScrollView) safedkFindScrollView(source, R.id.welcome_tokens_dd_scroll_view, "field 'mScroll'", ObservableScrollView.class);
    target.mBottomLine = safedkFindRequiredView(source, R.id.welcome_tokens_dd_ball_view, "field 'mBottomLine'");
    target.mTitleLbl = (TextView) safedkFindTextView(source, R.id.welcome_tokens_dd_title_lbl, "field 'mTitleLbl'", TextView.class);
    target.mValueLbl = (TextView) safedkFindTextView(source, R.id.welcome_tokens_dd_lbl, "field 'mValueLbl'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeTokensDropDownFragment target = this.target;
    // A second unbind throws because the first one set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of the torn-down layout.
    target.mScroll = null;
    target.mBottomLine = null;
    target.mTitleLbl = null;
    target.mValueLbl = null;
  }

    // Measured view lookup; returns a blank view when the SDK is disabled.
    public static View safedkFindRequiredView(View view, int i, String str) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The returned View is new, built on the application context and attached to no
            // layout, so changes the fragment makes to it are not shown on screen.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View result = Utils.findRequiredView(view, i, str);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return result;
    }

    // Measured typed view lookup; returns an empty scroll view when the SDK is disabled.
    public static Object safedkFindScrollView(View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ObservableScrollView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/drop_down/ObservableScrollView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Besides finding the view by id, this checks that it is an instance of cls.
        Object result = Utils.findRequiredViewAsType(view, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    // Measured typed view lookup; returns an empty text view when the SDK is disabled.
    public static Object safedkFindTextView(View view, int i, String str, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(view, i, str, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
