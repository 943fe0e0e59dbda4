/*
 * Stacks three daily-prize screens (processing, congratulations, yesterday) in one FrameLayout and
 * switches between them with a cross-fade. The constructor inflates the layout, binds the three
 * screen fields, loads the two animators and tags each screen with its enum value. The update
 * methods push data into one screen each. animateToScreen picks the next screen from
 * currentScreen, hides the third screen, tells the listener, animates the outgoing and incoming
 * views, and then calls setCurrentScreen. setCurrentScreen raises the chosen view and runs the
 * processing progress animation only while that screen is current.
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
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizePopUpView;

public class WinnersInfoBox extends FrameLayout {
    /**
     * The three screens are filled by WinnersInfoBox_ViewBinding through bindViews in the
     * constructor.
     */
    public WinnersProcessing processingLayout;
    public WinnersSign congratsLayout;
    public WinnersSign yesterdayLayout;

    /**
     * Both animators are loaded once and reused on every transition; their target views are reset
     * each time in animateToScreen.
     */
    public Animator showAnimator;
    public Animator hideAnimator;
    /**
     * Stays null until the first setCurrentScreen or animateToScreen; getScreenView maps null to
     * yesterdayLayout.
     */
    public DailyPrizePopUpView.NotificationTypes currentScreen;

    /**
     * Called before the animations start, with the old screen (possibly null) and the screen about
     * to be shown.
     */
    public interface ScreenTypeListener {
        void onScreenChanged(DailyPrizePopUpView.NotificationTypes oldScreen, DailyPrizePopUpView.NotificationTypes newScreen);
    }

    public WinnersInfoBox(Context context) {
        this(context, null);
    }

    public WinnersInfoBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WinnersInfoBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children must be inflated into this view before bindViews, because the lookup
        // searches this view for the screen ids.
        inflate(getContext(), R.layout.layout_info_box, this);
        bindViews(this, this);
        // Makes the FrameLayout measure GONE children too, so the box size does not depend on
        // which screen is showing.
        setMeasureAllChildren(true);

        showAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.clock_box_wrapper_000c);
        hideAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.clock_box_wrapper_000d);

        // Each child carries its screen enum as a view tag.
        processingLayout.setTag(DailyPrizePopUpView.NotificationTypes.SCREEN_PROCESSING);
        congratsLayout.setTag(DailyPrizePopUpView.NotificationTypes.SCREEN_CONGRATULATIONS);
        yesterdayLayout.setTag(DailyPrizePopUpView.NotificationTypes.SCREEN_YESTERDAY);
    }

    public void updateProcessing(final String prizeImageUrl, final String prizeName, final String entries){
        processingLayout.showPrize(prizeImageUrl, prizeName, entries);
    }

    public void updateCongratulations(final String winnerImageUrl, final String prizeName, final String dateWon, final String winnerName, boolean isCurrentUser){
        congratsLayout.showWinner(winnerImageUrl, prizeName, dateWon, winnerName);
        // resetTypeLabel runs only when the winner is the current user; otherwise the sign keeps
        // whatever label it already has.
        if(isCurrentUser) {
            congratsLayout.resetTypeLabel();
        }
    }

    public void updateYesterday(final String winnerImageUrl, final String prizeName, final String dateWon, final String winnerName, boolean isCurrentUser){
        yesterdayLayout.showWinner(winnerImageUrl, prizeName, dateWon, winnerName);
        if(isCurrentUser) {
            yesterdayLayout.resetTypeLabel();
        }
    }

    public void setCurrentScreen(final DailyPrizePopUpView.NotificationTypes currentScreen){
        this.currentScreen = currentScreen;
        // bringToFront moves the view to the end of the child list, and FrameLayout draws that
        // child on top.
        getScreenView(currentScreen).bringToFront();
        // The progress animation runs only while the processing screen is current and is cancelled
        // on every other screen.
        if(this.currentScreen.equals(DailyPrizePopUpView.NotificationTypes.SCREEN_PROCESSING)){
            processingLayout.startProgressAnimation();
        }else{
            processingLayout.stopProgressAnimation();
        }
    }

    public final View getScreenView(final DailyPrizePopUpView.NotificationTypes screen){
        // Both null and any unlisted value fall through to yesterdayLayout.
        if(screen == null) return yesterdayLayout;
        switch(screen){
            case SCREEN_CONGRATULATIONS:
                return congratsLayout;
            case SCREEN_PROCESSING:
                return processingLayout;
            case SCREEN_YESTERDAY:
            default:
                return yesterdayLayout;
        }
    }

    /**
     * shownScreen is the screen being moved to; hiddenScreen is the remaining screen, which is
     * made transparent during the switch.
     */
    private class HiddenScreens{
        public DailyPrizePopUpView.NotificationTypes shownScreen;
        public DailyPrizePopUpView.NotificationTypes hiddenScreen;
        public HiddenScreens(final DailyPrizePopUpView.NotificationTypes shownScreen, final DailyPrizePopUpView.NotificationTypes hiddenScreen){
            this.shownScreen = shownScreen;
            this.hiddenScreen = hiddenScreen;
        }
    }

    /**
     * winner=true gives shown CONGRATULATIONS and hidden PROCESSING; winner=false gives the
     * reverse.
     */
    public final HiddenScreens getHiddenScreens(final boolean winner){
        DailyPrizePopUpView.NotificationTypes shown = (winner) ? DailyPrizePopUpView.NotificationTypes.SCREEN_CONGRATULATIONS : DailyPrizePopUpView.NotificationTypes.SCREEN_PROCESSING;
        DailyPrizePopUpView.NotificationTypes hidden = (winner) ? DailyPrizePopUpView.NotificationTypes.SCREEN_PROCESSING : DailyPrizePopUpView.NotificationTypes.SCREEN_CONGRATULATIONS;
        return new HiddenScreens(shown, hidden);
    }

    public void animateToScreen(final boolean isWinner, long durationMillis, final ScreenTypeListener listener){
        final HiddenScreens hiddenScreens;
        // isWinner only matters when there is no current screen or the current one is yesterday.
        // Congratulations goes to yesterday, and processing goes to congratulations.
        if(this.currentScreen == null){
            hiddenScreens = getHiddenScreens(isWinner);
        }else{
            switch(currentScreen){
                case SCREEN_CONGRATULATIONS:
                    hiddenScreens = new HiddenScreens(DailyPrizePopUpView.NotificationTypes.SCREEN_YESTERDAY, DailyPrizePopUpView.NotificationTypes.SCREEN_PROCESSING);
                    break;
                case SCREEN_PROCESSING:
                    hiddenScreens = new HiddenScreens(DailyPrizePopUpView.NotificationTypes.SCREEN_CONGRATULATIONS, DailyPrizePopUpView.NotificationTypes.SCREEN_YESTERDAY);
                    break;
                default:
                    hiddenScreens = getHiddenScreens(isWinner);
                    break;
            }
        }

        // The third screen is set to alpha 0 so that only the outgoing and incoming screens are
        // visible during the cross-fade.
        getScreenView(hiddenScreens.hiddenScreen).setAlpha(0f);

        if(listener != null) {
            listener.onScreenChanged(currentScreen, hiddenScreens.shownScreen);
        }

        // hideAnimator drives the outgoing view (yesterdayLayout when currentScreen is null) and
        // showAnimator drives the incoming one. Both get the same duration and start together.
        TickerUtils.setAnimatorTargets(getScreenView(currentScreen),
                hideAnimator,
                getScreenView(hiddenScreens.shownScreen),
                showAnimator);
        hideAnimator.setDuration(durationMillis);
        hideAnimator.start();
        showAnimator.setDuration(durationMillis);
        showAnimator.start();

        // Updated last, so the listener and the hide target above both see the previous screen.
        setCurrentScreen(hiddenScreens.shownScreen);
    }

    // Timed ButterKnife binding; skipped when the SDK is disabled
    public static Unbinder bindViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When binding is disabled, this returns null and sets no fields.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // ButterKnife.bind creates the generated WinnersInfoBox_ViewBinding, which fills the
        // fields. The call is timed between the start and stop measurements.
        Unbinder unbinder = ButterKnife.bind(target, source);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
