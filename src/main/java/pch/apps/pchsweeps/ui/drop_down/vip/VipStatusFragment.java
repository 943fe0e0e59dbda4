/*
 * Shows a VIP status drop-down panel and runs it through its lifecycle. Options written by
 * createArguments are read back in onCreate, and the injected presenter is initialised with the
 * auto-dismiss and notify flags once the activity exists. When the 600 ms show scroll ends, the
 * background pattern is synced and the VIP status request runs on an io thread, with callbacks
 * delivered on the scheduler from getMainThreadScheduler. The progress view reports each finished
 * animation, and while autoDismiss is set each report posts dismissRunnable on the fragment's
 * Handler; resetAutoDismiss stops this. Listeners attached in onViewCreated are detached in
 * onDestroyView.
 */
package pch.apps.pchsweeps.ui.drop_down.vip;

import app.sdk.bridge.AppCallBridge;
import android.animation.Animator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.jvm.functions.Function0;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.dagger.components.base.BaseComponent;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipServiceImpl;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.DropDownPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.vip.VipStatusPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.vip.VipStatusPresenterImpl;
import pch.apps.pchsweeps.mvp.presenter.drop_down.vip.VipStatusPresenterImpl$3;
import pch.apps.pchsweeps.mvp.view.drop_down.VipStatusView;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.drop_down.DropDownFragment;
import pch.apps.pchsweeps.ui.drop_down.vip.progress_view.CustomerProgressView;
import pch.apps.pchsweeps.ui.ktx.ErrorWrapper;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VipStatusFragment extends DropDownFragment implements VipStatusView
{
    /**
     * Bundle keys shared by createArguments and onCreate; a key missing from the bundle reads back
     * as the type's default (false, 0 or null).
     */
    private static final String KEY_AUTO_DISMISS = "pch.apps.pchsweeps.ui.drop_down.vip.auto_dismiss";
    private static final String KEY_NOTIFY_REQUIRED = "pch.apps.pchsweeps.ui.drop_down.vip.notify_required";
    private static final String KEY_USER_LEVEL_COLOR = "pch.apps.pchsweeps.ui.drop_down.vip.user_level_color";
    private static final String KEY_USER_INITIALS = "pch.apps.pchsweeps.ui.drop_down.vip.user_initials";
    private static final String KEY_QUEUE = "pch.apps.pchsweeps.ui.drop_down.vip.queue";

    /**
     * Set in inject from the application component and used to build the popups in showMessage and
     * showDialog.
     */
    public ResourceHandler resourceHandler;

    /**
     * Set in inject, then cast to VipStatusPresenterImpl in onActivityCreated and in the show
     * animator, so any other implementation throws ClassCastException there.
     */
    public VipStatusPresenter vipStatusPresenter;

    /**
     * Gets its animation listener in onViewCreated; both its listeners are cleared in
     * onDestroyView.
     */
    public CustomerProgressView customerProgressView;

    public TextView mTvMessage;

    /**
     * Shown or hidden by refreshMoreState; its listeners are released in onDestroyView.
     */
    public FadeScrollView mSvMore;

    public View mContent;

    /**
     * Its height is kept equal to mContent's by layoutChangeListener.
     */
    public BackgroundView mBackground;

    public ImageView mBtnMore;

    public View mBtnClose;

    public View mBtnBenefits;

    /**
     * Created in onCreate, so it uses the Looper of the thread running onCreate, and
     * dismissRunnable runs on that thread.
     */
    public Handler handler;
    public boolean expanded; // 'More' panel visible or not
    public boolean autoDismiss; // Dismiss the dialog automatically after the acceleration / deceleration animation?
    public boolean notifyRequired;
    /**
     * Delay in milliseconds for scheduleDismiss; at 0 the dismiss runs as soon as the handler's
     * queue reaches it.
     */
    public long autoDismissDelay;
    public int userLevelColor;
    public String userInitials;
    public String queueName;

    /**
     * Kept in a field so onDestroyView removes the same instance that onViewCreated added.
     */
    public View.OnLayoutChangeListener layoutChangeListener;

    /**
     * One shared instance, so removeCallbacks in resetAutoDismiss matches what scheduleDismiss
     * posted.
     */
    public Runnable dismissRunnable;

    public GenericWebViewDialog webViewDialog;

    /**
     * While null, onDataLoaded keeps the benefits button disabled.
     */
    public String webViewUrl;

    /**
     * Starts true so refreshLoadingState keeps the content INVISIBLE, laid out but not drawn,
     * until it is cleared.
     */
    public boolean loading = true;

    @Override
    public int getContentLayoutId()
    {
        return R.layout.fragment_vip_status_new;
    }

    @Override
    public void setupViews()
    {
    }

    @Override
    public boolean isDismissable()
    {
        return true;
    }

    @Override
    public DropDownPresenter createPresenter()
    {
        return vipStatusPresenter;
    }

    @Override
    public Animator createHideAnimator()
    {
        // Same 600 ms scroll as the show animator, but with the last argument false instead of
        // true.
        return createScrollAnimator(600L, 0L, false);
    }

    @Override
    public Animator createShowAnimator()
    {
        Animator animator = createScrollAnimator(600L, 0L, true);
        animator.addListener(new SimpleEndAnimatorListener()
        {
            @Override
            public void onAnimationDone(Animator animation)
            {
                // Runs only after the show scroll has finished, so the pattern is synced and the
                // status request starts after the panel has reached its shown position.
                mBackground.syncCentrePatternHeight();

                // The request is subscribed on an io thread, and observeOn moves delivery to the
                // main-thread scheduler so the callbacks can touch views.
                VipStatusPresenterImpl presenter = (VipStatusPresenterImpl) vipStatusPresenter;
                // The subscription is added to the presenter's own subscriptions and handled by
                // VipStatusPresenterImpl$3.
                presenter.subscribeObservableWithCallbacks(((VipServiceImpl) presenter.vipService).getVipStatus().subscribeOn(Schedulers.io())
                                .observeOn(getMainThreadScheduler()),
                        new VipStatusPresenterImpl$3(presenter), presenter.getErrorHandler());
            }
        });
        return animator;
    }

    @Override
    public void onDropDownAnimated(boolean show, Animator animation)
    {
    }

    @Override
    public Presenter<VipStatusView> getPresenter()
    {
        return vipStatusPresenter;
    }

    @Override
    public pch.apps.pchsweeps.mvp.view.View getFragmentView()
    {
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // onCreate comes before onActivityCreated in the fragment lifecycle, so autoDismiss and
        // notifyRequired already hold their argument values here.
        super.onActivityCreated(savedInstanceState);

        ((VipStatusPresenterImpl) vipStatusPresenter).initialize(autoDismiss, notifyRequired);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        handler = new Handler();
        // One method-reference instance, kept so it can be both posted and removed.
        dismissRunnable = this::dismissDropDown;

        // Reset before the arguments are read, so a fragment without arguments never
        // auto-dismisses; the other fields keep their defaults (false, 0, null).
        autoDismiss = false;
        if (getArguments() != null)
        {
            autoDismiss = getArguments().getBoolean(KEY_AUTO_DISMISS);
            notifyRequired = getArguments().getBoolean(KEY_NOTIFY_REQUIRED);
            userLevelColor = getArguments().getInt(KEY_USER_LEVEL_COLOR);
            userInitials = getArguments().getString(KEY_USER_INITIALS);
            // modalTag is given the same queue name string.
            modalTag = queueName = getArguments().getString(KEY_QUEUE);
        }
    }

    @Override
    public void onDestroyView()
    {
        // Listeners are detached before super so the progress and scroll views cannot call back
        // into a fragment whose views are being torn down.
        customerProgressView.setOnClickListener(null);
        customerProgressView.setOnAnimationListener(null);

        mContent.removeOnLayoutChangeListener(layoutChangeListener);

        mSvMore.releaseListeners();

        // Closes any open benefits web view so it does not outlive the fragment's views.
        if (webViewDialog != null)
        {
            webViewDialog.dismiss();
            webViewDialog = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Keeps mBackground as tall as mContent after every layout pass; for example, content
        // growing from 400 to 650 px when More opens resizes the background to 650 px.
        layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
        {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBackground.getLayoutParams();
            params.height = mContent.getHeight();
            mBackground.setLayoutParams(params);
        };
        mContent.addOnLayoutChangeListener(layoutChangeListener);

        customerProgressView.setOnAnimationListener(new CustomerProgressView.OnAnimationListener()
        {
            @Override
            public void onAccelerationFinished()
            {
                logWithTree(getTimberTree(), "onAccelerationAnimationComplete", new Object[0]);
                // A dismiss is posted only while autoDismiss is still true; resetAutoDismiss
                // clears it to stop later posts.
                if (autoDismiss)
                {
                    scheduleDismiss();
                }
            }

            @Override
            public void onDecelerationFinished()
            {
                logWithTree(getTimberTree(), "onDecelerationAnimationComplete", new Object[0]);
                if (autoDismiss)
                {
                    scheduleDismiss();
                }
            }
        });

        // Both button backgrounds get the same vip_blue tint, and SRC_ATOP colours only the
        // drawable's opaque pixels; a null background is skipped.
        int colour = ContextCompat.getColor(getContext(), R.color.vip_blue);
        if (mBtnClose.getBackground() != null)
        {
            mBtnClose.getBackground().setColorFilter(colour, PorterDuff.Mode.SRC_ATOP);
        }

        if (mBtnBenefits.getBackground() != null)
        {
            mBtnBenefits.getBackground().setColorFilter(colour, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void inject(BaseComponent baseComponent)
    {
        // Pulls dependencies from the concrete generated components, so the casts throw if a
        // different component type is passed.
        DaggerActivityInjectorComponent.FragmentInjectorComponentImpl component = (DaggerActivityInjectorComponent.FragmentInjectorComponentImpl) baseComponent;
        SoundPlayer soundPlayer = ((DaggerBaseApplicationComponent) component.activityInjectorComponent.baseApplicationComponent).soundPlayer();
        // Rejects a null sound player with this message before it is stored.
        TickerUtils.requireNonNullWithMessage(soundPlayer, "Cannot return null from a non-@Nullable component method");
        this.soundPlayer = soundPlayer;
        ResourceHandler handlerFromComponent = ((DaggerBaseApplicationComponent) component.activityInjectorComponent.baseApplicationComponent).resourceHandler();
        TickerUtils.requireNonNullWithMessage(handlerFromComponent, "Cannot return null from a non-@Nullable component method");
        resourceHandler = handlerFromComponent;
        vipStatusPresenter = component.vipStatusPresenter.get();
    }

    @Override
    public void showMessage(int stringRes)
    {
        // The wrapper may come back null, in which case nothing is shown.
        ErrorWrapper errorWrapper = AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, stringRes);
        if (errorWrapper != null) errorWrapper.getPopup().show();
    }

    @Override
    public void showDialog(int stringRes, String description, Function0 onDismissTimeoutCommand)
    {
        // The timeout command is handed to the wrapper with the message and description.
        ErrorWrapper errorWrapper = AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, stringRes, description, onDismissTimeoutCommand);
        if (errorWrapper != null) errorWrapper.getPopup().show();
    }

    public final void refreshMoreState()
    {
        // Arrow points up while expanded and down while collapsed; a GONE scroll view takes no
        // space, so collapsing shrinks mContent and, through the layout listener, the background.
        Drawable drawable = ContextCompat.getDrawable(getContext(), expanded ? R.drawable.ic_keyboard_arrow_up : R.drawable.ic_keyboard_arrow_down);
        mBtnMore.setImageDrawable(drawable);
        mSvMore.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the content once loading has finished.
     */
    public final void refreshLoadingState()
    {
        mContent.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Runs once the presenter has filled the views and set webViewUrl: the panel takes its state
     * and the benefits button opens only with a URL to show.
     */
    public final void onDataLoaded()
    {
        refreshMoreState();
        mBtnBenefits.setEnabled(webViewUrl != null);
    }

    public final void scheduleDismiss()
    {
        // Posting never cancels an earlier post, so two calls queue two dismiss runs;
        // removeCallbacks in resetAutoDismiss drops all of them.
        handler.postDelayed(dismissRunnable, autoDismissDelay);
    }

    /**
     * Builds the Bundle that onCreate reads back; it must be set as the fragment's arguments
     * before onCreate runs.
     */
    public static Bundle createArguments(boolean autoDismiss, boolean notifyRequired, int userLevelColor, String userInitials, String queueName)
    {
        Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_AUTO_DISMISS, autoDismiss);
        arguments.putBoolean(KEY_NOTIFY_REQUIRED, notifyRequired);
        arguments.putInt(KEY_USER_LEVEL_COLOR, userLevelColor);
        arguments.putString(KEY_USER_INITIALS, userInitials);
        arguments.putString(KEY_QUEUE, queueName);
        return arguments;
    }

    public final void resetAutoDismiss()
    {
        // Clearing the flag stops later animation callbacks from scheduling, and removeCallbacks
        // drops any dismiss already posted.
        autoDismiss = false;
        handler.removeCallbacks(dismissRunnable);
    }

    // Timber call routed through the SafeDK monitor; skipped when the SDK is disabled.
    private static void logWithTree(Timber.Tree tree, String message, Object[] args)
    {
        // The call is logged before the enabled check, so it is recorded even when it is skipped.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->c(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log"))
        {
            return;
        }
        // The timing brackets only the tree.i call, and stopMeasure is given the same key string
        // as startMeasure.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log",
                "Ltimber/log/Timber$Tree;->c(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.i(message, args);
        stats.stopMeasure("Ltimber/log/Timber$Tree;->c(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Returns null when the SafeDK monitor has disabled Timber.
    private static Timber.Tree getTimberTree()
    {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log"))
        {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // asTree returns Timber's tree that forwards each call to every planted tree.
        Timber.Tree tree = Timber.asTree();
        stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }

    // Returns null when the SafeDK monitor has disabled RxAndroid.
    private static Scheduler getMainThreadScheduler()
    {
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        if (!DexBridge.isSDKEnabled("rx.android"))
        {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        // Measured the same way as the Timber calls above, under the rx.android key.
        Scheduler scheduler = AndroidSchedulers.mainThread();
        stats.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        return scheduler;
    }
}
