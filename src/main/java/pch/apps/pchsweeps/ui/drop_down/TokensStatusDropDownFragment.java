/*
 * Fragment that shows the user's token status in a drop-down panel that slides open and closed
 * over the host screen. Dependencies come in through inject(), onCreate builds the
 * DropDownController, and onActivityCreated ties it to the scroll view, so those steps must run
 * before the controller is used. Once layout completes, the controller calls animateOpen; manual
 * slides arrive in onSlide; close() plays the reverse animation. onResume runs an Rx chain from
 * credentials to token details to presenter content, off the main thread. Every open, close and
 * slide event goes to the optional modal listener, which may be null.
 */
package pch.apps.pchsweeps.ui.drop_down;

import app.sdk.bridge.AppCallBridge;
import android.animation.Animator;
import android.content.Context;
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
import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.dagger.components.base.BaseComponent;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.token_status.FetchTokensStatusUseCaseImpl;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.tokens_status.ContentImpl;
import pch.apps.pchsweeps.mvp.presenter.drop_down.tokens_status.TokensStatusDropDownPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.tokens_status.TokensStatusDropDownPresenterImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.TokensStatusDropDownView;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener;
import pch.apps.pchsweeps.ui.base.BaseFragment;
import pch.apps.pchsweeps.ui.ktx.ErrorWrapper;

import rx.Scheduler;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TokensStatusDropDownFragment extends BaseFragment
        implements TokensStatusDropDownView, DropDown {

    public View mBottomLine;
    public ObservableScrollView mScroll;
    public AnimatedButton mCloseBtn;
    public TextView mAllTimeTokens;

    public Animator openAnimator, closeAnimator;
    /**
     * Set by close() and never reset; once true, onSlide stops reporting slides.
     */
    public boolean closing;
    /**
     * Only onSlide writes this, and only with values above 0.5, so it holds either 0 or the last
     * such offset.
     */
    public float slideOffset = 0f;
    public DropDownController dropDownController;
    public DropDownModalListener modalListener;
    public ResourceHandler resourceHandler;
    public TokensStatusDropDownPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Only a host context that implements the listener receives events; otherwise the
            // field stays null and every callback below checks for null before using it.
            modalListener = (DropDownModalListener) getContext();
        } catch (ClassCastException e) {
            // When the SDK is disabled the tree is null, but safedkTreeDebug returns before
            // touching it.
            safedkTreeDebug(safedkTimberTree(),
                    "Modal Listener not attached!! Opening/Closing events won't be handled externally!", new Object[0]);
            modalListener = null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dropDownController = new DropDownController(getContext());
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel(), because cancelling an Animator also fires
        // onAnimationEnd, which would otherwise send onModalEnd to the listener while the fragment
        // is being destroyed.
        if (openAnimator != null) {
            openAnimator.removeAllListeners();
            openAnimator.cancel();
        }
        if (closeAnimator != null) {
            closeAnimator.removeAllListeners();
            closeAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the user's credentials, fetches their token status and hands the result to the presenter
        TokensStatusDropDownPresenterImpl presenterImpl = (TokensStatusDropDownPresenterImpl) this.presenter;
        FetchTokensStatusUseCaseImpl useCase = (FetchTokensStatusUseCaseImpl) presenterImpl.fetchTokensStatusUseCase;
        // Fails with ClassCastException unless the injected presenter, its use case and the
        // session service are these Impl types. Details rejected by hasDetails are dropped, so
        // neither callback runs for them. The work runs on the IO scheduler and the result is
        // delivered on the scheduler returned by safedkMainThreadScheduler.
        presenterImpl.subscribeObservableWithCallbacks(((SessionServiceImpl) useCase.sessionService).getCredentials(SessionService.CredentialsType.EMH)
                        .flatMapObservable(credentials -> (rx.Observable<UserDetails>) useCase.fetchTokensStatus(credentials))
                        .filter((Func1<UserDetails, Boolean>) FetchTokensStatusUseCaseImpl::hasDetails)
                        .map(ContentImpl::new)
                        .subscribeOn(Schedulers.io())
                        .observeOn(safedkMainThreadScheduler()),
                content -> presenterImpl.showTokensStatus(content),
                error -> presenterImpl.showGeneralError(error));
    }

    @Override
    public Presenter<TokensStatusDropDownView> getPresenter() {
        return presenter;
    }

    @Override
    public void inject(BaseComponent component) {
        // Assumes the component is the one built by createComponent below.
        DaggerActivityInjectorComponent.FragmentInjectorComponentImpl impl =
                (DaggerActivityInjectorComponent.FragmentInjectorComponentImpl) component;
        ResourceHandler handler =
                ((DaggerBaseApplicationComponent) impl.activityInjectorComponent.baseApplicationComponent).resourceHandler();
        // A null handler is rejected here with that message rather than stored.
        TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method");
        this.resourceHandler = handler;
        // Each inject call asks the provider for the presenter again.
        presenter = impl.tokensStatusDropDownPresenter.get();
    }

    @Override
    public BaseComponent createComponent(ActivityInjectorComponent rootComponent) {
        return ((DaggerActivityInjectorComponent) rootComponent).newFragmentInjectorComponent();
    }

    @Override
    public void showMessage(int errorCode) {
        ErrorWrapper wrapper = AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, errorCode);
        // A null wrapper means nothing is shown.
        if (wrapper != null) {
            wrapper.getPopup().show();
        }
    }

    @Override
    public void showDialog(int errorCode, String message, Function0 retryAction) {
        ErrorWrapper wrapper = AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, errorCode, message, retryAction);
        if (wrapper != null) {
            wrapper.getPopup().show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.drop_down_tokens_status_layout;
    }

    @Override
    public pch.apps.pchsweeps.mvp.view.View getFragmentView() {
        return this;
    }

    @Override
    public void close() {
        // Set first so that any slide events during the closing animation make onSlide return
        // false.
        closing = true;
        // The closing time shrinks with how far the panel was already slid. With slideOffset 0.75
        // the duration is 600 * 0.25 = 150 ms. With the initial 0 it is the full 600 ms, the same
        // as opening.
        long duration = (long) (600 * (1 - slideOffset));
        closeAnimator = dropDownController.createScrollAnimator(
                duration,
                0L,
                false);
        closeAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (modalListener != null)
                    modalListener.onModalEnd(getTag(), false, null, false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (modalListener != null)
                    modalListener.onModalStart(getTag(), false);
            }
        });
        closeAnimator.start();
    }

    public void showWebDialog(String url) {
        new GenericWebViewDialog(getActivity(), url, null).show();
    }

    /**
     * Only tells the listener; this method starts no animation.
     */
    public void requestClose() {
        notifyModalClosed();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // SRC_IN keeps the shape of the background and replaces its colour with the app text
        // colour.
        mCloseBtn.getBackground().setColorFilter(
                ContextCompat.getColor(v.getContext(), R.color.colorAppText), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mScroll must already be bound at this point, and the controller must already exist from
        // onCreate.
        this.dropDownController.init(mScroll, false);
        dropDownController.setManualScrollListener(this::onSlide);
        dropDownController.setLayoutListener(this::animateOpen);
    }

    public final void notifyModalClosed() {
        if (modalListener != null) {
            modalListener.onModalScrollChanged(false);
        }
    }


    /**
     * Runs as the controller's layout listener. The false-to-true flag passed to the listener
     * separates opening from closing.
     */
    public final void animateOpen() {
        openAnimator = dropDownController.createScrollAnimator(600, 0, true);
        openAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (modalListener != null)
                    modalListener.onModalEnd(getTag(), true, null, false);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (modalListener != null)
                    modalListener.onModalStart(getTag(), true);
            }
        });
        openAnimator.start();
    }

    /**
     * Example: an offset of 0.7 while not closing stores 0.7, notifies the listener and returns
     * true, so a later close() takes about 180 ms. An offset of 0.3 changes nothing and also
     * returns true.
     */
    public final boolean onSlide(float slideOffset) {
        if (slideOffset > 0.5f && !closing) {
            this.slideOffset = slideOffset;
            notifyModalClosed();
        }
        return !closing;
    }

    // SafeDK instrumentation: the call only runs, timed, while the SDK is enabled
    public static Scheduler safedkMainThreadScheduler() {
        // The call is logged even when the SDK is disabled. In that case null is returned instead
        // of the main-thread scheduler.
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        if (!DexBridge.isSDKEnabled("rx.android")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // The same label string goes to startMeasure and stopMeasure so that the two calls pair
        // up.
        instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        Scheduler scheduler = AndroidSchedulers.mainThread();
        instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        return scheduler;
    }

    public static void safedkTreeDebug(Timber.Tree tree, String message, Object[] args) {
        // When the SDK is disabled the message is dropped without being logged through Timber.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    public static Timber.Tree safedkTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree() returns the tree that forwards to every planted tree.
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
