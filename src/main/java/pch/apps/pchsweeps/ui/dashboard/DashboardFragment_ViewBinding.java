/*
 * Binds the previous and next buttons in DashboardFragment's view to the fragment's previousItem
 * and nextItem methods, with SafeDK timing around each ButterKnife call. The constructor handles
 * the buttons in order, previous then next. Each button goes through findRequiredViewMeasured and
 * its own listener factory, and both views are stored so unbind can later clear their listeners.
 * Every static helper first checks DexBridge for the butterknife SDK, logs the call, and brackets
 * the real work with startMeasure and stopMeasure under one descriptor tag.
 */
package pch.apps.pchsweeps.ui.dashboard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public final class DashboardFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which also uses its null state to reject a
     * repeated unbind.
     */
    public DashboardFragment target;

    /**
     * Kept only so unbind can reach the button again to remove its listener.
     */
    public View previousItemView;

    public View nextItemView;

    @UiThread
    public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
        this.target = target;

        View view;
        // If the layout has no previousButton, the lookup fails here before nextButton is looked
        // up, so neither button gets a listener.
        view = findRequiredViewMeasured(source, R.id.previousButton, "method 'previousItem'");
        previousItemView = view;
        view.setOnClickListener(newPreviousItemListener(this, target));
        view = findRequiredViewMeasured(source, R.id.nextButton, "method 'nextItem'");
        nextItemView = view;
        view.setOnClickListener(newNextItemListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        // This check runs before any field is touched, so a second call leaves the already-cleared
        // views alone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each button's listener captured the fragment, so clearing both removes every reference
        // to it held through these views.
        previousItemView.setOnClickListener(null);
        previousItemView = null;
        nextItemView.setOnClickListener(null);
        nextItemView = null;
    }

    // SafeDK-measured listener creation; yields no listener while ButterKnife is disabled
    public static DebouncingOnClickListener newPreviousItemListener(DashboardFragment_ViewBinding binding,
            final DashboardFragment target) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding;Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // Only reached when the SDK is enabled; the measurement brackets just the listener
        // construction.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding;Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment;)V");
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the debounced click without looking at which view was clicked.
                target.previousItem();
            }
        };
        // Must reuse the exact tag given to startMeasure, because stop takes no SDK name and is
        // paired with the start by tag.
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding;Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment;)V");
        return listener;
    }

    // SafeDK-measured listener creation; yields no listener while ButterKnife is disabled
    public static DebouncingOnClickListener newNextItemListener(DashboardFragment_ViewBinding binding,
            final DashboardFragment target) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding;Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // A null return makes the constructor's setOnClickListener call leave the next button
            // without a click handler.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding;Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment;)V");
        // Same shape as the previous-button factory; only the $2 tag and the forwarded method
        // differ.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextItem();
            }
        };
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment_ViewBinding;Lpch/apps/pchsweeps/ui/dashboard/DashboardFragment;)V");
        return listener;
    }

    // SafeDK-measured view lookup; yields a detached placeholder view while ButterKnife is disabled
    public static View findRequiredViewMeasured(View source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder is built from SafeDK's application context; the context of source is
            // not used on this path.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // Throws if source has no view with this id, and the who text names the binding in that
        // message.
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }
}
