/*
 * Runs a flip-and-fade pop-up that shows a daily doubler result and lets the user submit it. When
 * the view is attached to a window, a Dagger component fills in its presenter, sound player,
 * progress dialog and resource handler. The view then starts an RxJava fetch of doubler info, and
 * the presenter applies the result. The presenter calls back through the DailyDoublerPopUpView
 * methods to show results, messages or dialogs, or to finish. While an open or close run is in
 * progress, the buttonsDisabled flag makes further open and close calls return early.
 * mComponentKey is kept across state saves through Icepick.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailydoubler;

import app.sdk.bridge.AppCallBridge;
import app.sdk.bridge.SdkCallBridge;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import icepick.Icepick;
import icepick.State;

import kotlin.jvm.functions.Function0;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.dagger.components.base.BaseComponent;
import pch.apps.pchsweeps.dagger.modules.ActivityViewPresenterModule;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DoublerInfo;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.doubler.FetchDailyDoublerInfoUseCaseImpl;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.daily_doubler.DailyDoublerPresenter;
import pch.apps.pchsweeps.mvp.presenter.daily_doubler.DailyDoublerPresenterImpl;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.mvp.presenter.daily_doubler.model.ContainerData;
import pch.apps.pchsweeps.mvp.view.daily_doubler.DailyDoublerPopUpView;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationBuilder;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener;
import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.CloseButton;
import pch.apps.pchsweeps.ui.base.BaseDaggerView;
import pch.apps.pchsweeps.ui.base.ComponentExposer;
import pch.apps.pchsweeps.ui.common.DailyPrizeBarBroadcastReceiver;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.PCHAppProgressDialog;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DailyDoublerAnimation extends Animation implements DailyDoublerPopUpView {

    /**
     * Empty marker type; the only implementation here is DailyDoublerPopUpListener, which is
     * handed to the modal's bind together with the initializer.
     */
    public interface ViewListener {}

    /**
     * Supplies the modal's data when asked; showDoublerResult implements it as a lambda, so a new
     * ContainerData is built on each call to getContainerData.
     */
    public interface ViewInitializer{
        ContainerData getContainerData();
    }

    public static class Builder extends AnimationBuilder{

        @Override
        public Animation createAnimation() {
            // No AttributeSet and a defStyle of 0, so the view gets no XML attributes; only the
            // builder's context is passed on.
            return new DailyDoublerAnimation(context, null, 0);
        }
    }

    /**
     * Fills this view's fields from the activity's Dagger component. onAttachedToWindow reads
     * presenter and injectedSoundPlayer right after attachToParent, so both must be set by then.
     */
    private class DaggerDailyDoublerInjector extends BaseDaggerView<DailyDoublerPopUpView, DailyDoublerAnimation, BaseComponent, BaseComponent> {


        @Override
        public Context getContext() {
            return DailyDoublerAnimation.this.getContext();
        }

        @Override
        public int getLayoutId() {
            return R.layout.view_daily_doubler;
        }

        @Override
        public DailyDoublerPopUpView getView() { return DailyDoublerAnimation.this;  }

        @Override
        public Presenter<DailyDoublerPopUpView> getPresenter() {
            return DailyDoublerAnimation.this.presenter;
        }

        @Override
        public String getComponentKey() {
            return mComponentKey;
        }

        @Override
        public void setComponentKey(String componentKey) {
            mComponentKey = componentKey;
        }

        @Override
        public BaseComponent createComponent(BaseComponent baseComponent) {
            // The incoming component must be a DaggerActivityInjectorComponent; any other
            // BaseComponent makes this cast throw ClassCastException.
            return ((DaggerActivityInjectorComponent)baseComponent).newActivityViewInjectorComponent();
        }

        @Override
        public void inject(BaseComponent activityInjector, DailyDoublerAnimation view) {
            DailyDoublerAnimation v= ((DailyDoublerAnimation)view);
            DaggerActivityInjectorComponent.ActivityViewInjectorComponentImpl component = (DaggerActivityInjectorComponent.ActivityViewInjectorComponentImpl) activityInjector;
            // Every service below is read from the application component that the activity
            // component holds, and each is passed through requireNonNullWithMessage before it is
            // stored.
            SoundPlayer player = ((DaggerBaseApplicationComponent) component.parentComponent.baseApplicationComponent).soundPlayer();
            TickerUtils.requireNonNullWithMessage(player, "Cannot return null from a non-@Nullable component method");
            DailyDoublerAnimation.this.injectedSoundPlayer = player;
            ActivityViewPresenterModule module = component.activityViewPresenterModule;
            ActionPathHelper helper = component.parentComponent.actionPathHelper.get();
            DailyPrizeService dailyPrizeService = ((DaggerBaseApplicationComponent) component.parentComponent.baseApplicationComponent).dailyPrizeService();
            TickerUtils.requireNonNullWithMessage(dailyPrizeService, "Cannot return null from a non-@Nullable component method");
            SessionService sessionService = ((DaggerBaseApplicationComponent) component.parentComponent.baseApplicationComponent).sessionService();
            TickerUtils.requireNonNullWithMessage(sessionService, "Cannot return null from a non-@Nullable component method");
            // The module builds the presenter from the action path helper, the two services and
            // the fetch use case; onAttachedToWindow later casts it to DailyDoublerPresenterImpl
            // and reads that use case back from it.
            DailyDoublerPresenter dailyDoublerPresenter = module.createDailyDoublerPresenter(helper, dailyPrizeService, sessionService, component.parentComponent.fetchDailyDoublerInfoUseCase.get());
            TickerUtils.requireNonNullWithMessage(dailyDoublerPresenter, "Cannot return null from a non-@Nullable @Provides method");
            DailyDoublerAnimation.this.presenter = dailyDoublerPresenter;
            // Shown by collectDoubler and dismissed by showAnimation; onDestroy dismisses it only
            // when this field is non-null.
            DailyDoublerAnimation.this.progressDialog = component.parentComponent.progressDialog.get();
            ResourceHandler handler = ((DaggerBaseApplicationComponent) component.parentComponent.baseApplicationComponent).resourceHandler();
            TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method");
            DailyDoublerAnimation.this.resourceHandler = handler;
        }
    }

    /**
     * Created at field initialization so that the constructor's attach(this) call already has an
     * injector.
     */
    public DaggerDailyDoublerInjector daggerInjector = new DaggerDailyDoublerInjector();
    /**
     * Saved and restored through DailyDoublerAnimation$$Icepick; the injector reads and writes it
     * through getComponentKey and setComponentKey.
     */
    @State
    public String mComponentKey;

    public DailyDoublerPresenter presenter;
    public SoundPlayer injectedSoundPlayer;

    public DailyDoublerContent dailyDoublerModal;
    public CloseButton actionButton;
    public ImageView flipTag;
    /**
     * Set to true only by setButtonEnabled and never reset here.
     */
    public boolean completed = false;
    public PCHAppProgressDialog progressDialog;
    public ResourceHandler resourceHandler;
    public boolean rejected = false;
    /**
     * True after the open animation ends; set to false when the close animation ends and in
     * setButtonEnabled.
     */
    public boolean flipped = false;
    /**
     * True from the start of an open or close animation until enableButtons' posted task runs.
     * onSoundsReady and closeDoubler do nothing while it is set.
     */
    public boolean buttonsDisabled = false;


    public DailyDoublerAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, null);
        daggerInjector.attach(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hosting context must implement ComponentExposer. This call runs the injection, so
        // the presenter and the sound player read on the next lines are only set after it.
        daggerInjector.attachToParent(((ComponentExposer)getContext()).getComponentKey(),this);
        setSoundPlayer(injectedSoundPlayer);
        DailyDoublerPresenterImpl presenterImpl = (DailyDoublerPresenterImpl) presenter;
        // Credentials are fetched first, and flatMap feeds them to fetchDailyDoublerInfo.
        // subscribeOn(io) keeps the work off the main thread, and observeOn hands results and
        // errors back on the main-thread scheduler so that the presenter's callbacks can touch
        // views.
        FetchDailyDoublerInfoUseCaseImpl useCase = (FetchDailyDoublerInfoUseCaseImpl) presenterImpl.fetchDoublerInfoUseCase;
        // fetches the doubler info for the current session and hands the result to the presenter
        presenterImpl.subscribeObservableWithCallbacks(useCase.fetchCredentials("").toObservable()
                        .flatMap(credentials -> useCase.fetchDailyDoublerInfo(credentials))
                        .subscribeOn(Schedulers.io())
                        .observeOn(mainThreadScheduler()),
                info -> presenterImpl.applyDoublerInfo((DoublerInfo) info),
                error -> presenterImpl.onSubmitError(error));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unlike onPause, this does not check dailyDoublerModal for null, so the modal must be
        // bound by the time the view stops.
        dailyDoublerModal.onStop();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            // showAnimation only dismisses the progress dialog, so a dialog still open at teardown
            // is closed here.
            showAnimation();
        }
        if (getHandler() != null) {
            // Passing null removes every pending task on the view's handler, including a delayed
            // enableButtons task, so that task cannot touch the modal after destruction.
            getHandler().removeCallbacksAndMessages(null);
        }
        dailyDoublerModal.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        daggerInjector.detach();
    }

    @Override
    public int[] getSoundResourceIds() {
        // An empty array requests no sound resources for this animation.
        return new int[0];
    }

    @Override
    public void onSoundsReady() {
        if (buttonsDisabled) return;
        AnimatorSet set = new AnimatorSet();
        // Opening fades the views in from 0 to 1 while rotating the tag and the modal from 180 to
        // 0 degrees, both over 400 ms, so the modal swings upright.
        set.playTogether(createFadeAnimator(0,1,400), createFlipAnimator(180,0,400));
        set.addListener(new SimpleAnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                // Buttons are disabled when the set starts rather than when start() is called,
                // because the listener is what sets buttonsDisabled.
                disableButtons();
                notifyStarted();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flipped = true;
                // A delay of 0 still posts the task, so buttonsDisabled clears on a later
                // main-loop pass, not inside this callback.
                enableButtons(0);
            }
        });
        animators.add(set);
        set.start();
    }

    @Override
    public void closeDoubler() {
        if (buttonsDisabled) return;
        // The refresh broadcast goes out with false before the close animation starts.
        DailyPrizeBarBroadcastReceiver.broadcastRefresh(getContext(), false);
        AnimatorSet set = new AnimatorSet();
        // This is the reverse of opening: fade 1 to 0 and rotate 0 to 180 degrees over 400 ms.
        set.playTogether(createFadeAnimator(1,0,400), createFlipAnimator(0,180,400));
        set.addListener(new SimpleAnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                disableButtons();
                notifyStarted();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DailyDoublerAnimation.this.flipped = false;
                // enableButtons is not called after closing, so buttonsDisabled stays true and
                // later onSoundsReady or closeDoubler calls return at once.
                finishAnimation();
            }
        });
        animators.add(set);
        set.start();
    }

    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void collectDoubler() {
        // This only shows the progress dialog; showAnimation is what dismisses it.
        progressDialog.show();
    }



    public boolean isFlipped() {
        return flipped;
    }

    private ViewListener getPopUpListener(){
        // Builds a new listener on every call, wrapping this view.
        return new DailyDoublerPopUpListener(this);
    }

    @Override
    public void showDoublerResult(String userName, int entries, String prize, String imageUrl) {
        ViewInitializer initializer = () -> new ContainerData(userName, entries, prize, imageUrl);
        dailyDoublerModal.bind(initializer , getPopUpListener());

    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Icepick first writes mComponentKey back, then returns the parent state for the
        // superclass to restore.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is saved first, and Icepick wraps it together with mComponentKey.
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void showMessage(int messageResId) {
        // Builds an error wrapper from this view, the resource handler and the message resource,
        // then shows its popup.
        AppCallBridge.createViewErrorWrapperSimple(this,resourceHandler,messageResId).getPopup().show();
    }

    @Override
    public void showDialog(int titleResId, String message, Function0 body) {
        // Same as showMessage, but with a title resource, a message string and a body that is
        // passed on to the wrapper.
        AppCallBridge.createViewErrorWrapper(this,resourceHandler,titleResId,message,body).getPopup().show();
    }

    /**
     * Click handler for the action button; it forwards to the presenter's submitDoubler with both
     * flags set to true.
     */
    public void onActionButtonClick(View view) {
        ((DailyDoublerPresenterImpl) presenter).submitDoubler(true, true);
    }

    public boolean isRejected() {
        return rejected;
    }

    public void setRejected(boolean rejected) {
        this.rejected = rejected;
    }


    @Override
    public void showAnimation() {
        // Only dismisses the progress dialog; nothing is animated here.
        progressDialog.dismiss();
    }

    /**
     * With no handler, as when the view is not attached, nothing is posted and buttonsDisabled
     * stays true.
     */
    public void enableButtons(long delay){
        if (getHandler() != null) {
            getHandler().postDelayed(() -> {
                logToTree(timberTree(), "enabling all the btns ", new Object[0]);
                // The modal is started again before the flag clears, reversing the onCreate call
                // in disableButtons.
                dailyDoublerModal.onStart();
                buttonsDisabled = false;
            }, delay);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Assumes the sound player is a SoundPoolPlayerImpl; any other SoundPlayer makes this cast
        // fail.
        if (soundPlayer != null) ((SoundPoolPlayerImpl) soundPlayer).pause();
        if (dailyDoublerModal != null) dailyDoublerModal.onPause();
    }

    public void disableButtons(){
        logToTree(timberTree(), "disabling all the btns ", new Object[0]);
        // The modal's onCreate is called on every disable, so it runs once at the start of each
        // open or close animation.
        dailyDoublerModal.onCreate();
        buttonsDisabled = true;
    }

    @Override
    public void setButtonEnabled(boolean rejected) {
        // This finishes the animation directly, with no close animation. It marks the run as
        // completed and records the rejected result, and only a rejection triggers the refresh
        // broadcast.
        completed = true;
        flipped = false;
        this.rejected = rejected;
        if (rejected) {
            DailyPrizeBarBroadcastReceiver.broadcastRefresh(getContext(), false);
        }
        finishAnimation();
    }

    public final ValueAnimator createFadeAnimator(float from, float to, int duration){
        // FloatEvaluator returns from + fraction * (to - from); for a fade from 1 to 0 at fraction
        // 0.25 this gives 0.75.
        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), from, to);
        animator.setDuration(duration);
        animator.addUpdateListener((valueAnimator) ->{
            float value = (float)valueAnimator.getAnimatedValue();
            // The tag, the button and the modal always share the same alpha.
            flipTag.setAlpha(value);
            actionButton.setAlpha(value);
            dailyDoublerModal.setAlpha(value);
        });
        return animator;
    }

    public final ValueAnimator createFlipAnimator(float from, float to, int duration){
        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), from, to);
        animator.setDuration(duration);
        ViewGroup modal = dailyDoublerModal;
        // The pivot lies half a tag height below the modal's bottom edge. For example, a 600 px
        // modal and an 80 px tag give a pivot at 640. The heights are read when the animator is
        // created, so views that are not yet laid out give a pivot of 0.
        modal.setPivotY(modal.getHeight() + flipTag.getHeight()/2);
        animator.addUpdateListener((valueAnimator) ->{
            float value = (float)valueAnimator.getAnimatedValue();
            // The tag and the modal turn by the same angle, but a pivot is set here only for the
            // modal.
            flipTag.setRotation(value);
            dailyDoublerModal.setRotation(value);
        });
        animator.setDuration(duration);
        return animator;
    }

    // SafeDK-instrumented access to the main thread scheduler; null while the SDK is disabled
    public static Scheduler mainThreadScheduler() {
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        if (!DexBridge.isSDKEnabled("rx.android")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // The underlying call is timed between startMeasure and stopMeasure under the same
        // signature string.
        instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        Scheduler scheduler = AndroidSchedulers.mainThread();
        instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        return scheduler;
    }

    // SafeDK-instrumented log call; skipped while the SDK is disabled
    public static void logToTree(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // Logs at debug level with the given format arguments.
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // SafeDK-instrumented read of Timber's static tree; null while the SDK is disabled
    public static Timber.Tree timberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree returns the tree that forwards to every planted tree.
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
