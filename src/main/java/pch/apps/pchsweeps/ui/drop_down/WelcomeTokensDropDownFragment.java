/*
 * Shows a drop down that reports how many tokens the user earned, sliding it open with a scroll
 * animation and closing it again. Arguments built by createArguments are read in onCreate (queue
 * path) and onResume (tokens, line color, auto-close delay), while onActivityCreated hands the
 * scroll view to a DropDownController and registers startOpenAnimation as its layout callback. The
 * open and close animators report their start and end to the host through DropDownModalListener
 * when the host implements it. The end of opening also schedules dismissModal after the auto-close
 * delay, and onDestroy cancels both animators and drops the listener.
 */
package pch.apps.pchsweeps.ui.drop_down;

import app.sdk.bridge.AppCallBridge;
import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.jvm.functions.Function0;

import pch.apps.libraries.ui.drop_down.DropDown;
import pch.apps.libraries.ui.drop_down.DropDownController;
import pch.apps.libraries.ui.drop_down.ObservableScrollView;
import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.dagger.components.base.BaseComponent;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.drop_down.WelcomeTokensDropDownView;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener;
import pch.apps.pchsweeps.ui.base.BaseFragment;
import pch.apps.pchsweeps.ui.ktx.ErrorWrapper;

import timber.log.Timber;

/**
 * Drop down that shows the number of tokens the user received, with a line in the given color.
 */
public class WelcomeTokensDropDownFragment extends BaseFragment implements WelcomeTokensDropDownView, DropDown {

    //<editor-fold desc="Fields">

    public ObservableScrollView mScroll;

    /**
     * Its background takes the color from the COLOR_HEX argument in onResume.
     */
    public View mBottomLine;

    public TextView mTitleLbl;

    public TextView mValueLbl;

    /**
     * Set in inject and passed to the error wrappers built by showMessage and showDialog.
     */
    public ResourceHandler resourceHandler;
    /**
     * Created in onCreate and bound to mScroll in onActivityCreated; it builds both scroll
     * animators.
     */
    public DropDownController mDropDownController;
    /**
     * The host context when it implements DropDownModalListener, otherwise null; every callback
     * checks it first, so a host without it gets no open or close events and no auto-close.
     */
    public DropDownModalListener mModalListener;
    /**
     * Read from QUEUE_PATH in onCreate and handed back to the host in onModalEnd; null when
     * absent.
     */
    public String mQueuePath;
    /**
     * Milliseconds between the end of opening and dismissModal; 2000 when AUTO_CLOSING_TIME is
     * missing.
     */
    public long mAutoCloseDelay;

    // Current open progress, used to shorten the closing animation.
    public float mProgress = 0f;

    /**
     * Both animators are kept so onDestroy can detach and cancel whichever is still running.
     */
    public Animator mOpenAnimator;
    public Animator mCloseAnimator;
    //</editor-fold>

    //<editor-fold desc="DropDown Methods">

    @Override
    public void close() {
        // Scales the full 600 ms by the distance left to travel: with mProgress 0.25 the close
        // takes (1 - 0.25) * 600 = 450 ms, at 0 it takes 600 ms, and at 1 it takes 0 ms.
        long closeDuration = (long) ((1f - mProgress) * 600f);
        mCloseAnimator = mDropDownController.createScrollAnimator(closeDuration, 0, false);
        mCloseAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The false flag marks a closing start, matching true in startOpenAnimation.
                if (mModalListener != null) {
                    mModalListener.onModalStart(getTag(), false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mModalListener != null) {
                    mModalListener.onModalEnd(getTag(), false, mQueuePath, false);
                }
            }
        });
        mCloseAnimator.start();
    }
    //</editor-fold>

    //<editor-fold desc="LifeCycle Callbacks">

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller is bound to mScroll first, and its layout listener then starts the
        // opening animation.
        mDropDownController.init(mScroll, false);
        mDropDownController.setLayoutListener(this::startOpenAnimation);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface raises ClassCastException here; it is
        // logged at debug level and the listener stays null.
        try {
            // If the host doesn't implement the listener, opening/closing events aren't reported.
            mModalListener = (DropDownModalListener) getContext();
        } catch (ClassCastException ex) {
            safedkTimberTreeD(safedkGetTimberTree(),
                    "Modal Listener not attached!! Opening/Closing events won't be handled externally!", new Object[0]);
            mModalListener = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDropDownController = new DropDownController(getContext());
        mQueuePath = null;
        // Without arguments the queue path stays null.
        if (getArguments() != null) {
            mQueuePath = getArguments().getString("QUEUE_PATH", null);
        }
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel because Animator.cancel also calls onAnimationEnd,
        // which would otherwise tell the host the modal ended and, for the opener, post a delayed
        // dismissModal after the fragment is gone.
        if (mOpenAnimator != null) {
            mOpenAnimator.removeAllListeners();
            mOpenAnimator.cancel();
        }
        if (mCloseAnimator != null) {
            mCloseAnimator.removeAllListeners();
            mCloseAnimator.cancel();
        }
        if (mModalListener != null) {
            mModalListener = null;
        }
        super.onDestroy();
    }

    /**
     * Fills the drop down with the tokens and color passed in the arguments.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Missing arguments are logged, and the host is asked to dismiss the drop down instead of
        // showing empty values.
        if (getArguments() == null) {
            safedkTimberTreeB(safedkGetTimberTree(),
                    "Data is missing while creating the Welcome Tokens drop down animation!", new Object[0]);
            dismissModal();
        } else {

            // Absent keys fall back: TOKENS to 0, AUTO_CLOSING_TIME to 2000 ms, and COLOR_HEX to
            // white, which also applies when the color was stored as null; a string that
            // Color.parseColor cannot read throws IllegalArgumentException.
            long tokens = getArguments().getLong("TOKENS");
            int color = Color.parseColor(getArguments().getString("COLOR_HEX", "#FFFFFF"));
            mAutoCloseDelay = getArguments().getLong("AUTO_CLOSING_TIME", 2000L);

            // The count is formatted by StringUtils before being placed in the you_earned_x_tokens
            // string resource.
            String tokensStr = StringUtils.formatNumber(tokens);

            mBottomLine.setBackgroundColor(color);
            mValueLbl.setText(getContext().getString(R.string.you_earned_x_tokens, tokensStr));
        }
    }

    /**
     * SRC_IN keeps the background drawable's shape and alpha but paints it entirely in
     * stage_5_color.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        /*
         * Tints the title label background.
         */
        mTitleLbl.getBackground().setColorFilter(ContextCompat.getColor(view.getContext(),
                R.color.stage_5_color),
                PorterDuff.Mode.SRC_IN);
    }

    //</editor-fold>

    //<editor-fold desc="Helper Methods">

    /**
     * Starts the opening scroll animation.
     */
    public final void startOpenAnimation() {
        // Opens over a fixed 600 ms, the same full length that close() scales down by mProgress.
        mOpenAnimator = mDropDownController.createScrollAnimator(600L, 0, true);
        mOpenAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mModalListener != null) {
                    mModalListener.onModalStart(getTag(), true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The auto-close is posted on mScroll only when a listener exists, since
                // dismissModal itself only notifies the listener.
                if (mModalListener != null) {
                    mModalListener.onModalEnd(getTag(), true, mQueuePath, false);
                    // Dismisses the drop down automatically after the configured delay.
                    mScroll.postDelayed(() -> WelcomeTokensDropDownFragment.this.dismissModal(), mAutoCloseDelay);
                }
            }
        });
        mOpenAnimator.start();
    }

    /**
     * Animates nothing itself: it reports onModalScrollChanged(false) to the host, and does
     * nothing without a listener.
     */
    public final void dismissModal() {
        if (mModalListener != null) {
            mModalListener.onModalScrollChanged(false);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Public Static Methods">
    public static Bundle createArguments(long tokens, String colorHex, long autoCloseDelay, String queuePath) {
        // The keys must match those read in onCreate and onResume; a null colorHex ends up as
        // white there.
        Bundle result = new Bundle();
        result.putLong("TOKENS", tokens);
        result.putString("COLOR_HEX", colorHex);
        result.putLong("AUTO_CLOSING_TIME", autoCloseDelay);
        result.putString("QUEUE_PATH", queuePath);
        return result;
    }
    //</editor-fold>

    //<editor-fold desc="Overridden Methods">
    @Override
    public int getLayoutId() {
        return R.layout.fragment_league_promotion_dd;
    }

    @Override
    public Presenter<WelcomeTokensDropDownView> getPresenter() {
        // No presenter backs this view.
        return null;
    }

    @Override
    public pch.apps.pchsweeps.mvp.view.View getFragmentView() {
        return this;
    }

    @Override
    public void inject(BaseComponent component) {
        // Reaches the application component through the fragment and activity injector components
        // to fetch the ResourceHandler; the casts require the concrete Dagger types behind the
        // component created by createComponent.
        ResourceHandler handler = ((DaggerBaseApplicationComponent) ((DaggerActivityInjectorComponent.FragmentInjectorComponentImpl) component).activityInjectorComponent.baseApplicationComponent).resourceHandler();
        // A null handler is rejected with the Dagger non-@Nullable message rather than stored.
        TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method");
        this.resourceHandler = handler;
    }

    @Override
    public BaseComponent createComponent(ActivityInjectorComponent baseComponent) {
        return ((DaggerActivityInjectorComponent) baseComponent).newFragmentInjectorComponent();
    }

    @Override
    public void showMessage(int code) {
        ErrorWrapper wrapper = AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, code);
        // The popup is shown only when a wrapper was built for the code.
        if (wrapper != null) {
            wrapper.getPopup().show();
        }
    }

    @Override
    public void showDialog(int code, String message, Function0 action) {
        ErrorWrapper wrapper = AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, code, message, action);
        if (wrapper != null) {
            wrapper.getPopup().show();
        }
    }
    //</editor-fold>

    //<editor-fold desc="SafeDK Wrappers">

    // Measured call to Timber.Tree#b, skipped when the SDK is disabled.
    public static void safedkTimberTreeB(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        // When timber.log is disabled this returns before touching tree, so the null that
        // safedkGetTimberTree returns in that state is never dereferenced.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.e(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Measured call to Timber.Tree#d, skipped when the SDK is disabled.
    public static void safedkTimberTreeD(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Measured read of the static Timber tree, null when the SDK is disabled.
    public static Timber.Tree safedkGetTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Both log wrappers check this same flag, so this null is only returned when they will
        // skip the tree.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
    //</editor-fold>
}
