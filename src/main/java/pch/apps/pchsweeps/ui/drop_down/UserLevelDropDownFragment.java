/*
 * Fragment for a drop-down panel that shows the user's level and slides open and closed by
 * animating a scroll view. onCreate builds the DropDownController, and onAttach takes the host
 * context as the modal listener when it implements DropDownModalListener. inject supplies the
 * presenter and resource handler, and onActivityCreated hands mScroll to the controller. The
 * controller's layout callback starts the open animation, and its manual-scroll callback can ask
 * the host to close. close() then animates the rest of the way, using the shared offset and
 * closing fields, and onDestroy cancels both animators. bindContent fills the labels, image and
 * colors from a ContentImpl.
 */
package pch.apps.pchsweeps.ui.drop_down;

import app.sdk.bridge.AppCallBridge;
import android.animation.Animator;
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
import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.utils.ResourceHandlerImpl;
import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.dagger.components.base.BaseComponent;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level.ContentImpl;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level.UserLevelDropDownPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level.UserLevelDropDownPresenterImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.UserLevelDropDownView;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener;
import pch.apps.pchsweeps.ui.base.BaseFragment;
import pch.apps.pchsweeps.ui.ktx.ErrorWrapper;

import timber.log.Timber;

public class UserLevelDropDownFragment extends BaseFragment implements UserLevelDropDownView, DropDown {
    /**
     * Null when the host context does not implement DropDownModalListener. Every use below checks
     * for null first.
     */
    public DropDownModalListener modalListener;
    public TextView mAmountsLbl;
    public View mBottomLine;
    public AnimatedButton mCloseBtn;
    public TextView mDescriptionLbl;
    public ImageView mLevelImg;
    public TextView mNameLbl;
    public ObservableScrollView mScroll;
    public DropDownController dropDownController;
    public UserLevelDropDownPresenter presenter;
    public ResourceHandler resourceHandler;
    /**
     * Open fraction recorded when a drag crossed halfway. It stays 0 if close() is reached another
     * way, which gives the full 600 ms hide.
     */
    public float offset = 0.0f;
    /**
     * Set by close(). From then on onManualScroll stops notifying and returns false.
     */
    public boolean closing;
    public Animator showAnimator;
    public Animator hideAnimator;
    /**
     * Passed as the last argument of onModalEnd when the hide animation ends. The open animation
     * always passes false there instead.
     */
    public boolean pendingState = false;

    public final void notifyModalClose() {
        if (this.modalListener != null) {
            this.modalListener.onModalScrollChanged(false);
        }
    }

    @Override
    public void close() {
        this.closing = true;
        // Hide time is the unopened share of 600 ms, truncated to long. For example, offset 0.75
        // gives (1 - 0.75) * 600 = 150 ms and offset 0 gives 600 ms.
        this.hideAnimator = this.dropDownController.createScrollAnimator((long) ((1.0f - this.offset) * 600.0f), 0L, false);
        this.hideAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (UserLevelDropDownFragment.this.modalListener != null) {
                    UserLevelDropDownFragment.this.modalListener.onModalStart(UserLevelDropDownFragment.this.getTag(), false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (UserLevelDropDownFragment.this.modalListener != null) {
                    UserLevelDropDownFragment.this.modalListener.onModalEnd(UserLevelDropDownFragment.this.getTag(), false, null, UserLevelDropDownFragment.this.pendingState);
                }
            }
        });
        this.hideAnimator.start();
    }

    public void showWebDialog(String url) {
        new GenericWebViewDialog(getActivity(), url, null).show();
    }

    @Override
    public Presenter<UserLevelDropDownView> getPresenter() {
        return this.presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the controller from onCreate and mScroll already bound.
        this.dropDownController.init(this.mScroll, false);
        this.dropDownController.setManualScrollListener(this::onManualScroll);
        // The open animation is not started here; it waits for the controller's layout callback.
        this.dropDownController.setLayoutListener(this::startOpenAnimation);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getContext() is cast directly, so a host without the interface lands in the catch.
        try {
            this.modalListener = (DropDownModalListener) getContext();
        } catch (ClassCastException e) {

            // If Timber is disabled, getTimberTree returns null. logDebug checks the same flag and
            // returns before using the tree.
            logDebug(getTimberTree(), "Modal Listener not attached!! Opening/Closing events won't be handled externally!", new Object[0]);
            this.modalListener = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onActivityCreated calls init.
        this.dropDownController = new DropDownController(getContext());
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel, because Animator.cancel also fires onAnimationEnd,
        // which would otherwise report onModalEnd while the fragment is being destroyed.
        if (this.showAnimator != null) {
            this.showAnimator.removeAllListeners();
            this.showAnimator.cancel();
        }
        if (this.hideAnimator != null) {
            this.hideAnimator.removeAllListeners();
            this.hideAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Every resume reloads the level through the presenter, which the cast below requires to
        // be a UserLevelDropDownPresenterImpl.
        super.onResume();
        ((UserLevelDropDownPresenterImpl) this.presenter).loadUserLevel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // SRC_IN keeps the background's shape and alpha but replaces its color. mCloseBtn must
        // already be bound.
        this.mCloseBtn.getBackground().setColorFilter(ContextCompat.getColor(view.getContext(), R.color.colorDropDownCloseBtn), PorterDuff.Mode.SRC_IN);
    }

    public final void startOpenAnimation() {
        // The full open takes 600 ms, the same base that close() scales by the remaining fraction.
        this.showAnimator = this.dropDownController.createScrollAnimator(600L, 0L, true);
        this.showAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (UserLevelDropDownFragment.this.modalListener != null) {
                    UserLevelDropDownFragment.this.modalListener.onModalStart(UserLevelDropDownFragment.this.getTag(), true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (UserLevelDropDownFragment.this.modalListener != null) {
                    // true marks opening; the trailing false takes the place of pendingState used
                    // on close.
                    UserLevelDropDownFragment.this.modalListener.onModalEnd(UserLevelDropDownFragment.this.getTag(), true, null, false);
                }
            }
        });
        this.showAnimator.start();
    }

    // Once dragged past halfway, asks the modal listener to close; returns whether scrolling may go on.
    public final boolean onManualScroll(float openMultiplier) {
        // For example, 0.6 with closing false stores the offset, notifies and returns true, while
        // 0.4 changes nothing. Only close() sets closing, so drags past halfway keep notifying
        // until it runs.
        if (openMultiplier > 0.5f && !this.closing) {
            this.offset = openMultiplier;
            notifyModalClose();
        }
        return !this.closing;
    }

    @Override
    public int getLayoutId() {
        return R.layout.drop_down_user_level;
    }

    @Override
    public pch.apps.pchsweeps.mvp.view.View getFragmentView() {
        return this;
    }

    @Override
    public void inject(BaseComponent baseComponent) {
        // The cast matches the component returned by createComponent below.
        DaggerActivityInjectorComponent.FragmentInjectorComponentImpl fragmentInjectorComponent = (DaggerActivityInjectorComponent.FragmentInjectorComponentImpl) baseComponent;
        this.presenter = fragmentInjectorComponent.userLevelDropDownPresenter.get();
        ResourceHandler resourceHandler = ((DaggerBaseApplicationComponent) fragmentInjectorComponent.activityInjectorComponent.baseApplicationComponent).resourceHandler();
        // The resource handler is checked for null before it is stored.
        TickerUtils.requireNonNullWithMessage(resourceHandler, "Cannot return null from a non-@Nullable component method");
        this.resourceHandler = resourceHandler;
    }

    @Override
    public BaseComponent createComponent(ActivityInjectorComponent activityInjectorComponent) {
        return ((DaggerActivityInjectorComponent) activityInjectorComponent).newFragmentInjectorComponent();
    }


    @Override
    public void showMessage(int messageRes) {
        // A null wrapper means no popup is shown.
        ErrorWrapper errorDialog = AppCallBridge.createFragmentErrorWrapperSimple(this, this.resourceHandler, messageRes);
        if (errorDialog != null) {
            errorDialog.getPopup().show();
        }
    }

    @Override
    public void showDialog(int titleRes, String message, Function0 action) {
        ErrorWrapper errorDialog = AppCallBridge.createFragmentErrorWrapper(this, this.resourceHandler, titleRes, message, action);
        if (errorDialog != null) {
            errorDialog.getPopup().show();
        }
    }

    public void bindContent(UserLevelDropDownView.Content content) {
        ContentImpl levelContent = (ContentImpl) content;
        // Color.parseColor throws IllegalArgumentException if this string is not a color such as
        // #RRGGBB. The parsed value colors the bottom line and both labels.
        int color = Color.parseColor(levelContent.levelImageUrl);
        // The drawable name is built from the lowercased description, so a description "X1" looks
        // up user_level_x1.
        this.mLevelImg.setImageResource(((ResourceHandlerImpl) this.resourceHandler).getDrawableId("user_level_" + levelContent.levelDescription.toLowerCase()));
        this.mBottomLine.setBackgroundColor(color);
        this.mNameLbl.setTextColor(color);
        this.mAmountsLbl.setTextColor(color);
        this.mNameLbl.setText(levelContent.levelName.toUpperCase());
        // A null nextLevelPoints selects the single-number top-level text. Otherwise both the
        // current and next point totals are formatted.
        if (levelContent.nextLevelPoints == null) {
            this.mAmountsLbl.setText(getString(R.string.level_drop_down_top_level_text, StringUtils.formatNumber(levelContent.levelPoints)));
        } else {
            this.mAmountsLbl.setText(getString(R.string.level_drop_down_default_text, StringUtils.formatNumber(levelContent.levelPoints), StringUtils.formatNumber(levelContent.nextLevelPoints.longValue())));
        }
        this.mDescriptionLbl.setText(levelContent.userFullName);
        // getLineCount is read in a posted runnable because it only reflects the new text after
        // the label is laid out.
        this.mDescriptionLbl.post(new Runnable() {
            public void run() {
                UserLevelDropDownFragment.this.mDescriptionLbl.setMinLines(UserLevelDropDownFragment.this.mDescriptionLbl.getLineCount());
            }
        });
    }

    // Skipped when SafeDK has Timber disabled.
    public static void logDebug(Timber.Tree tree, String message, Object[] args) {
        // The call is logged before the enable check, so it is recorded even when Timber is
        // disabled.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Returns null when SafeDK has Timber disabled.
    public static Timber.Tree getTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree() returns Timber's shared tree, which forwards to the planted trees.
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
