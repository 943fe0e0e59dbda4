/*
 * Binds the level-up drop-down fragment's views and click handlers to its fields, and clears them
 * again on unbind. The constructor looks up each view by resource ID under the source view through
 * the static safedk helpers and stores it in the target's fields. It also attaches debouncing
 * click listeners to the close and play-now buttons. The binding keeps the target and both button
 * views so unbind can null the fields and detach the listeners; a second unbind throws. Each
 * helper logs its call, brackets the library call with a start/stop timing measure, and returns a
 * fallback when DexBridge reports that library disabled.
 */
package pch.apps.pchsweeps.ui.drop_down.level_up;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import io.reactivex.SingleSource;

import pch.apps.libraries.ui.drop_down.ObservableScrollView;
import pch.apps.libraries.ui.drop_down.level_up.GemSparkSprite;
import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCaseImpl;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up.UserLevelUpDropDownPresenterImpl;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements Unbinder so the fragment can release all its view references through this one object.
 */
public class UserLevelUpDropDownFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared, which unbind checks first.
     */
    public UserLevelUpDropDownFragment target;
    /**
     * Kept apart from target.mCloseBtn so unbind can still detach the click listener after it has
     * nulled the target's fields.
     */
    public View closeBtnView;
    public View playNowBtnView;

    /**
     * Each button is looked up once as a plain View and then cast, so the same instance receives
     * both the field assignment and the click listener. The description string passed with each ID
     * is what the lookup helpers receive for their failure messages.
     */
    public UserLevelUpDropDownFragment_ViewBinding(final UserLevelUpDropDownFragment target, View source) {
        this.target = target;
        target.mScroll = (ObservableScrollView) safedkFindObservableScrollView(source, R.id.scroll, "field 'mScroll'", ObservableScrollView.class);
        // The description names both the field and the click method because this one view serves
        // both bindings.
        View view = safedkFindView(source, R.id.close_button, "field 'mCloseBtn' and method 'onCloseButtonClick'");
        target.mCloseBtn = (AnimatedButton) safedkCastAnimatedButton(view, R.id.close_button, "field 'mCloseBtn'", AnimatedButton.class);
        this.closeBtnView = view;
        // The listener from safedkNewCloseClickListener only calls target.close() when clicked.
        view.setOnClickListener(safedkNewCloseClickListener(this, target));
        View view2 = safedkFindView(source, R.id.play_now_button, "field 'mPlayNowBtn' and method 'onLearnMoreButtonClick'");
        target.mPlayNowBtn = (AnimatedButton) safedkCastAnimatedButton(view2, R.id.play_now_button, "field 'mPlayNowBtn'", AnimatedButton.class);
        this.playNowBtnView = view2;
        // On click this listener closes the fragment and then starts the rewards URL request
        // through the target's presenter.
        view2.setOnClickListener(safedkNewPlayNowClickListener(this, target));
        // mBottomLine is a plain View, so the lookup result is stored without any cast helper.
        target.mBottomLine = safedkFindView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.mTitleLbl = (TextView) safedkFindTextView(source, R.id.title_lbl, "field 'mTitleLbl'", TextView.class);
        target.mDescriptionLbl = (TextView) safedkFindTextView(source, R.id.description_lbl, "field 'mDescriptionLbl'", TextView.class);
        target.mLevelImg = (ImageView) safedkFindImageView(source, R.id.level_img, "field 'mLevelImg'", ImageView.class);
        target.mGemSparkSprite = (GemSparkSprite) safedkFindGemSparkSprite(source, R.id.gem_spark_sprite, "field 'mGemSparkSprite'", GemSparkSprite.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Copied to a local first so the fields can still be cleared after this.target is set to
        // null.
        UserLevelUpDropDownFragment target = this.target;
        // A null target means unbind already ran, so a repeat call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target before the other fields makes any later unbind fail fast at the
        // check above.
        this.target = null;
        target.mScroll = null;
        target.mCloseBtn = null;
        target.mPlayNowBtn = null;
        target.mBottomLine = null;
        target.mTitleLbl = null;
        target.mDescriptionLbl = null;
        target.mLevelImg = null;
        target.mGemSparkSprite = null;
        // Listeners are removed through the stored button views, because the target's button
        // fields are already null at this point.
        this.closeBtnView.setOnClickListener(null);
        this.closeBtnView = null;
        this.playNowBtnView.setOnClickListener(null);
        this.playNowBtnView = null;
    }

    // SafeDK-instrumented calls: each one logs, measures its timing and falls back when the SDK is disabled.

    public static DebouncingOnClickListener safedkNewCloseClickListener(UserLevelUpDropDownFragment_ViewBinding binding,
            final UserLevelUpDropDownFragment target) {
        // Logs the call, returns null when the butterknife SDK is disabled, and otherwise times
        // the creation of a listener whose click only closes the fragment; the null return reaches
        // setOnClickListener in the constructor.
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // startMeasure and stopMeasure bracket only the listener construction, not the click work
        // it performs later.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment;)V");
        // The DebouncingOnClickListener base class filters rapid repeat clicks before it calls
        // doClick.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.close();
            }
        };
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment;)V");
        return listener;
    }

    public static DebouncingOnClickListener safedkNewPlayNowClickListener(UserLevelUpDropDownFragment_ViewBinding binding,
            final UserLevelUpDropDownFragment target) {
        // Same guard, logging and timing as the close listener; the listener built here closes the
        // fragment first and then requests the rewards URL.
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment;)V");
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.close();
                // target.presenter is cast to the concrete implementation to reach
                // fetchRewardsUrlUseCase and the dialog and error callbacks; a presenter of
                // another type would throw ClassCastException here.
                UserLevelUpDropDownPresenterImpl presenter = (UserLevelUpDropDownPresenterImpl) target.presenter;
                // Requests the rewards URL under the key CONFIG_LEVEL_UP_SPIN_CP. Success passes
                // the URL string to showDialog and any error goes to
                // showError, so the presenter handles both outcomes.
                presenter.subscribeSingleWithCallbacks(RxJavaInterop.toV1Single(((FetchRewardsUrlUseCaseImpl) presenter.fetchRewardsUrlUseCase).getRewardsUrl("CONFIG_LEVEL_UP_SPIN_CP"))
                        .observeOn(safedkAndroidScheduler()).subscribeOn(Schedulers.io()),
                        url -> presenter.showDialog((String) url), error -> presenter.showError(error));
            }
        };
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment_ViewBinding;Lpch/apps/pchsweeps/ui/drop_down/level_up/UserLevelUpDropDownFragment;)V");
        return listener;
    }

    public static Scheduler safedkAndroidScheduler() {
        // Supplies the main-thread scheduler used by observeOn in the play-now listener, so the
        // URL and error callbacks run on the UI thread, while subscribeOn(Schedulers.io()) keeps
        // the fetch off it. Returns null when the rx.android SDK is disabled.
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        if (!DexBridge.isSDKEnabled("rx.android")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        Scheduler scheduler = AndroidSchedulers.mainThread();
        instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        return scheduler;
    }

    public static Object safedkCastAnimatedButton(View p0, int p1, String p2, Class p3) {
        // Casts an already found view to p3 through Utils.castView, which uses the p2 description
        // in its error when the cast fails. When butterknife is disabled it returns an empty
        // AnimatedButton object from DexBridge instead.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (AnimatedButton) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/widgets/animations/AnimatedButton;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.castView(p0, p1, p2, p3);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static View safedkFindView(View p0, int p1, String p2) {
        // Wraps Utils.findRequiredView, which looks up ID p1 under p0 and throws, naming p2, if
        // the view is missing. When butterknife is disabled it returns a new blank View built on
        // the SafeDK application context.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View view = Utils.findRequiredView(p0, p1, p2);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    public static Object safedkFindObservableScrollView(View p0, int p1, String p2, Class p3) {
        // Utils.findRequiredViewAsType combines the lookup and the cast in one call; the disabled
        // path returns an empty ObservableScrollView from DexBridge.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ObservableScrollView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/drop_down/ObservableScrollView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static Object safedkFindGemSparkSprite(View p0, int p1, String p2, Class p3) {
        // Same lookup-and-cast as the scroll view helper, with an empty GemSparkSprite from
        // DexBridge as the disabled fallback.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (GemSparkSprite) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/drop_down/level_up/GemSparkSprite;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static Object safedkFindTextView(View p0, int p1, String p2, Class p3) {
        // Serves both the title and description labels, so each label's lookup is logged and timed
        // separately; the disabled fallback is an empty TextView from DexBridge.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }

    public static Object safedkFindImageView(View p0, int p1, String p2, Class p3) {
        // Serves the level image lookup, with an empty ImageView from DexBridge as the disabled
        // fallback.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return o;
    }
}
