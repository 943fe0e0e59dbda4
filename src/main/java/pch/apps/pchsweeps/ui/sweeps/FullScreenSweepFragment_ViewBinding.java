/*
 * Binds the fragment's action button and routes its clicks to the fragment's main activity. The
 * constructor looks up the required view, keeps it in actionButton and attaches a debounced click
 * listener that asks the activity to update counters; unbind reverses this, and a second unbind
 * throws. Both the lookup and the listener creation go through static wrappers that log the call,
 * time it under the "butterknife" key and, when that SDK is reported disabled, return a fallback
 * instead: a fresh blank View for the lookup, null for the listener.
 */
package pch.apps.pchsweeps.ui.sweeps;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.MainActivityI;

public final class FullScreenSweepFragment_ViewBinding implements Unbinder {
    public FullScreenSweepFragment target;
    public View actionButton;

    public FullScreenSweepFragment_ViewBinding(final FullScreenSweepFragment target, View source) {
        this.target = target;
        // The string names the bound method and ends up in ButterKnife's error message if the id
        // is not found in source.
        View view = trackedFindRequiredView(source, R.id.actionButton, "method 'actionClick'");
        this.actionButton = view;
        // When the wrapper returns null the button simply gets no click handler; when the lookup
        // fell back, the listener lands on a blank view that is not in the layout.
        view.setOnClickListener(trackedCreateActionClickListener(this, target));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A null target serves as the unbound flag, so calling unbind twice fails loudly.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Detaching the listener drops its reference to the fragment before the button field is
        // cleared.
        this.actionButton.setOnClickListener(null);
        this.actionButton = null;
    }

    // SafeDK wrappers: calls are logged, timed and skipped when the SDK is disabled.
    public static DebouncingOnClickListener trackedCreateActionClickListener(FullScreenSweepFragment_ViewBinding binding,
            final FullScreenSweepFragment target) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/sweeps/FullScreenSweepFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/sweeps/FullScreenSweepFragment_ViewBinding;Lpch/apps/pchsweeps/ui/sweeps/FullScreenSweepFragment;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // Only the construction of the listener is timed, not its later clicks.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/sweeps/FullScreenSweepFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/sweeps/FullScreenSweepFragment_ViewBinding;Lpch/apps/pchsweeps/ui/sweeps/FullScreenSweepFragment;)V");
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                // The fragment may have no main activity, in which case the click does nothing.
                MainActivityI mainActivity = target.getMainActivity();
                if (mainActivity != null) {
                    mainActivity.updateCounters(806, -1);
                }
            }
        };
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/sweeps/FullScreenSweepFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/sweeps/FullScreenSweepFragment_ViewBinding;Lpch/apps/pchsweeps/ui/sweeps/FullScreenSweepFragment;)V");
        return listener;
    }

    public static View trackedFindRequiredView(View source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The fallback view is built from the application context and is never attached to
            // source.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // ButterKnife throws when source has no view with this id, naming who in the message.
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }
}
