/*
 * Fills the pay-table row holder's six view fields from its item view and clears them on unbind.
 * Each field is found through its own static wrapper that logs the call and, when the ButterKnife
 * SDK is reported enabled, times a ButterKnife Utils lookup that also casts the view to the
 * requested class. icon and the three value texts use required lookups, while wildIcon and
 * nextButton use optional ones that yield null when the id is absent from the inflated layout.
 * unbind may run only once.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup.paytable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.pchsweeps.R;

public class PayTableAdapter$PayTableViewHolder_ViewBinding implements Unbinder {
    public PayTableAdapter.PayTableViewHolder target;

    /**
     * ButterKnife.bind locates this class from the holder's class name and calls this constructor
     * with the holder and its item view.
     */
    public PayTableAdapter$PayTableViewHolder_ViewBinding(PayTableAdapter.PayTableViewHolder target, View source) {
        this.target = target;

        // The desc strings appear in ButterKnife's exception message when a required view is
        // missing or of the wrong type.
        target.icon = (ImageView) lookupIcon(source, R.id.slots_paytable_item_icon, "field 'icon'", ImageView.class);
        target.value1 = (TextView) lookupTextView(source, R.id.slots_paytable_item_value1, "field 'value1'", TextView.class);
        target.value2 = (TextView) lookupTextView(source, R.id.slots_paytable_item_value2, "field 'value2'", TextView.class);
        target.value3 = (TextView) lookupTextView(source, R.id.slots_paytable_item_value3, "field 'value3'", TextView.class);
        // wildIcon is null when the layout lacks slots_paytable_wild_icon; onBindViewHolder checks
        // for that before using it.
        target.wildIcon = (ImageView) lookupWildIcon(source, R.id.slots_paytable_wild_icon, "field 'wildIcon'", ImageView.class);
        // nextButton is likewise null for layouts without paytable_next_button.
        target.nextButton = (AnimatedButton) lookupNextButton(source, R.id.paytable_next_button, "field 'nextButton'", AnimatedButton.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local first so the view fields can still be cleared after
        // this.target is reset.
        PayTableAdapter.PayTableViewHolder target = this.target;
        // A second call throws because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row's views.
        target.icon = null;
        target.value1 = null;
        target.value2 = null;
        target.value3 = null;
        target.wildIcon = null;
        target.nextButton = null;
    }

    // Each lookup runs only while SafeDK keeps ButterKnife enabled and otherwise returns an empty object.
    public static Object lookupIcon(View view, int id, String desc, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            // findRequiredViewAsType throws when the id is missing or the found view is not an
            // instance of cls.
            Object imageView = Utils.findRequiredViewAsType(view, id, desc, cls);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return imageView;
        }
        // The fallback comes from SafeDK's DexBridge, not from source.
        return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }

    /**
     * Shared by value1, value2 and value3; only the id and desc differ between the three calls.
     */
    public static Object lookupTextView(View view, int id, String desc, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object textView = Utils.findRequiredViewAsType(view, id, desc, cls);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return textView;
        }
        return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }

    /**
     * Optional lookup: a missing id gives null instead of an exception, and lookupNextButton
     * behaves the same way.
     */
    public static Object lookupWildIcon(View view, int id, String desc, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object imageView = Utils.findOptionalViewAsType(view, id, desc, cls);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return imageView;
        }
        return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }

    public static Object lookupNextButton(View view, int id, String desc, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object animatedButton = Utils.findOptionalViewAsType(view, id, desc, cls);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->b(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return animatedButton;
        }
        // The fallback is cast to AnimatedButton to match the nextButton field it fills.
        return (AnimatedButton) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/animations/AnimatedButton;");
    }
}
