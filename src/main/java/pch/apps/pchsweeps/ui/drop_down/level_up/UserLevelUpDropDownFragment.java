/*
 * Shows a level-up drop-down panel: after injection and view setup, onResume reads the queue
 * origin from the arguments and asks the presenter to load the user level, and the presenter
 * answers through showContent, setLoading, showMessage and showDialog. The DropDownController owns
 * the scroll view and drives both the open and close animations. Every opening and closing event
 * is forwarded to the hosting activity through DropDownModalListener, when the activity implements
 * it. The progress and closing fields are shared between onDrag and close, so a drag past the
 * halfway point shortens the later close animation and stops further drag updates.
 */
package pch.apps.pchsweeps.ui.drop_down.level_up;

import app.sdk.bridge.AppCallBridge;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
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

import kotlin.jvm.functions.Function0;

import pch.apps.libraries.ui.drop_down.DropDown;
import pch.apps.libraries.ui.drop_down.DropDownController;
import pch.apps.libraries.ui.drop_down.ObservableScrollView;
import pch.apps.libraries.ui.drop_down.level_up.GemSparkSprite;
import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.utils.ResourceHandlerImpl;
import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.libraries.ui.widgets.dialogs.GenericDialogListener;
import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.dagger.components.base.BaseComponent;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up.ContentImpl;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up.UserLevelUpDropDownPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up.UserLevelUpDropDownPresenterImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.UserLevelUpDropDownView;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener;
import pch.apps.pchsweeps.ui.base.BaseFragment;
import pch.apps.pchsweeps.ui.drop_down.DropDownModalListener;
import pch.apps.pchsweeps.ui.ktx.ErrorWrapper;
import pch.apps.pchsweeps.utils.PCHAppProgressDialog;
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl;

import timber.log.Timber;

public class UserLevelUpDropDownFragment extends BaseFragment implements UserLevelUpDropDownView, DropDown {

    //region fields
    public UserLevelUpDropDownPresenter presenter;
    public PCHAppProgressDialog progressDialog;
    public ResourceHandler resourceHandler;
    public ObservableScrollView mScroll;
    public Animator hideAnimator;
    public Animator showAnimator;
    public ImageView mLevelImg;
    public AnimatedButton mCloseBtn;
    public AnimatedButton mPlayNowBtn;
    public TextView mTitleLbl;
    public TextView mDescriptionLbl;
    public View mBottomLine;
    public GemSparkSprite mGemSparkSprite;
    public float progress = 0F;
    public DropDownController dropDownController;
    public DropDownModalListener modalListener;
    /**
     * Set in onResume from the fragment arguments and passed only to onModalEnd when the panel
     * closes; stays null when there are no arguments.
     */
    public String fromQueue;
    /**
     * Set once close starts; from then on onDrag neither records progress nor notifies, and
     * returns false.
     */
    public boolean closing;
    //endregion

    //region lifecycle
    @Override
    public int getLayoutId() {
        return R.layout.user_level_up_drop_down_fragment_006f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity is expected to implement the listener; if it does not, the cast
            // fails and every later modal callback is skipped by the null checks.
            modalListener = (DropDownModalListener) getContext();
        } catch (ClassCastException e) {
            logDebug(getDebugTree(),
                    "Modal Listener not attached!! Opening/Closing events won't be handled externally!", new Object[0]);
            modalListener = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onActivityCreated calls init and registers its
        // listeners on it.
        dropDownController = new DropDownController(getContext());
    }

    @Override
    public void inject(BaseComponent component) {
        final DaggerActivityInjectorComponent.FragmentInjectorComponentImpl fragmentComponent =
                (DaggerActivityInjectorComponent.FragmentInjectorComponentImpl) component;
        presenter = fragmentComponent.userLevelUpDropDownPresenter.get();
        progressDialog = fragmentComponent.activityInjectorComponent.progressDialog.get();
        ResourceHandler handler = ((DaggerBaseApplicationComponent) fragmentComponent.activityInjectorComponent.baseApplicationComponent).resourceHandler();
        // Throws if the component hands back a null handler, so resourceHandler is never null
        // after injection.
        TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method");
        resourceHandler = handler;
    }

    @Override
    public BaseComponent createComponent(ActivityInjectorComponent activityComponent) {
        return ((DaggerActivityInjectorComponent) activityComponent).newFragmentInjectorComponent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mCloseBtn.getBackground().setColorFilter(ContextCompat.getColor(view.getContext(), R.color.user_level_up_drop_down_fragment_00c1), PorterDuff.Mode.SRC_IN);
        mPlayNowBtn.getBackground().setColorFilter(ContextCompat.getColor(view.getContext(), R.color.user_level_up_drop_down_fragment_00bf), PorterDuff.Mode.SRC_IN);
        // The spark sprite is drawn at five times its layout size; showContent starts it only for
        // dismissable content.
        mGemSparkSprite.setScaleX(5);
        mGemSparkSprite.setScaleY(5);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        // Without arguments fromQueue keeps its previous value, which is null on a fresh fragment.
        if(arguments != null)
            fromQueue = arguments.getString("BUNDLE_EXTRA_FROM_QUEUE", null);
        ((UserLevelUpDropDownPresenterImpl) presenter).loadUserLevel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters: the scroll view starts hidden, drags then report through onDrag, and
        // animateOpen runs once the layout listener fires.
        super.onActivityCreated(savedInstanceState);
        // Init top element as invisible
        dropDownController.init(mScroll, false);
        // Set Listener for manual scrolling
        dropDownController.setManualScrollListener(this::onDrag);
        //Set Listener to play animation as soon as the layout is drawn
        dropDownController.setLayoutListener(this::animateOpen);

    }
    //endregion

    @Override
    public void close() {
        this.closing = true;
        // Remaining time scales with how far the user has already dragged: with progress 0 the
        // close takes the full 600 ms, with progress 0.75 it takes 600 * 0.25 = 150 ms.
        long duration = (long) (MAX_ANIMATION_TIME * (1 - progress));
        // The last argument is false here and true in animateOpen, selecting the closing direction
        // of the shared scroll animator.
        hideAnimator = dropDownController.createScrollAnimator(duration, 0, false);
        hideAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (modalListener != null) {
                    modalListener.onModalStart(getTag(), false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (modalListener != null) {
                    // The closing event carries fromQueue so the host can tell where the panel
                    // came from.
                    modalListener.onModalEnd(getTag(), false, fromQueue, false);
                }
            }
        });
        hideAnimator.start();
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel because cancelling an animator still dispatches
        // onAnimationEnd, which would otherwise send modal events from a destroyed fragment.
        if(showAnimator != null) {
            showAnimator.removeAllListeners();
            showAnimator.cancel();
        }
        if(hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }
        super.onDestroy();
    }

    public void showContent(final Content content) {
        // The buttonLabel value must be a colour string that Color.parseColor accepts, or it
        // throws IllegalArgumentException; one colour is applied to the bottom line, title and
        // description.
        int intColor = Color.parseColor(((ContentImpl) content).buttonLabel);
        // The image name is built by prefixing the lower-cased value, so "Gold" looks up the
        // drawable named user_level_gold.
        final String       name     = "user_level_"
                + ((ContentImpl) content).imageUrl.toLowerCase();
        mLevelImg.setImageResource(((ResourceHandlerImpl) resourceHandler).getDrawableId(name));
        mBottomLine.setBackgroundColor(intColor);
        mTitleLbl.setTextColor(intColor);
        mTitleLbl.setText(((ContentImpl) content).title);
        mDescriptionLbl.setText(((ContentImpl) content).message);
        mDescriptionLbl.setTextColor(intColor);
        // Posted so it runs after layout, when getLineCount reflects the real text; pinning the
        // minimum lines keeps the description height fixed.
        mDescriptionLbl.post(() -> {
            mDescriptionLbl.setMinLines(mDescriptionLbl.getLineCount());
            if (((ContentImpl) content).dismissable) {
                // Dismissable content gets a 600 ms pulse of the level image from scale 1.0 up to
                // 1.6 and back, with the spark sprite started as it begins.
                final ObjectAnimator scaleImgX = ObjectAnimator.ofFloat(mLevelImg, ImageView.SCALE_X, 1.0F, 1.6F, 1.0F);
                final ObjectAnimator scaleImgY = ObjectAnimator.ofFloat(mLevelImg, ImageView.SCALE_Y, 1.0F, 1.6F, 1.0F);
                final AnimatorSet    anim      = new AnimatorSet();
                anim.setDuration(600);
                anim.playTogether(scaleImgX, scaleImgY);
                anim.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mGemSparkSprite.start();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Listeners are cleared at the end so this one-off animator set keeps no
                        // reference to the fragment.
                        animation.removeAllListeners();
                    }
                });
                anim.start();
            }


        });
    }

    /**
     * Called by the presenter to show the progress dialog while loading and dismiss it afterwards.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            ((PCHAppProgressDialogImpl) progressDialog).show();
        } else {
            ((PCHAppProgressDialogImpl) progressDialog).dismiss();
        }
    }

    @Override
    public void showMessage(int messageId) {
        ErrorWrapper wrapper = AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, messageId);
        // A null wrapper means no popup is built, and the message is silently dropped.
        if (wrapper != null) {
            wrapper.getPopup().show();
        }
    }

    @Override
    public void showDialog(int message, String title, Function0 action) {
        // The action is handed to the error wrapper together with the title and message; as in
        // showMessage, nothing is shown when no wrapper comes back.
        ErrorWrapper wrapper = AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, message, title, action);
        if (wrapper != null) {
            wrapper.getPopup().show();
        }
    }



    public void showWebDialog(String url, GenericDialogListener listener) {
        // Opens a web view dialog on the hosting activity, and the given listener receives its
        // events.
        new GenericWebViewDialog(getActivity(), url, listener).show();
    }

    //region parent methods

    //region view
    @Override
    public Presenter<UserLevelUpDropDownView> getPresenter() {
        return presenter;
    }
    //endregion

    @Override
    public pch.apps.pchsweeps.mvp.view.View getFragmentView() {
        return this;
    }
    //endregion

    //region layout listener and animators

    private static final long MAX_ANIMATION_TIME = 600L;

    /**
     * Called for manual scrolling; only positions past the 0.5 threshold are recorded, so dragging
     * to 0.7 sets progress to 0.7 and a later close takes 600 * 0.3 = 180 ms.
     */
    public final boolean onDrag(float positionPercent) {
        float threshold = .5F;
        if (positionPercent > threshold && !closing) {
            this.progress = positionPercent;
            notifyListenerClosed();
        }

        // Returns true while the panel is still open and false once close has begun.
        return !closing;
    }

    public final void notifyListenerClosed() {
        if (modalListener != null) {
            // Reports the scroll change with false; the host receives no position, only that the
            // drag passed the threshold.
            modalListener.onModalScrollChanged(false);
        }
    }

    public final void animateOpen() {
        // Always uses the full 600 ms, since opening starts from the hidden state set in
        // onActivityCreated.
        showAnimator = dropDownController.createScrollAnimator(MAX_ANIMATION_TIME, 0, true);
        showAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (modalListener != null) {
                    modalListener.onModalStart(getTag(), true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (modalListener != null) {
                    // Opening events pass null instead of fromQueue, which is reported only on
                    // close.
                    modalListener.onModalEnd(getTag(), true, null, false);
                }
            }
        });
        showAnimator.start();
    }
    //endregion

    // Timber debug call, only run while the SDK is enabled and measured by SafeDK
    public static void logDebug(Timber.Tree tree, String message, Object[] args) {
        // Every call is logged, even when the SDK is disabled and nothing is printed.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        // When the timber.log SDK is disabled the call returns before touching the tree, so a null
        // tree from getDebugTree is never used here.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // The tree.d call is bracketed by start and stop measurements under the same method
        // signature, so its time is recorded by StartTimeStats.
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Timber's static tree, or null while the SDK is disabled
    public static Timber.Tree getDebugTree() {
        // Uses the same SDK check as logDebug, so both see the same enabled state when called
        // together.
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Fetching Timber's shared tree is measured in the same way as the logging call.
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
