/*
 * Fills a DailyPrizeBarView's view fields from the layout under source and sends clicks on the
 * action button to its onActionButtonClick; unbind undoes both. Every lookup goes through a static
 * helper that logs the call and asks DexBridge.isSDKEnabled("butterknife"). If the SDK is enabled,
 * the helper calls the matching ButterKnife Utils method between StartTimeStats startMeasure and
 * stopMeasure; if not, it returns a placeholder without touching source. The binding's only state
 * is the target and the action button view, which unbind clears. The constructor must run first,
 * and unbind succeeds only once.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.TypefacedTextView;
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown;
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.button.ButtonView;
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.button.WaveView;
import pch.apps.pchsweeps.ui.common.ticket.TicketView;

public class DailyPrizeBarView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value here is how a second unbind call is detected.
     */
    public DailyPrizeBarView target;
    /**
     * Holds the exact view the click listener was set on, so unbind can remove that listener after
     * the target's fields have been cleared.
     */
    public View actionButtonView;

    /**
     * Every lookup runs eagerly. With the SDK enabled, a missing ID or a view of the wrong class
     * makes the ButterKnife call throw IllegalStateException, so construction fails, but fields
     * assigned before the failing lookup stay set. The who strings only feed those error messages.
     */
    public DailyPrizeBarView_ViewBinding(DailyPrizeBarView target, View source) {
        this.target = target;

        View view;
        // The action button is fetched first as a plain View, so the same reference can be cast
        // into mActionButton and also kept for removing the listener later.
        view = safedkFindRequiredView(source, R.id.action_button_view, "field 'mActionButton' and method 'onActionButtonClick'");
        // The cast is a separate step from the lookup. With the SDK disabled, the helper ignores
        // view and returns a generated ButtonView instead.
        target.mActionButton = (ButtonView) safedkCastButtonView(view, R.id.action_button_view, "field 'mActionButton'", ButtonView.class);
        actionButtonView = view;
        // With the SDK disabled, the helper returns null, so this call leaves the button with no
        // click listener instead of failing.
        view.setOnClickListener(safedkNewActionButtonClickListener(this, target));
        // Each of these lookups finds and casts in one call, and no lookup depends on another;
        // only the action button needs its View kept.
        target.mTicket = (TicketView) safedkFindTicketView(source, R.id.container_ticket, "field 'mTicket'", TicketView.class);
        target.mStarTrailContainer = (FrameLayout) safedkFindFrameLayout(source, R.id.container_star_trail, "field 'mStarTrailContainer'", FrameLayout.class);
        target.dailyPrizeClockCountdown = (ClockCountdown) safedkFindClockCountdown(source, R.id.daily_prize_clock_countdown, "field 'dailyPrizeClockCountdown'", ClockCountdown.class);
        // mProgressContainer and mInfoContainer are needed only as plain Views, so they skip the
        // cast step. With the SDK disabled, each one becomes a new View built from the application
        // context, not a view from source.
        target.mProgressContainer = safedkFindRequiredView(source, R.id.container_progress, "field 'mProgressContainer'");
        target.mProgressBar = (ProgressBarView) safedkFindProgressBarView(source, R.id.progressBar, "field 'mProgressBar'", ProgressBarView.class);
        target.mFlipper = (FlipperView) safedkFindFlipperView(source, R.id.flipper_view, "field 'mFlipper'", FlipperView.class);
        target.mTicketTopLabel = (TypefacedTextView) safedkFindTypefacedTextView(source, R.id.text_label, "field 'mTicketTopLabel'", TypefacedTextView.class);
        target.mActionButtonWave = (WaveView) safedkFindWaveView(source, R.id.wave_view, "field 'mActionButtonWave'", WaveView.class);
        target.mInfoContainer = safedkFindRequiredView(source, R.id.container_info, "field 'mInfoContainer'");
        target.ivLock = (ImageView) safedkFindImageView(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
        target.mLeftContainerTicket = (LinearLayout) safedkFindLinearLayout(source, R.id.left_container_ticket, "field 'mLeftContainerTicket'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the field into a local so the field can be set to null before the target's fields
        // are cleared.
        DailyPrizeBarView target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twelve fields that the constructor assigned are set to null here, so the target
        // stops holding views from this layout; any field newly bound above needs a matching line
        // here.
        target.mActionButton = null;
        target.mTicket = null;
        target.mStarTrailContainer = null;
        target.dailyPrizeClockCountdown = null;
        target.mProgressContainer = null;
        target.mProgressBar = null;
        target.mFlipper = null;
        target.mTicketTopLabel = null;
        target.mActionButtonWave = null;
        target.mInfoContainer = null;
        target.ivLock = null;
        target.mLeftContainerTicket = null;

        // Removing the listener drops its reference to the target. actionButtonView is not null
        // here after construction, because the fallback helper returns a new View instead of null.
        actionButtonView.setOnClickListener(null);
        actionButtonView = null;
    }

    // SafeDK-instrumented calls: each logs the call, falls back when the SDK is disabled and measures the call time.

    public static DailyPrizeBarView_ViewBinding$1 safedkNewActionButtonClickListener(DailyPrizeBarView_ViewBinding binding,
            DailyPrizeBarView barView) {
        // The call is logged before the SDK check, so the log line appears even when the method
        // then returns null.
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/DailyPrizeBarView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/DailyPrizeBarView_ViewBinding;Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/DailyPrizeBarView;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // This null reaches setOnClickListener in the constructor, so no listener is set.
            return null;
        }
        // StartTimeStats is a shared singleton, and each startMeasure here is matched by a
        // stopMeasure with the same descriptor string placed right around the wrapped call.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/DailyPrizeBarView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/DailyPrizeBarView_ViewBinding;Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/DailyPrizeBarView;)V");
        DailyPrizeBarView_ViewBinding$1 listener = new DailyPrizeBarView_ViewBinding$1(binding, barView);
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/DailyPrizeBarView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/DailyPrizeBarView_ViewBinding;Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/DailyPrizeBarView;)V");
        return listener;
    }

    /**
     * Used only for the action button, whose View has already been found; unlike the other typed
     * helpers, it casts an existing view instead of searching source.
     */
    public static Object safedkCastButtonView(View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder comes from DexBridge.generateEmptyObject, given a type descriptor;
            // it does not come from the view argument.
            return (ButtonView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/button/ButtonView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Utils.castView throws IllegalStateException when view is not an instance of cls, and the
        // exception escapes before stopMeasure runs, as it would in every helper here.
        Object result = Utils.castView(view, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Backs the three untyped lookups: the action button and the two containers.
     */
    public static View safedkFindRequiredView(View source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The fallback View needs only a Context, which it takes from the SafeDK singleton, so
            // it can be made without the source layout.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // Throws IllegalStateException, with who in the message, if no view under source has this
        // id.
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    /**
     * This helper and the next eight share one body except for the fallback type. With the SDK on,
     * they call Utils.findRequiredViewAsType, which finds and casts in one step, so both the
     * missing-id failure and the wrong-type failure apply.
     */
    public static Object safedkFindWaveView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Casting the placeholder fixes its declared type, but the method still returns
            // Object, so the caller casts again.
            return (WaveView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/button/WaveView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * The fallback cast to FrameLayout must agree with the type of mStarTrailContainer at the call
     * site.
     */
    public static Object safedkFindFrameLayout(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (FrameLayout) DexBridge.generateEmptyObject("Landroid/widget/FrameLayout;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Serves dailyPrizeClockCountdown; the fallback generates a ClockCountdown instead of finding
     * one.
     */
    public static Object safedkFindClockCountdown(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ClockCountdown) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/clock_countdown/ClockCountdown;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Serves mTicket, looked up under R.id.container_ticket.
     */
    public static Object safedkFindTicketView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TicketView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/ticket/TicketView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Serves ivLock, and it is the only helper for a plain ImageView.
     */
    public static Object safedkFindImageView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Serves mFlipper, looked up under R.id.flipper_view.
     */
    public static Object safedkFindFlipperView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (FlipperView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/FlipperView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Serves mTicketTopLabel, bound from R.id.text_label.
     */
    public static Object safedkFindTypefacedTextView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TypefacedTextView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/common/TypefacedTextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Serves mLeftContainerTicket; the fallback is a generated LinearLayout.
     */
    public static Object safedkFindLinearLayout(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (LinearLayout) DexBridge.generateEmptyObject("Landroid/widget/LinearLayout;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Serves mProgressBar, which is separate from mProgressContainer; the container is bound as a
     * plain View.
     */
    public static Object safedkFindProgressBarView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ProgressBarView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/bottom_bar/dailyprize/ProgressBarView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
