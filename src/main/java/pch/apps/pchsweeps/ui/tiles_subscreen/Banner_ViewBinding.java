package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class Banner_ViewBinding implements Unbinder {
    public Banner target;

    public Banner_ViewBinding(Banner target, View source) {
        this.target = target;
        // The string names the field being bound and appears in ButterKnife's error message if the
        // id is missing.
        target.topLine = trackedFindRequiredView(source, R.id.topLine, "field 'topLine'");
        target.bottomLine = trackedFindRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
        // The typed lookup returns an Object, hence the cast to the declared field type.
        target.leftIconImg = (ImageView) trackedFindImageView(source, R.id.leftIconImg, "field 'leftIconImg'", ImageView.class);
        target.descriptionTxt = (TextView) trackedFindTextView(source, R.id.descriptionTxt, "field 'descriptionTxt'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A local copy is kept because the field is nulled before the target's views are cleared.
        Banner target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // A null target marks the binding as cleared, so a second unbind throws.
        this.target = null;
        target.topLine = null;
        target.bottomLine = null;
        target.leftIconImg = null;
        target.descriptionTxt = null;
    }

    // SafeDK wrappers: calls are logged, timed and skipped when the SDK is disabled.
    public static View trackedFindRequiredView(View source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The fallback view is not part of the banner's layout, so colors later set on it
            // never show on screen.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // ButterKnife throws when source has no view with this id.
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    public static Object trackedFindTextView(View source, int id, String who, Class viewClass) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // On the disabled path viewClass is ignored and the empty object's type is fixed to
            // TextView.
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // ButterKnife finds the required view and returns it as viewClass.
        Object view = Utils.findRequiredViewAsType(source, id, who, viewClass);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }

    public static Object trackedFindImageView(View source, int id, String who, Class viewClass) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Apart from the empty object's type this wrapper is identical to trackedFindTextView.
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = Utils.findRequiredViewAsType(source, id, who, viewClass);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }
}
