/*
 * Binds the child views of a DailyPrizeContent layout to its public fields, and clears them again
 * on unbind. The constructor looks up each view by resource id through one static helper per view
 * type. Each helper checks whether DexBridge reports the "butterknife" SDK enabled. If it is, the
 * helper wraps the ButterKnife lookup between StartTimeStats start and stop calls; if not, it
 * returns a placeholder without touching the passed view. unbind must follow the constructor and
 * works only once, because it nulls the target it checks.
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
import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.reveal_animation.FakeCurtain;

/**
 * Holds the bound DailyPrizeContent from construction until unbind; as an Unbinder it lets a
 * holder release the child view references through one call without knowing the content type.
 */
public class DailyPrizeContent_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind, which treats a non-null value as proof
     * that the bindings are still live.
     */
    public DailyPrizeContent target;

    /**
     * Assigns every field in one pass. When the SDK is enabled, a missing id or a view of the
     * wrong class makes ButterKnife throw IllegalStateException from the helper, so the
     * constructor stops partway with the earlier fields already set.
     */
    public DailyPrizeContent_ViewBinding(DailyPrizeContent daily_prize_content, View view) {
        this.target = daily_prize_content;
        // The "field '...'" strings only feed ButterKnife's error message, naming which field
        // failed when a lookup throws.
        daily_prize_content.heroContainer = (HeroView) safeFindHeroView(view, R.id.heroContainer, "field 'heroContainer'", HeroView.class);
        daily_prize_content.awardValue = (Value) safeFindValue(view, R.id.awardValue, "field 'awardValue'", Value.class);
        daily_prize_content.awardPrize = (TextView) safeFindTextView(view, R.id.awardPrize, "field 'awardPrize'", TextView.class);
        // Here the id name daily_prize_content_view_binding_0076 differs from the field name
        // awardDate, so renaming either one means updating this line by hand.
        daily_prize_content.awardDate = (Date) safeFindDate(view, R.id.daily_prize_content_view_binding_0076, "field 'awardDate'", Date.class);
        daily_prize_content.entriesBoxWrapper = (EntriesBoxWrapper) safeFindEntriesBoxWrapper(view, R.id.entriesBoxWrapper, "field 'entriesBoxWrapper'", EntriesBoxWrapper.class);
        daily_prize_content.clockBoxWrapper = (ClockBoxWrapper) safeFindClockBoxWrapper(view, R.id.clockBoxWrapper, "field 'clockBoxWrapper'", ClockBoxWrapper.class);
        daily_prize_content.winnersTitle = (WinnersTitle) safeFindWinnersTitle(view, R.id.winnersTitle, "field 'winnersTitle'", WinnersTitle.class);
        daily_prize_content.winnersBox = (WinnersInfoBox) safeFindWinnersInfoBox(view, R.id.winnersBox, "field 'winnersBox'", WinnersInfoBox.class);
        daily_prize_content.fakeCurtain = (FakeCurtain) safeFindFakeCurtain(view, R.id.fakeCurtain, "field 'fakeCurtain'", FakeCurtain.class);
        // fakeCurtainBG is the only field typed as a plain View, so it goes through safeFindView,
        // which does no class check; with the SDK disabled it receives a new View built on the
        // application context.
        daily_prize_content.fakeCurtainBG = safeFindView(view, R.id.fakeCurtainBG, "field 'fakeCurtainBG'");
        daily_prize_content.dropDownHeader = (Header) safeFindHeader(view, R.id.dropDownHeader, "field 'dropDownHeader'", Header.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local first lets the member be reset before the fields are nulled
        // through the local.
        DailyPrizeContent daily_prize_content = this.target;
        // A non-null target means the bindings are live; nulling it straight away sends any later
        // call to the exception below.
        if (daily_prize_content != null) {
            this.target = null;
            // Every field the constructor assigns is nulled here so the content view stops holding
            // its children; a field added to the constructor needs a matching line in this block.
            daily_prize_content.heroContainer = null;
            daily_prize_content.awardValue = null;
            daily_prize_content.awardPrize = null;
            daily_prize_content.awardDate = null;
            daily_prize_content.entriesBoxWrapper = null;
            daily_prize_content.clockBoxWrapper = null;
            daily_prize_content.winnersTitle = null;
            daily_prize_content.winnersBox = null;
            daily_prize_content.fakeCurtain = null;
            daily_prize_content.fakeCurtainBG = null;
            daily_prize_content.dropDownHeader = null;
            return;
        }
        // Reached on a second unbind call, because the first call already set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }

    // SafeDK-instrumented lookups: each returns an empty placeholder when the butterknife SDK
    // is disabled, otherwise performs the lookup while measuring its duration.

    public static View safeFindView(View source, int id, String who) {
        // Logs a debug line on every call, before the enabled check, so the line appears whether
        // or not the lookup runs.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // When the butterknife SDK is reported disabled, source and id are ignored and no timing
        // is recorded.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder is a fresh View on the application context taken from the SafeDK
            // singleton, not a child of source, so nothing set on it reaches the inflated layout.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        // Timing covers only the lookup: startMeasure is tagged with the "butterknife" SDK name,
        // and startMeasure and stopMeasure receive the same call string.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // Returns the view under id or throws when ButterKnife cannot find it; if it throws,
        // stopMeasure below never runs, since no try/finally surrounds the call.
        View result = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return result;
    }

    /**
     * Same flow as safeFindView, but it uses findRequiredViewAsType, so the found view is also
     * checked against cls; the disabled branch returns a DexBridge.generateEmptyObject result cast
     * to ClockBoxWrapper.
     */
    public static Object safeFindClockBoxWrapper(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ClockBoxWrapper) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/ClockBoxWrapper;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // cls matches the type the constructor casts the Object result to, so a wrong view class
        // fails here inside ButterKnife rather than as a ClassCastException in the constructor.
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Identical to safeFindClockBoxWrapper, except that the disabled branch yields a WinnersTitle
     * placeholder.
     */
    public static Object safeFindWinnersTitle(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (WinnersTitle) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/WinnersTitle;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Serves awardPrize; with the SDK disabled, the field gets a generated TextView rather than
     * the one in the layout.
     */
    public static Object safeFindTextView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Identical flow; the disabled branch casts its generated object to HeroView, the type of
     * heroContainer.
     */
    public static Object safeFindHeroView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (HeroView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/HeroView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * The placeholder is cast to this package's Date layout class, not java.util.Date, matching
     * the awardDate field.
     */
    public static Object safeFindDate(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (Date) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Date;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Identical flow, producing a WinnersInfoBox placeholder for winnersBox when the SDK is
     * disabled.
     */
    public static Object safeFindWinnersInfoBox(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (WinnersInfoBox) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/WinnersInfoBox;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Identical flow, producing an EntriesBoxWrapper placeholder for entriesBoxWrapper when the
     * SDK is disabled.
     */
    public static Object safeFindEntriesBoxWrapper(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (EntriesBoxWrapper) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/EntriesBoxWrapper;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Identical flow, producing a Value placeholder for awardValue when the SDK is disabled.
     */
    public static Object safeFindValue(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (Value) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Value;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Identical flow, producing a Header placeholder for dropDownHeader when the SDK is disabled.
     */
    public static Object safeFindHeader(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (Header) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/Header;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Identical flow; its placeholder type is FakeCurtain from the reveal_animation subpackage,
     * which is why that class is imported separately.
     */
    public static Object safeFindFakeCurtain(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (FakeCurtain) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/reveal_animation/FakeCurtain;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
