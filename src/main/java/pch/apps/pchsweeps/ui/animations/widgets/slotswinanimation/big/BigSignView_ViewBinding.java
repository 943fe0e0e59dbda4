/*
 * Fills BigSignView.letterViews with the nine LetterView children looked up by id in a fixed
 * order, and clears that field on unbind. Every ButterKnife call goes through a wrapper that
 * checks DexBridge for the butterknife SDK. When the SDK is enabled, the wrapper times the call
 * with StartTimeStats. When it is disabled, the wrapper returns an empty object of the expected
 * type.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class BigSignView_ViewBinding implements Unbinder {
    public BigSignView target;

    public BigSignView_ViewBinding(BigSignView target, View source) {
        this.target = target;

        // The order of the ids sets each letter's array index, which BigSignView pairs with its
        // AnimationSetup at the same index. Entries that come back null are dropped by the array
        // filter.
        target.letterViews = (LetterView[]) safeViewArray(new LetterView[] {
                (LetterView) safeFindLetterView(source, R.id.v, "field 'letterViews'", pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big.LetterView.class),
                (LetterView) safeFindLetterView(source, R.id.one, "field 'letterViews'", pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big.LetterView.class),
                (LetterView) safeFindLetterView(source, R.id.n, "field 'letterViews'", pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big.LetterView.class),
                (LetterView) safeFindLetterView(source, R.id.exclamation, "field 'letterViews'", pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big.LetterView.class),
                (LetterView) safeFindLetterView(source, R.id.f, "field 'letterViews'", pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big.LetterView.class),
                (LetterView) safeFindLetterView(source, R.id.w, "field 'letterViews'", pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big.LetterView.class),
                (LetterView) safeFindLetterView(source, R.id.d, "field 'letterViews'", pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big.LetterView.class),
                (LetterView) safeFindLetterView(source, R.id.lowercase_a, "field 'letterViews'", pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big.LetterView.class),
                (LetterView) safeFindLetterView(source, R.id.g, "field 'letterViews'", pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big.LetterView.class)
        });
    }

    @Override
    public void unbind() {
        BigSignView target = this.target;
        // Unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the array reference is dropped; the LetterViews stay in the layout.
        target.letterViews = null;
    }

    // The ButterKnife calls below only run while SafeDK keeps the SDK enabled; otherwise an empty object is returned.
    public static Object[] safeViewArray(Object[] views) {
        // Logged before the enabled check, so disabled calls are logged too.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (Object[]) DexBridge.generateEmptyObject("[Ljava/lang/Object;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
        // Utils.arrayFilteringNull returns the entries that are not null, keeping their order.
        Object[] os = Utils.arrayFilteringNull(views);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a([Ljava/lang/Object;)[Ljava/lang/Object;");
        return os;
    }

    /**
     * Looks up one letter by id and checks that it is a LetterView; when disabled, it yields an
     * empty LetterView object instead.
     */
    public static Object safeFindLetterView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (LetterView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/slotswinanimation/big/LetterView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Throws IllegalStateException naming who if the id is missing or the view is not of type
        // cls.
        Object o = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }
}
