/*
 * Drives a rewards drop-down that slides open and closed over the host screen. The host context is
 * expected to implement DropDownModalListener and TimeEventObserverSubscriber: the fragment
 * reports animation start and end and slide-close requests to the listener, and it subscribes a
 * midnight observer that asks the presenter to refresh. onCreate builds the DropDownController and
 * observer, onActivityCreated wires scroll, slide and layout callbacks and subscribes,
 * onDestroyView unsubscribes, and onDestroy detaches and cancels the animators. The presenter
 * reloads rewards on every resume, and logging goes through SafeDK-timed Timber helpers that do
 * nothing while that SDK is disabled.
 */
package pch.apps.pchsweeps.ui.drop_down;

import app.sdk.bridge.AppCallBridge;
import android.animation.Animator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pch.apps.libraries.ui.drop_down.DropDown;
import pch.apps.libraries.ui.drop_down.DropDownController;
import pch.apps.libraries.ui.drop_down.ObservableScrollView;
import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.dagger.components.base.BaseComponent;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.rewards.RewardsDropDownPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.rewards.RewardsDropDownPresenterImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.RewardsDropDownView;
import pch.apps.pchsweeps.services.timer.EventsTimerManager;
import pch.apps.pchsweeps.services.timer.TimeEventObserverImpl;
import pch.apps.pchsweeps.services.timer.TimeEventObserverSubscriber;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener;
import pch.apps.pchsweeps.ui.base.BaseFragment;
import pch.apps.pchsweeps.ui.ktx.ErrorWrapper;

import timber.log.Timber;

public class RewardsDropDownFragment extends BaseFragment implements RewardsDropDownView, DropDown {

    public ImageView mItem;

    public TextView mTokenBalance;

    public TextView mPrice;

    public TextView mDescriptionTitle;

    public TextView mDescriptionBody;

    public View mBottomLine;

    public AnimatedButton mCloseBtn;

    public AnimatedButton mRedeemButton;

    public ObservableScrollView mScroll;

    /**
     * Set in inject(). Elsewhere it is cast to RewardsDropDownPresenterImpl, so it must be that
     * implementation.
     */
    public RewardsDropDownPresenter presenter;
    public ResourceHandler resourceHandler;

    /**
     * Taken from the host context in onAttach; it stays unset when the context's first cast, to
     * the modal listener, fails.
     */
    public TimeEventObserverSubscriber timeEventManager;
    public EventsTimerManager.TimeEventObserver timeEventObserver;

    public DropDownController dropDownController;

    /**
     * Null when the host context is not a DropDownModalListener; every use checks for null first.
     */
    public DropDownModalListener modalListener;

    /**
     * Both animators are kept in fields so that onDestroy can detach and cancel them.
     */
    public Animator openAnimator;
    public Animator closeAnimator;

    /**
     * Set when close() starts and never reset in this class; it blocks further slide-triggered
     * close requests.
     */
    public boolean closing;
    /**
     * Holds the offset that triggered the close; it shortens the close animation and stays 0 when
     * no slide has gone past halfway.
     */
    public float lastSlideOffset = 0.0F;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rewards_drop_down;
    }

    @Override
    public void inject(BaseComponent component) {
        // Casts to the generated concrete component, so any other BaseComponent fails here with
        // ClassCastException.
        DaggerActivityInjectorComponent.FragmentInjectorComponentImpl injectorComponent = (DaggerActivityInjectorComponent.FragmentInjectorComponentImpl) component;
        this.presenter = injectorComponent.rewardsDropDownPresenter.get();
        ResourceHandler handler = ((DaggerBaseApplicationComponent) injectorComponent.activityInjectorComponent.baseApplicationComponent).resourceHandler();
        // Checks that the application component returned a handler, failing with this message
        // before the field is stored.
        TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method");
        this.resourceHandler = handler;
    }

    @Override
    public Presenter<RewardsDropDownView> getPresenter() {
        return presenter;
    }

    @Override
    public BaseComponent createComponent(ActivityInjectorComponent activityInjectorComponent) {
        return ((DaggerActivityInjectorComponent) activityInjectorComponent).newFragmentInjectorComponent();
    }

    @Override
    public pch.apps.pchsweeps.mvp.view.View getFragmentView() {
        return this;
    }

    public void showUrl(String url) {
        new GenericWebViewDialog(getActivity(), url, null).show();
    }

    @Override
    public void showMessage(int message) {
        ErrorWrapper wrapper = AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, message);

        // A null wrapper means no popup is shown.
        if (wrapper != null) {
            wrapper.getPopup().show();
        }
    }

    @Override
    public void showDialog(int tag, String title, Function0<Unit> consumer) {
        ErrorWrapper wrapper = AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, tag, title, consumer);

        if (wrapper != null) {
            wrapper.getPopup().show();
        }
    }

    public void dismiss() {
        closeModal();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {

            // Both casts use the same context. If the first fails, the second is skipped and
            // timeEventManager stays null; if only the second fails, the catch clears the listener
            // that the first cast set.
            this.modalListener = (DropDownModalListener) getContext();
            this.timeEventManager = (TimeEventObserverSubscriber) getContext();

        } catch (ClassCastException e) {
            logAttachFailure(getTimberTree(), "Modal Listener not attached!! Opening/Closing events won't be handled externally!", new Object[0]);
            this.modalListener = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that it exists when onActivityCreated initialises it with the scroll
        // view.
        dropDownController = new DropDownController(getContext());

        // Runs on the MIDNIGHT event once it is subscribed in onActivityCreated; the lambda
        // returns Unit to satisfy the Kotlin Function0.
        timeEventObserver = new TimeEventObserverImpl(EventsTimerManager.TimeEvent.MIDNIGHT, "Rewards Drop Down Fragment",
                () -> {
                    ((RewardsDropDownPresenterImpl) presenter).onMidnightRefresh();
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // SRC_IN keeps the background's shape and alpha but replaces its colour, giving a white
        // close button and a green redeem button.
        mCloseBtn.getBackground().setColorFilter(ContextCompat.getColor(view.getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        mRedeemButton.getBackground().setColorFilter(ContextCompat.getColor(view.getContext(), R.color.green), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel because Animator.cancel() also reports
        // onAnimationEnd, which would otherwise send onModalEnd for a fragment being destroyed.
        if (openAnimator != null) {
            openAnimator.removeAllListeners();
            openAnimator.cancel();
        }

        if (closeAnimator != null) {
            closeAnimator.removeAllListeners();
            closeAnimator.cancel();
        }

        // onDestroyView runs before onDestroy, so by this point the observer has already been
        // unsubscribed.
        timeEventObserver = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Rewards are requested again on every resume, not only on the first one.
        super.onResume();
        ((RewardsDropDownPresenterImpl) presenter).initializeRewards();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        logStatus(getTimberTree(), "Unregister app id expiration receiver", new Object[0]);
        // Pairs with the subscribe in onActivityCreated, so the observer stays registered only
        // while the view exists.
        timeEventManager.unsubscribe(timeEventObserver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout callback starts the open animation, and manual scroll offsets go to onSlide.
        dropDownController.init(mScroll, false);
        dropDownController.setManualScrollListener(this::onSlide);
        dropDownController.setLayoutListener(this::animateOpen);

        logStatus(getTimberTree(), "Register app id expiration receiver", new Object[0]);
        timeEventManager.subscribe(timeEventObserver);
    }

    /**
     * Only tells the listener the modal scroll state is now closed; the close animation itself
     * runs in close().
     */
    public final void closeModal() {
        if (modalListener != null) {
            modalListener.onModalScrollChanged(false);
        }
    }

    public void fitDescriptionLines() {
        // Pins the minimum height to the current line count so later text changes cannot shrink
        // the body; before the TextView has a layout, getLineCount() is 0, which sets no minimum.
        mDescriptionBody.setMinLines(mDescriptionBody.getLineCount());
    }

    @Override
    public void close() {
        closing = true;

        // The close time scales with the distance still to travel: offset 0 (no slide) gives 600
        // ms, while a slide to 0.75 gives (1 - 0.75) * 600 = 150 ms.
        long duration = (long) ((1 - lastSlideOffset) * 600.0F);

        closeAnimator = dropDownController.createScrollAnimator(duration, 0, false);
        // Forwards the start and end of the animation to the listener with false, meaning closing.
        closeAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (modalListener != null) {
                    modalListener.onModalStart(getTag(), false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (modalListener != null) {
                    modalListener.onModalEnd(getTag(), false, null, false);
                }
            }
        });

        closeAnimator.start();
    }

    public final void animateOpen() {
        // Opening always takes the full 600 ms and reports true, meaning opening.
        openAnimator = dropDownController.createScrollAnimator(600L, 0, true);
        openAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (modalListener != null) {
                    modalListener.onModalStart(getTag(), true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (modalListener != null) {
                    modalListener.onModalEnd(getTag(), true, null, false);
                }
            }
        });

        openAnimator.start();
    }

    public final boolean onSlide(float offset) {
        // Only an offset past halfway, and only before close() has set closing, records the offset
        // and requests a close: 0.4 does nothing, 0.6 requests. Once closing, the method returns
        // false to the controller.
        if (offset > 0.5 && !closing) {
            lastSlideOffset = offset;
            closeModal();
        }
        return !closing;
    }

    // The Timber calls below run through SafeDK: skipped when the SDK is disabled, timed otherwise.
    public static void logStatus(Timber.Tree tree, String message, Object[] args) {
        // The call is logged before the SDK check, so the log line appears even when the Timber
        // message is dropped.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    public static void logAttachFailure(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        // Follows the same pattern as logStatus: it returns before using the tree when the SDK is
        // disabled.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    public static Timber.Tree getTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            // Returns null when the SDK is disabled. Both log helpers check the same "timber.log"
            // flag and return before touching the tree, so callers can pass this result straight
            // in as long as the flag does not change between the two checks.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
