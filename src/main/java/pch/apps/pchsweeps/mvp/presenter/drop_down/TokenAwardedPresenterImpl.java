/*
 * Extends the drop-down presenter to build a token award animation before it is shown.
 * playPendingAnimation shows a progress dialog and loads the user's first name on the IO
 * scheduler. Back on the main scheduler, it reads the fragment's arguments, picks an animation
 * builder by type, builds the animation and places it, hidden, in the fragment's container.
 * tryPlayAnimation dismisses the dialog and starts the show animator once isAnimationLoaded and
 * isViewReady are both true, using the base class's isStarted, isReady and isPending rules. The
 * static helpers run scheduler and Timber calls only when SafeDK reports the SDK as enabled.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.view.View;
import pch.apps.pchsweeps.mvp.view.drop_down.TokenAwardedView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst.BalloonBurstTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original.OriginalTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.rewarded.RewardedTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.scratch.ScratchTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast.ShipBlastTokenAwardAnimation;
import pch.apps.pchsweeps.ui.drop_down.DropDownFragment;
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment;
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment$1;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl;

import rx.Scheduler;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TokenAwardedPresenterImpl
        extends DropDownPresenterImpl<TokenAwardedView>
        implements TokenAwardedPresenter {

    /**
     * Both must be true before tryPlayAnimation does anything; this class reads them but never
     * sets them.
     */
    public boolean isAnimationLoaded;
    public boolean isViewReady;
    public SessionService sessionService;

    public TokenAwardedPresenterImpl(
            ActionPathHelper actionPathHelper,
            SessionService sessionService,
            DailyPrizeService dailyPrizeService
    ) {
        super(actionPathHelper, dailyPrizeService);
        this.sessionService = sessionService;
    }

    /**
     * Replaces the base behavior, and this method does not start the show animator; that happens
     * in tryPlayAnimation.
     */
    @Override
    public void playPendingAnimation(){
        ((PCHAppProgressDialogImpl) ((TokenAwardedFragment) getAttachedView()).progressDialog).show();

        // The name lookup runs on the IO scheduler. doOnError dismisses the dialog if a view is
        // still attached, and the error then continues to getErrorHandler, which calls onError.
        subscribeSingleWithCallbacks(((SessionServiceImpl) this.sessionService).getUserFirstName()
                .subscribeOn(Schedulers.io())
                .observeOn(mainThreadScheduler())
                .doOnError(error -> {
                    if (getAttachedView() != null) {
                        ((PCHAppProgressDialogImpl) ((TokenAwardedFragment) getAttachedView()).progressDialog).dismiss();
                    }
                }), (success) -> {

            // A detached view ends the work here, and nothing is built.
            if (getAttachedView() == null) {
                return;
            }

            TokenAwardedFragment fragment = (TokenAwardedFragment) getAttachedView();
            Bundle arguments = fragment.getArguments();
            // Without arguments nothing is built; the miss is only logged.
            if (arguments == null) {
                logMessage(getTimberTree(), "Data is missing while creating the drop down Token Award Animation!", new Object[0]);
                return;
            }

            // Bundle.getInt returns 0 for a missing key, so a missing ANIMATION_TYPE selects the
            // original animation, and a missing TOKENS or MULTIPLIER becomes 0.
            fragment.animationType = arguments.getInt("ANIMATION_TYPE");
            int tokens = arguments.getInt("TOKENS");
            int multiplier = arguments.getInt("MULTIPLIER");

            BaseTokenAwardAnimation.TokenAwardedAnimationBuilder builder;
            // Types 0 to 4 each pick one builder class; the builder must be non-null for the
            // assignments below.
            switch (fragment.animationType) {
                case 0:
                    builder = new OriginalTokenAwardAnimation.OriginalTokenAwardAnimationBuilder();
                    break;
                case 1:
                    builder = new BalloonBurstTokenAwardAnimation.BalloonBurstTokenAwardAnimationBuilder();
                    break;
                case 2:
                    builder = new ShipBlastTokenAwardAnimation.ShipBlastTokenAwardAnimationBuilder();
                    break;
                case 3:
                    builder = new ScratchTokenAwardAnimation.ScratchTokenAwardAnimationBuilder();
                    break;
                case 4:
                    builder = new RewardedTokenAwardAnimation.RewardedTokenAwardAnimationBuilder();
                    break;
                default:
                    builder = null;
                    break;
            }

            FragmentActivity activity = fragment.getActivity();
            // The amount label is the plain decimal count, so TOKENS 250 gives "250"; the label
            // text is the first name from the lookup.
            String tokensText = String.valueOf(tokens);
            SoundPlayer soundPlayer = fragment.soundPlayer;
            ResourceHandler resourceHandler = fragment.resourceHandler;
            // The init listener calls the fragment's startPresenter.
            BaseTokenAwardAnimation.InitListener initListener = () -> fragment.startPresenter();
            builder.context = activity;
            builder.soundPlayer = soundPlayer;
            builder.initialized = true;
            builder.labelText = success;
            builder.amountText = tokensText;
            builder.multiplier = multiplier;
            builder.resourceHandler = resourceHandler;
            builder.initListener = initListener;

            fragment.tokenAwardAnimation = (BaseTokenAwardAnimation) builder.build();
            // The toolbar handler forwards its two values, together with the captured tokens and
            // multiplier, to startTokenAnimation.
            fragment.tokenAwardAnimation.setTokenAwardedToolBarHandler(
                    (first, second) -> fragment.startTokenAnimation(tokens, multiplier, first, second));
            fragment.tokenAwardAnimation.addListener(new TokenAwardedFragment$1(fragment));
            // The animation starts invisible, and the container is emptied first so it holds only
            // this animation.
            fragment.tokenAwardAnimation.setVisibility(android.view.View.INVISIBLE);
            fragment.animationContainer.removeAllViews();
            FrameLayout animationContainer = fragment.animationContainer;
            BaseTokenAwardAnimation tokenAnimation = fragment.tokenAwardAnimation;
            if (tokenAnimation != null) {
                animationContainer.addView(tokenAnimation);
            }
            // ViewGroups skip their own drawing by default; clearing willNotDraw lets the
            // container draw.
            fragment.animationContainer.setWillNotDraw(false);
            fragment.tokenAwardAnimation.hideInitially();

        },getErrorHandler());
    }

    /**
     * Repeats the start logic of DropDownPresenterImpl.playPendingAnimation, gated on both load
     * flags. The dialog is dismissed whenever both flags are true, even if the animator has
     * already started.
     */
    public final void tryPlayAnimation() {
        if (isAnimationLoaded && isViewReady) {
            View view = getAttachedView();
            if (view != null) {
                ((PCHAppProgressDialogImpl) ((TokenAwardedFragment) view).progressDialog).dismiss();
            }
            if (!isStarted) {
                if (isReady) {
                    isPending = false;
                    isStarted = true;
                    DropDownFragment fragment = (DropDownFragment) getAttachedView();
                    fragment.currentAnimator = fragment.createShowAnimator();
                    fragment.currentAnimator.addListener(fragment.new ShowStartListener());
                    fragment.currentAnimator.start();
                } else {
                    isPending = true;
                }
            }
        }
    }

    // SafeDK-guarded access to the main thread scheduler; null when the SDK is disabled.
    public static Scheduler mainThreadScheduler() {
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        // Returns null when rx.android is disabled; otherwise returns
        // AndroidSchedulers.mainThread(), timed between startMeasure and stopMeasure calls with
        // the same label.
        if (!DexBridge.isSDKEnabled("rx.android")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        Scheduler scheduler = AndroidSchedulers.mainThread();
        instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        return scheduler;
    }

    // SafeDK-guarded log call with a message only.
    public static void logMessage(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        // Checks the same flag as getTimberTree, so a null tree obtained from it never reaches
        // tree.e.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.e(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // SafeDK-guarded access to Timber's tree; null when the SDK is disabled.
    public static Timber.Tree getTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Null when timber.log is disabled; otherwise Timber.asTree(), which dispatches to every
        // planted tree.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }

}
