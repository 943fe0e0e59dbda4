/*
 * Shows the token-award drop down and coordinates two animations before dismissing it. inject
 * supplies the presenter, sound player and resource handler, and onAttach takes the host activity
 * as the AnimationController that runs the coin animation. The drop-down animator arrives through
 * onDropDownAnimated or, from setupViews, through TokenAwardedFragment$4; both store it in
 * animator, hook TokenAwardedFragment$2 to its end, and mark the presenter's view ready.
 * startTokenAnimation then runs the coin animation and the stored animator. Each finish handler
 * clears its own reference and checks the other's, so the one that runs second dismisses the drop
 * down; pausing or cancelling detaches and cancels the animator.
 */
package pch.apps.pchsweeps.ui.drop_down.tokens;

import app.sdk.bridge.AppCallBridge;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.jvm.functions.Function0;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.dagger.components.base.BaseComponent;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.DropDownPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.TokenAwardedPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.TokenAwardedPresenterImpl;
import pch.apps.pchsweeps.mvp.view.View;
import pch.apps.pchsweeps.mvp.view.drop_down.TokenAwardedView;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardAnimation;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.ui.drop_down.DropDownFragment;
import pch.apps.pchsweeps.ui.ktx.ErrorWrapper;
import pch.apps.pchsweeps.utils.PCHAppProgressDialog;
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl;

import timber.log.Timber;

public class TokenAwardedFragment extends DropDownFragment implements TokenAwardedView {

    /**
     * Award animation tracked for the finish handshake: onTokenAwardAnimationFinished nulls it,
     * onDailyPrizeAnimationFinished dismisses only once it is null, and the show animator reveals
     * and positions it when it is non-null.
     */
    public BaseTokenAwardAnimation tokenAwardAnimation;

    /**
     * The ANIMATION_TYPE argument, 0 to 4, that chose the animation.
     */
    public int animationType;
    
    /**
     * Drop-down animator handed over by onDropDownAnimated or TokenAwardedFragment$4 and started
     * by startTokenAnimation; null means it finished, was cancelled or never arrived, which lets
     * onTokenAwardAnimationFinished dismiss.
     */
    public Animator animator;

    /**
     * Static entry points the listener classes TokenAwardedFragment$1 and TokenAwardedFragment$2
     * use to reach the fragment's finish handlers.
     */
    public static void onTokenAwardAnimationEnd(TokenAwardedFragment fragment) {
        fragment.onTokenAwardAnimationFinished();
    }

    public static void onDailyPrizeAnimationEnd(TokenAwardedFragment fragment) {
        fragment.onDailyPrizeAnimationFinished();
    }

    /**
     * Static accessor for the award animation; returns null once onTokenAwardAnimationFinished or
     * onDestroyView has cleared it.
     */
    public static BaseTokenAwardAnimation getTokenAwardAnimation(TokenAwardedFragment fragment) {
        return fragment.tokenAwardAnimation;
    }

    @Override
    public Presenter<TokenAwardedView> getPresenter() {
        return presenter;
    }

    @Override
    public View getFragmentView() {
        return this;
    }

    /**
     * Reports the drop down as not dismissable; in this class it closes through dismissDropDown
     * once both animations have finished.
     */
    @Override
    public boolean isDismissable() {
        return false;
    }

    public interface AnimationListener {
        void onFinish();
    }

    /**
     * Implemented by the host activity, as enforced in onAttach; runs the coin animation and holds
     * the listener that onTokenAwardAnimationFinished resets to null.
     */
    public interface AnimationController {
        void startCoinAnimation(long initialDelay, long duration, int coinIncrement);
        void setAnimationListener(SimpleEndAnimatorListener animationListener);
    }

    public AnimationController animationController;

    public FrameLayout animationContainer;

    public int layoutId;

    /**
     * Presenter of Token Awarded view.
     */
    public TokenAwardedPresenter presenter;

    /**
     * Bottom bar mode.
     */
    public boolean bottomBarFixed;

    /**
     * Set once the drop down animation has been handed over; gates the bottom bar animations.
     */
    public boolean animationReady;

    /**
     * Set while the fragment is paused.
     */
    public boolean paused;

    public PCHAppProgressDialog progressDialog;

    public SoundPlayer soundPlayer;

    /**
     * Hands the base class the presenter assigned by inject; it is null if this is called before
     * inject runs.
     */
    @Override
    public DropDownPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Casting here makes a host that doesn't implement AnimationController fail at attach
        // time, with a message naming the context, instead of failing later in
        // startTokenAnimation.
        try {
            animationController = (AnimationController) context;
        } catch(ClassCastException e) {
            throw new ClassCastException(context + " must implement AnimationController");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments, or without the BOTTOM_BAR_FIXED key, bottomBarFixed stays false, so
        // createShowAnimator and createHideAnimator include the bar's animators once
        // animationReady is set.
        if (arguments != null) {
            bottomBarFixed = arguments.getBoolean("BOTTOM_BAR_FIXED", false);
        }
    }

    /**
     * Drops view-bound references and dismisses any progress dialog so neither outlives the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tokenAwardAnimation = null;
        if (progressDialog != null) {
            ((PCHAppProgressDialogImpl) progressDialog).dismiss();
        }
        animator = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        setPaused(true);
        // When a modal listener is present, the modal is reported as finished and ended before the
        // animator is torn down.
        if (modalListener != null) {
            safedkTimberLog(safedkGetTimberTree(), "onPause  onModalAnimationFinished!", new Object[0]);
            modalListener.setModalAnimationFinished(true);
            modalListener.onModalEnd(getTag(), false, modalTag, false);
        }
        // Listeners are removed before cancel() because cancel notifies registered listeners; this
        // keeps the cancellation away from TokenAwardedFragment$2 and the finish handling it
        // triggers.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Clears the paused flag and resumes the sound player; the injected player must be a
     * SoundPoolPlayerImpl or the cast throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        setPaused(false);
        ((SoundPoolPlayerImpl) soundPlayer).resume();
    }

    /**
     * TokenAwardedFragment$4 receives the animator produced by the bar's entries animation and
     * feeds it through the same hand-over as onDropDownAnimated.
     */
    @Override
    public void setupViews() {
        mBarWrapper.startEntriesAnimation(8000L, 0L, new TokenAwardedFragment$4(this));
    }

    /**
     * Also drops modalListener, so a later onPause skips the modal-end reporting; the animator is
     * detached and cancelled the same way as in onPause.
     */
    @Override
    public void cancelAnimationIfRunning() {
        modalListener = null;
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public Animator createHideAnimator() {
        Animator scrollAnimator = createScrollAnimator(500L, 0L, false);
        Animator backgroundAnimator = createBackgroundAnimator(500L, 0L, true);

        AnimatorSet set = new AnimatorSet();

        // Each playTogether call adds its animator without a dependency on the others, so they all
        // start when the set starts; the bar's hide animator joins only when animationReady is
        // true and the bar isn't fixed.
        set.playTogether(scrollAnimator);
        set.playTogether(backgroundAnimator);

        if (animationReady && !bottomBarFixed) {
            set.playTogether(mBarWrapper.getHideAnimator(500L, 0L));
        }

        return set;
    }

    /**
     * Builds the show set; when the scroll animator ends, the award animation is made visible,
     * positioned relative to animationContainer and subscribed to sound loading.
     */
    @Override
    public Animator createShowAnimator() {
        final int HIDE_DELAY = 1000;
        final int BAR_SHOW_DELAY = HIDE_DELAY;
        final int BAR_SHOW_DURATION = 1000;
        final int SHOW_DURATION = 1000;

        AnimatorSet set = new AnimatorSet();

        Animator scrollAnimator = createScrollAnimator(SHOW_DURATION, 0L, true);
        Animator backgroundAnimator = createBackgroundAnimator(SHOW_DURATION, 0L, false);

        scrollAnimator.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                // Skipped when the award animation has already been cleared, for example after it
                // finished or after the view was destroyed before the scroll ended.
                if(tokenAwardAnimation != null) {
                    tokenAwardAnimation.setVisibility(android.view.View.VISIBLE);
                    // The offset is twice the closed-padding dimension added to the container's
                    // screen position, with the toolbar height taken off y; for example, padding
                    // 12 px, a container at (0, 300) and a 168 px toolbar give x 24 and y 156.
                    final int extraSize = getContext().getResources()
                            .getDimensionPixelSize(R.dimen.daily_prize_available_marking_closed_padding) * 2;
                    int[] coords = new int[2];
                    animationContainer.getLocationOnScreen(coords);
                    int x = coords[0] + extraSize;
                    int y = coords[1] + extraSize - getToolBarHeight();
                    tokenAwardAnimation.setExtraSize(x, y);
                    tokenAwardAnimation.subscribeToSoundLoad();
                }
            }
        });

        set.playTogether(scrollAnimator);
        set.playTogether(backgroundAnimator);

        // Same gate as in createHideAnimator; a fixed bar is instead restarted when the drop down
        // is handed over.
        if (animationReady && !bottomBarFixed) {
            set.playTogether(mBarWrapper.getShowAnimator(BAR_SHOW_DURATION, BAR_SHOW_DELAY));
        }

        return set;
    }

    /**
     * Resolves the theme's actionBarSize to pixels; returns 0 when there is no context or the
     * theme lacks the attribute.
     */
    public int getToolBarHeight() {
        int actionBarHeight = 0;
        Context context = getContext();
        final TypedValue tv = new TypedValue();
        if (context != null && context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());

        return actionBarHeight;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_daily_prize;
    }

    /**
     * Sets the presenter's started flag; onDropDownAnimated sets the view ready. Each call then asks
     * the presenter whether it can begin.
     */
    public void startPresenter() {
        TokenAwardedPresenterImpl presenterImpl = (TokenAwardedPresenterImpl) presenter;
        // isAnimationLoaded is the counterpart of isViewReady, which onDropDownAnimated and
        // TokenAwardedFragment$4 set.
        presenterImpl.isAnimationLoaded = true;
        presenterImpl.tryPlayAnimation();
    }

    /**
     * Runs from TokenAwardedFragment$2 when the drop-down animator is done. Clearing animator
     * first lets onTokenAwardAnimationFinished dismiss later; this handler dismisses only when the
     * award animation has already finished.
     */
    public final void onDailyPrizeAnimationFinished() {
        safedkTimberLog(safedkGetTimberTree(), "Daily Prize Animation in drop down finished!", new Object[0]);
        animator = null;
        if (tokenAwardAnimation == null) {
            dismissDropDown();
        }
    }

    /**
     * Runs from TokenAwardedFragment$1. Resets the controller's listener, clears the award
     * animation, and dismisses only if the animator already finished or was never set, so when
     * both animations run, the later handler dismisses.
     */
    public final void onTokenAwardAnimationFinished() {
        safedkTimberLog(safedkGetTimberTree(), "Token Award Animation in drop down finished!", new Object[0]);
        animationController.setAnimationListener(null);
        tokenAwardAnimation = null;
        if(animator == null) {
            dismissDropDown();
        }
    }

    /**
     * Shows a popup for the message resource; nothing is shown when the bridge returns no wrapper.
     */
    @Override
    public void showMessage(int messageRes) {
        ErrorWrapper errorWrapper = AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, messageRes);
        if(errorWrapper != null) {
            errorWrapper.getPopup().show();
        }
    }

    /**
     * Like showMessage, but passes extra text and an ok callback into the wrapper.
     */
    @Override
    public void showDialog(int messageRes, String message, Function0 ok) {
        ErrorWrapper errorWrapper = AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, messageRes, message, ok);
        if(errorWrapper != null) {
            errorWrapper.getPopup().show();
        }
    }

    public ResourceHandler resourceHandler;

    /**
     * Pulls dependencies from the Dagger-generated component, so component must be a
     * FragmentInjectorComponentImpl or the cast throws. The sound player is fetched twice: the
     * DropDownFragment cast writes the base class's field, and the plain assignment writes this
     * class's own soundPlayer, which onResume uses.
     */
    @Override
    public void inject(BaseComponent component) {
        final DaggerActivityInjectorComponent.FragmentInjectorComponentImpl c =
                (DaggerActivityInjectorComponent.FragmentInjectorComponentImpl) component;
        SoundPlayer dropDownPlayer = ((DaggerBaseApplicationComponent) c.activityInjectorComponent.baseApplicationComponent).soundPlayer();
        TickerUtils.requireNonNullWithMessage(dropDownPlayer, "Cannot return null from a non-@Nullable component method");
        ((DropDownFragment) this).soundPlayer = dropDownPlayer;
        TickerUtils.requireNonNullWithMessage(((DaggerBaseApplicationComponent) c.activityInjectorComponent.baseApplicationComponent).resourceHandler(),
                "Cannot return null from a non-@Nullable component method");
        progressDialog = c.activityInjectorComponent.progressDialog.get();
        // The presenter comes from the fragment component's provider; createPresenter,
        // startPresenter and onDropDownAnimated all rely on it being set.
        presenter = c.tokenAwardedPresenter.get();
        ResourceHandler handler = ((DaggerBaseApplicationComponent) c.activityInjectorComponent.baseApplicationComponent).resourceHandler();
        TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method");
        resourceHandler = handler;
        SoundPlayer player = ((DaggerBaseApplicationComponent) c.activityInjectorComponent.baseApplicationComponent).soundPlayer();
        TickerUtils.requireNonNullWithMessage(player, "Cannot return null from a non-@Nullable component method");
        soundPlayer = player;
    }

    /**
     * Called with the drop-down animator: stores it, hooks TokenAwardedFragment$2 so its end
     * reaches onDailyPrizeAnimationFinished, restarts a fixed bar's async animation, then marks
     * the presenter's view ready and asks it to play.
     */
    @Override
    public void onDropDownAnimated(boolean animated, Animator animator) {
        // animationReady gates the bottom bar animations in createHideAnimator and
        // createShowAnimator.
        animationReady = animated;
        this.animator = animator;
        // A null animator gets no end listener, so onTokenAwardAnimationFinished alone will
        // dismiss.
        if (this.animator != null) {
            this.animator.addListener(new TokenAwardedFragment$2(this));
        }
        if (animationReady && bottomBarFixed) {
            mBarWrapper.restartAsyncAnimation();
        }
        TokenAwardedPresenterImpl presenterImpl = (TokenAwardedPresenterImpl) presenter;
        presenterImpl.isViewReady = true;
        presenterImpl.tryPlayAnimation();
    }

    /**
     * Starts the activity's coin animation, then the stored drop-down animator if one is still
     * held; after onPause or cancelAnimationIfRunning only the coin animation runs.
     */
    public void startTokenAnimation(int tokens, int multiplier, long initialDelay, long duration) {
        // Coin increment is tokens times multiplier, e.g. 10 and 3 give 30.
        animationController.startCoinAnimation(initialDelay, duration, tokens * multiplier);
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * Logs through Timber only when the SafeDK bridge has the Timber SDK enabled.
     */
    public static void safedkTimberLog(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // This is the same check safedkGetTimberTree makes, so when it fails, the null tree it
        // returned is never dereferenced here.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        // Timing is measured only around the Timber call itself.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        stats.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    /**
     * Returns Timber's shared tree, or null when the SafeDK bridge has the Timber SDK disabled.
     */
    public static Timber.Tree safedkGetTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
