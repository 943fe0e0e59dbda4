/*
 * A frame layout that stacks two entries boxes on top of each other, shows one in front at a time
 * and flips between them with a pair of animators. The constructor inflates the layout and binds
 * entriesBoxA and entriesBoxB through ButterKnife. bindEntries then fills the boxes and picks the
 * first screen. flipToNextScreen animates from the current box to the next one and records the
 * change. The current screen is a string key kept in currentScreen and mapped to a box by
 * getScreenView. The front box is whichever one was last passed to bringToFront.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.presenter.daily_prize.model.ContainerData;

public class EntriesBoxWrapper extends FrameLayout {

    /**
     * Either "ENTRIES_A" or "ENTRIES_B" once set, and null until bindEntries or setCurrentScreen
     * runs; flipToNextScreen needs it set, because switching on a null string throws
     * NullPointerException.
     */
    public String currentScreen;

    /**
     * Both animators are loaded once in the constructor and reused by every flip, so their targets
     * and durations are overwritten on each flipToNextScreen call.
     */
    public Animator animatorIn;
    public Animator animatorOut;

    /**
     * Filled in by EntriesBoxWrapper_ViewBinding from the inflated layout; both stay null when
     * bindViews returns without binding.
     */
    public EntriesBox entriesBoxA;
    public EntriesBox entriesBoxB;

    public EntriesBoxWrapper(Context context) {
        this(context, null);
    }

    public EntriesBoxWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntriesBoxWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before bindViews, because the binding finds the two boxes by id
        // among this view's children.
        inflate(getContext(), R.layout.entries_box_wrapper_0149, this);
        bindViews(this, this);
        // With this set, children that are GONE are still measured, so the frame is sized to fit
        // both boxes.
        setMeasureAllChildren(true);

        animatorIn = AnimatorInflater.loadAnimator(getContext(), R.animator.clock_box_wrapper_000c);
        animatorOut = AnimatorInflater.loadAnimator(getContext(), R.animator.clock_box_wrapper_000d);
    }

    /**
     * Standard entries always go to box A, while box B keeps its old data when bonusEntries is
     * null. Only the first bind puts box A in front; later binds leave the current screen as it
     * is.
     */
    public void bindEntries(ContainerData.Entry standardEntries, ContainerData.Entry bonusEntries) {
        entriesBoxA.setEntriesData(standardEntries);
        if(bonusEntries != null) {
            entriesBoxB.setEntriesData(bonusEntries);
        }

        if(currentScreen == null) {
            setCurrentScreen("ENTRIES_A");
        }
    }

    public void setCurrentScreen(String currentScreen) {
        this.currentScreen = currentScreen;

        View view = getScreenView(this.currentScreen);
        // This reorders the children so the chosen box draws over the other one, without any
        // animation.
        view.bringToFront();
    }

    /**
     * Any unrecognised key falls back to box A; for example, "X" returns entriesBoxA. A null key
     * throws NullPointerException from the string switch.
     */
    public final View getScreenView(String screen) {
        View view;
        switch (screen) {
            case "ENTRIES_A":
                view = entriesBoxA;
                break;
            case "ENTRIES_B":
                view = entriesBoxB;
                break;
            default:
                view = entriesBoxA;
        }
        return view;
    }

    public void flipToNextScreen(long duration) {

        // The next screen is computed before anything changes; setCurrentScreen runs last because
        // it changes what currentScreen returns here and below. For example, from "ENTRIES_A" box
        // A gets animatorOut, box B gets animatorIn, and box B is then brought to front.
        String nextScreen = getNextViewType();

        TickerUtils.setAnimatorTargets(
                getScreenView(currentScreen),
                animatorOut,
                getScreenView(nextScreen),
                animatorIn);

        // Both animators get the same duration and start together, so the outgoing and incoming
        // halves stay in step.
        animatorOut.setDuration(duration);
        animatorOut.start();
        animatorIn.setDuration(duration);
        animatorIn.start();

        setCurrentScreen(nextScreen);
    }

    // Screen B follows screen A; any other screen is followed by screen A.
    private String getNextViewType() {
        int index;
        switch (currentScreen) {
            case "ENTRIES_A":
                index = 0;
                break;
            case "ENTRIES_B":
                index = 1;
                break;
            default:
                index = -1;
                break;
        }

        String[] array = new String[2];
        array[0] = "ENTRIES_A";
        array[1] = "ENTRIES_B";

        // "ENTRIES_A" gives 0, then 1, which yields "ENTRIES_B"; "ENTRIES_B" gives 1, then 2,
        // which wraps to 0 and yields "ENTRIES_A"; an unknown key gives -1, then 0, which also
        // yields "ENTRIES_A".
        int nextIndex = index + 1;
        if (nextIndex == array.length) {
            nextIndex = 0;
        }
        return array[nextIndex];
    }

    // Binds through SafeDK, which logs and times the call and skips it while the SDK is disabled.
    public static Unbinder bindViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When this returns null no binding happens, and the constructor ignores the result, so
        // the box fields stay null.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // The timing covers only the ButterKnife.bind call and is recorded under the "butterknife"
        // key.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
