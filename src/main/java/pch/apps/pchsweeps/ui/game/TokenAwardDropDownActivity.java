/*
 * Hosts a token-award drop-down over the toolbar. It reads the award (tokens, multiplier, score,
 * user name, animation type) from the launching intent and starts the toolbar counter at the
 * all-time total minus this award. Once the toolbar has been laid out, it adds a
 * TokenAwardedFragment, which drives the counter and close-icon animations through the
 * AnimationController callbacks. A shared finished flag gates the flow: pause, finish and the
 * fragment's animation callback set it, after which sound stays off, the fragment is not shown
 * again and modal end skips popping the back stack. Finishing sets RESULT_OK with the user name,
 * tokens × multiplier as a string, and the score.
 */
package pch.apps.pchsweeps.ui.game;

import app.sdk.bridge.AppCallBridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.DropDownPresenterImpl;
import pch.apps.pchsweeps.mvp.presenter.game.TokenAwardActivityPresenter;
import pch.apps.pchsweeps.mvp.view.game.TokenAwardActivityView;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.base.BaseActivity;
import pch.apps.pchsweeps.ui.drop_down.DropDownFragment;
import pch.apps.pchsweeps.ui.drop_down.DropDownModalListener;
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment;
import pch.apps.pchsweeps.ui.toolbar.ToolbarOverlay;

import timber.log.Timber;

public class TokenAwardDropDownActivity extends BaseActivity<TokenAwardActivityView>
        implements TokenAwardActivityView, DropDownModalListener, TokenAwardedFragment.AnimationController {
    public ToolbarOverlay toolbarOverlay;

    public TokenAwardActivityPresenter presenter;
    public SoundPlayer soundPlayer;
    public ResourceHandler resourceHandler;

    /**
     * tokens stays 0 unless the intent carries it; multiplier and animationType are filled in
     * onCreate with defaults 1 and 2.
     */
    public int tokens = 0, multiplier, animationType;
    /**
     * Set by onPause, finish and setModalAnimationFinished (which can also clear it). While true,
     * onResume leaves sound off and onStart does not show the fragment again.
     */
    public boolean finished = false;
    public String score = "0";
    public String userFirstName = "User Name";

    /**
     * The casts require the concrete Dagger-generated component classes; any other implementation
     * throws ClassCastException. The appPref() result is passed to requireNonNullWithMessage and not
     * stored.
     */
    @Override public void injectComponent(ActivityInjectorComponent component) {
        DaggerActivityInjectorComponent injectorComponent = (DaggerActivityInjectorComponent) component;
        setActivityHandler(injectorComponent.activityHandler.get());
        presenter = injectorComponent.tokenAwardActivityPresenter.get();
        SoundPlayer player = ((DaggerBaseApplicationComponent) injectorComponent.baseApplicationComponent).soundPlayer();
        TickerUtils.requireNonNullWithMessage(player, "Cannot return null from a non-@Nullable component method");
        soundPlayer = player;
        ResourceHandler handler = ((DaggerBaseApplicationComponent) injectorComponent.baseApplicationComponent).resourceHandler();
        TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method");
        resourceHandler = handler;
        TickerUtils.requireNonNullWithMessage(((DaggerBaseApplicationComponent) injectorComponent.baseApplicationComponent).appPref(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override public Presenter<TokenAwardActivityView> getPresenter() {
        return presenter;
    }

    /**
     * Back presses are swallowed; the screen closes only through finish, reached from modal end,
     * the message popup or a recreated launch.
     */
    @Override public void onBackPressed() {}

    @Override public int getLayoutResId() {
        return R.layout.token_award_drop_down_activity_002a;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // A recreated activity is finished rather than restored, but the setup below still runs
        // for it.
        if (savedInstanceState != null) {
            safeTreeLog(safeGetTimberTree(), "savedInstanceStatex destroying tokenAwarded activity!!", new Object[0]);
            finish();
        }
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (safeHasExtra(intent, "tokens")) {
            tokens = safeGetIntExtra(intent, "tokens", 0);
        }
        if (safeHasExtra(intent, "score")) {
            score = safeGetStringExtra(intent, "score");
        }
        if (safeHasExtra(intent, "userFirstName")) {
            userFirstName = safeGetStringExtra(intent, "userFirstName");
        }
        // Read without a hasExtra check: absent extras give 1 and 2, but a null intent gives 0
        // through safeGetIntExtra.
        multiplier = safeGetIntExtra(intent, "multiplier", 1);
        animationType = safeGetIntExtra(intent, "type", 2);

        final String savedValue = safeGetStringExtra(intent, "allTimeTokens");
        if (!TextUtils.isEmpty(savedValue)) {
            // A non-numeric value makes parseLong throw NumberFormatException. For example,
            // allTimeTokens 1500, tokens 50 and multiplier 2 start the counter at 1400, the
            // pre-award total. The product is computed as an int before widening.
            final long allTimeTokens = Long.parseLong(savedValue);
            final long displayedValue = allTimeTokens - (tokens * multiplier);
            toolbarOverlay.setValue(displayedValue);
        }
        addLifeCycleView(toolbarOverlay);
        toolbarOverlay.setVisibility(View.VISIBLE);
        toolbarOverlay.setTokensVisible(true);
    }

    @Override public void onResume() {
        super.onResume();
        // Sound stays off after the first pause, because onPause sets finished.
        if (!finished) {
            ((SoundPoolPlayerImpl) soundPlayer).setSoundEnabled(true);
        }
    }

    @Override public void onStart() {
        super.onStart();
        if (!finished) {
            // Defers adding the fragment until a layout pass gives the toolbar a non-zero width.
            // Zero-width passes return and keep the listener; the first sized pass shows the
            // fragment and removes the listener, so it fires once per onStart.
            toolbarOverlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (toolbarOverlay.getWidth() == 0) {
                        return;
                    }
                    showTokenAwarded();
                    toolbarOverlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override public void onPause() {
        super.onPause();
        ((SoundPoolPlayerImpl) soundPlayer).setSoundEnabled(false);
        // Pausing ends the award: finished is set and the drop-down in the container is asked to
        // close.
        finished = true;
        onModalScrollChanged(true);
    }

    public void showTokenAwarded() {
        final Bundle args = new Bundle();
        args.putInt("ANIMATION_TYPE", animationType);
        args.putInt("TOKENS", tokens);
        args.putInt("MULTIPLIER", multiplier);
        args.putBoolean("BOTTOM_BAR_FIXED", false);
        // Passes showFragment the tag that createFragment maps to TokenAwardedFragment, together
        // with these arguments.
        showFragment(R.id.info_drop_down_fragment_container, "DASHBOARD_TAG", "DROP_DOWN_TOKEN_AWARDED", true, args);
    }

    @Override public Fragment createFragment(@NotNull String tag, @Nullable Bundle args) {
        switch (tag) {
            case "DROP_DOWN_TOKEN_AWARDED":
                Fragment tokenAwarded = new TokenAwardedFragment();
                if (args != null) {
                    tokenAwarded.setArguments(args);
                }
                return tokenAwarded;

            default:
                // Any other tag yields null.
                return null;
        }
    }

    @Override public void finish() {
        // Set first, so pause and modal-end callbacks that arrive later treat the screen as done.
        finished = true;
        Intent returnIntent = new Intent();
        safePutExtra(returnIntent, "userFirstName", userFirstName);
        // Reports the awarded total: tokens 50 with multiplier 2 returns "100".
        safePutExtra(returnIntent, "tokens", String.valueOf(tokens *multiplier));
        safePutExtra(returnIntent, "score", score);
        setResult(Activity.RESULT_OK, returnIntent);
        super.finish();
        // Suppresses the exit transition animation.
        overridePendingTransition(0, 0);
    }

    @Override public void onModalStart(String tag, boolean needsAnimation) {
        if (needsAnimation) {
            toolbarOverlay.prepareAndShow();
        }
    }

    @Override public void onModalEnd(String tag, boolean needsAnimation, String parentTag, boolean visible) {
        // Only a hidden drop-down ends the screen, and the back stack is popped only while
        // finished is still false.
        if (!visible) {
            if (!finished) {
                getSupportFragmentManager().popBackStack();
            }
            finish();
        }
    }

    // A drop-down paused mid-animation reports its animation finished before its modal end, so
    // onModalEnd then leaves the fragment manager alone.
    @Override public void setModalAnimationFinished(boolean finished) {
        this.finished = finished;
    }

    @Override public void onModalScrollChanged(boolean showing) {
        final FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.info_drop_down_fragment_container);
        if (fragment instanceof DropDownFragment) {
            // Hides the drop-down once: close() clears the presenter's open flag before its hide
            // animation starts.
            ((DropDownFragment) fragment).close();
        }
    }

    @Override public void startCoinAnimation(long initialDelay, long duration, int coinIncrement) {
        toolbarOverlay.animateCounter(initialDelay, duration, coinIncrement);
    }

    /**
     * Hands the fragment's end listener to the toolbar's close-icon animation.
     */
    @Override public void setAnimationListener(SimpleEndAnimatorListener listener) {
        toolbarOverlay.closeIcon(listener);
    }

    @Override public void showMessage(@StringRes int resId) {
        PopupGeneric popupGeneric = AppCallBridge.createActivityErrorWrapperSimple(this, resourceHandler, resId).getPopup();
        popupGeneric.setListener(res -> {
            // Only popup result 2 dismisses the popup and finishes the screen; other results leave
            // it open. Unit.INSTANCE satisfies the Kotlin function type.
            if (res == 2) {
                popupGeneric.dismiss();
                finish();
            }
            return Unit.INSTANCE;
        });
        popupGeneric.show();
    }

    @Override public void showDialog(@StringRes int resId, String tag, Function0<Unit> onOkFunction) {
        AppCallBridge.createActivityErrorWrapper(this, resourceHandler, resId, tag, onOkFunction).getPopup().show();
    }

    @Override public TokenAwardActivityView getView() {
        return this;
    }

    @Override public void onDismissRequested() {
        // do nothing by default
    }

    public static int safeGetIntExtra(Intent intent, String name, int defaultValue) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getIntExtra(Ljava/lang/String;I)I");
        // A null intent gives 0, not defaultValue, so multiplier would become 0 and finish would
        // return tokens "0".
        if (intent == null) {
            return 0;
        }
        return intent.getIntExtra(name, defaultValue);
    }

    public static String safeGetStringExtra(Intent intent, String name) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
        if (intent == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        // Returns null when the key is missing; onCreate's TextUtils.isEmpty check covers that
        // case for allTimeTokens.
        return intent.getStringExtra(name);
    }

    public static boolean safeHasExtra(Intent intent, String name) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->hasExtra(Ljava/lang/String;)Z");
        if (intent == null) {
            return false;
        }
        return intent.hasExtra(name);
    }

    public static Intent safePutExtra(Intent intent, String name, String value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        // Returns the same intent so calls can chain; finish ignores the return value.
        return intent.putExtra(name, value);
    }

    public static void safeTreeLog(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // When timber.log is disabled nothing is logged, which also covers the null tree that
        // safeGetTimberTree returns in that state.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    public static Timber.Tree safeGetTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree returns the tree that forwards each call to every planted tree.
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
