/*
 * Assigns WinnersTitle's title, corner and cover from the source view, and nulls them on unbind,
 * which may run only once. Unlike WinnersSign_ViewBinding, the lookups here are required, so with
 * the ButterKnife SDK enabled a missing id throws. With the SDK disabled, each wrapper returns a
 * placeholder view instead.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class WinnersTitle_ViewBinding implements Unbinder {
    public WinnersTitle target;

    public WinnersTitle_ViewBinding(WinnersTitle target, View source) {
        this.target = target;

        // The who strings name the field in ButterKnife's error when an id is missing or, for
        // title, when the view is not a TextView.
        target.title = (TextView) safedkFindTextView(source, R.id.winnerTypeText, "field 'title'", TextView.class);
        target.corner = safedkFindView(source, R.id.screenBoxCorner, "field 'corner'");
        target.cover = safedkFindView(source, R.id.screenBoxCoverCorner, "field 'cover'");
    }

    @Override
    public void unbind() {
        WinnersTitle target = this.target;
        // target is cleared first, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.corner = null;
        target.cover = null;
    }

    // SafeDK-instrumented view lookups; they return an empty view while the SDK is disabled
    public static View safedkFindView(View source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder is a new View on the application context, attached to no layout, so
            // anything WinnersTitle does to it is not shown.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // findRequiredView throws IllegalStateException when the id is absent from source.
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    public static Object safedkFindTextView(View source, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The disabled path yields a DexBridge-generated TextView in place of the lookup.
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
