/*
 * Runs a full-screen token-award sequence that inflates a subclass layout, scales the white-box
 * content once layout sizes are known, plays timed background, box, glow, coin and counter
 * animators, then runs a coin-rain sprite and tears itself down when the sprite ends. Subclasses
 * supply the layout id, the total time and the child views, and every duration here is a fraction
 * of getAnimationTime. Calls must go in order: construction, then the first layout pass (which
 * stores center and fires onReady), then startAnimation (which starts the worker thread), then
 * startCoinRain or startDelayed. The sprite is built on the worker thread and attached and started
 * on the main thread. Its finish leads to finishAnimation, which notifies listeners and calls
 * release.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.utils.ResourceHandlerImpl;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationBuilder;

import timber.log.Timber;

public abstract class BaseTokenAwardAnimation extends Animation {
    /**
     * Holds the public fields a concrete builder fills; it declares no methods of its own.
     */
    public abstract static class TokenAwardedAnimationBuilder extends AnimationBuilder {
        public String labelText;
        public String amountText;
        public int amount;
        public ResourceHandler resourceHandler;
        public InitListener initListener;
        public int multiplier;
    }

    /**
     * A weak reference lets the Context be collected, and contextRef.get() then returns null,
     * which is what the coin-rain sprite would receive.
     */
    public WeakReference<Context> contextRef;


    /**
     * Filled by the binding class from R.id.mainLayout and R.id.bgLayout, and hidden until the
     * white-box animation starts.
     */
    public RelativeLayout mainContainer;
    public RelativeLayout backgroundContainer;
    public Handler soundHandler;
    /**
     * Stays null until the first global layout of mainContainer.
     */
    public Point center;
    /**
     * While either extra value is zero, the content-scaling listener returns early and stays
     * registered.
     */
    public int extraWidth = 0;
    public int extraHeight = 0;
    public ResourceHandler resourceHandler;
    public TokenAwardedToolBarHandler toolBarHandler;
    public CoinRainSprite coinRainSprite;
    public HandlerThread workerThread;
    public Handler workerHandler;
    /**
     * Bound to the looper of the constructing thread; release sets it to null, and posted blocks
     * check for that.
     */
    public Handler mainHandler;
    /**
     * Kept in a field so release can remove it from the worker queue.
     */
    public Runnable coinRainStarter;
    public InitListener initListener;

    public abstract int getLayoutID();
    public abstract long getAnimationTime();
    public abstract BaseWhiteBoxContent getWhiteBoxContent();
    public abstract BaseWhiteBox getWhiteBox();
    public abstract BaseStarkyBackGround getBaseStarkyBackGround();
    public abstract BaseGlowingBackGround getNormalLightRays();
    public abstract BaseGlowingBackGround getGlowingLightRays();
    public abstract void applyScale(float minScale, int paddingHeight);
    public abstract BaseTokenAwardCoin[] getBaseCoins();
    public interface InitListener {
        void onReady();
    }
    /**
     * Must run on a thread with a Looper, because new Handler() binds to the current thread's
     * looper. A null multiplierData counts as multiplier 1.
     */
    public BaseTokenAwardAnimation(Context context, String amountText, String labelText, SoundPlayer soundPlayer, MultiplierData multiplierData, ResourceHandler resourceHandler, InitListener initListener) {
        super(context, null, 0, soundPlayer);
        this.resourceHandler = resourceHandler;
        this.contextRef = new WeakReference<>(context);
        mainHandler = new Handler();
        this.initListener = initListener;

        int multiplier = multiplierData == null ? 1 : multiplierData.multiplier;

        // Inflation comes before binding, and binding comes before the visibility calls below,
        // because mainContainer and backgroundContainer are only set by the binding.
        LayoutInflater.from(getContext()).inflate(getLayoutID(), this);
        bindButterKnifeViews(this, this);
        getWhiteBoxContent().setInitialTokenValue(amountText, labelText, multiplier);

        mainContainer.setVisibility(INVISIBLE);
        backgroundContainer.setVisibility(INVISIBLE);
        // Listeners are registered before the first layout pass so they see it.
        addLayoutListeners();
        hideInitially();

        // The thread is only created here. startAnimation starts it and builds workerHandler from
        // its looper.
        workerThread = new HandlerThread("CoinRainThread");


        logTreeMessage(getTimberRootTree(), "TokenAwarded width: %s and height: %s",
                new Object[]{getWidth(), getHeight()});
    }


    /**
     * Prepares the coin rain on a background thread and starts it on the main thread.
     * There will be no explicit instance of the {@link CoinRainSprite}
     * created until this method is called.
     * <p>
     * Once the coin rain starts, the consumers will be notified via
     * the {@link TokenAwardedToolBarHandler}.
     */
    public void startCoinRain() {

        // The job runs on the worker thread. It sizes the sprite from the view's current width,
        // loads 44 frame drawables, and then hands attachment and start to mainHandler.
        coinRainStarter = () -> {

            coinRainSprite = new CoinRainSprite(contextRef.get(), 24, 1,
                    new Point(getWidth(), 0));
            coinRainSprite.setSpriteName("COIN_RAIN");
            coinRainSprite.setUpSource(getCoinRainImages());

            Point spriteSize = coinRainSprite.getSpriteSize();

            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    spriteSize.x, spriteSize.y);

            coinRainSprite.setLayoutParams(layoutParams);
            // With the pivot at the top-left, any scaling keeps the sprite's origin fixed.
            coinRainSprite.setPivotX(0);
            coinRainSprite.setPivotY(0);

            PointF coinRainAnchor = getCoinRainAnchor();

            coinRainSprite.setX(0);
            // Puts the sprite's bottom edge on the anchor; for example, anchor y 900 and sprite
            // height 400 put its top at 500.
            coinRainSprite.setY(coinRainAnchor.y - spriteSize.y);


            // Read once into a local, so the null check and the post use the same value even
            // though release sets the field to null.
            Handler handler = mainHandler;
            if (handler != null) {
                handler.post(() -> {
                    // If release ran before this block, mainHandler is null and nothing is
                    // attached or started.
                    if (mainHandler == null) {
                        return;
                    }
                    if (coinRainSprite != null) {
                        addView(coinRainSprite);
                    }

                    // Progress handed to the toolbar, out of 1804
                    long progress = (long) (1804L * 0.65);
                    // progress is 1804 * 0.65 = 1172.6, truncated to 1172. Adding and subtracting
                    // 1804 keeps it at 1172, so startDelay is 500 + 1172 = 1672 ms.
                    long remainder = progress + 1804L - 1804L;
                    long startDelay = remainder >= 0L ? 500L + remainder : 500L;


                    // When the sprite's frames end, it is hidden, and finishAnimation is posted
                    // startDelay ms later through TickerUtils.postDelayedIfAttached on this view.
                    coinRainSprite.setOnFinishListener(() -> {
                        coinRainSprite.setAlpha(0);
                        TickerUtils.postDelayedIfAttached(
                                this,
                                this::finishAnimation,
                                startDelay
                        );
                    });

                    // toolBarHandler is used without a null check, so
                    // setTokenAwardedToolBarHandler must have been called; release clears it.
                    toolBarHandler.onProgress(progress, 1804L);

                    coinRainSprite.start();
                });
            }

        };

        // Does nothing unless startAnimation has already created workerHandler.
        if (workerHandler != null) {
            workerHandler.post(coinRainStarter);
        }
    }

    /**
     * Registers two global-layout listeners. One stores the center and coin origins and reports
     * readiness. The other scales the white-box content once every size is known.
     */
    public void addLayoutListeners() {
        mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateCenter(mainContainer.getWidth(), mainContainer.getHeight());
                prepareCoins();
                // Removed on its first call, so the center, the coin origins and onReady are each
                // set or fired once.
                mainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Fires after center is set, so a caller can start the animation from onReady.
                getInitListener(BaseTokenAwardAnimation.this).onReady();
            }
        });


        getWhiteBoxContent().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final BaseWhiteBoxContent target = getWhiteBoxContent();
                final RelativeLayout whiteBox = getWhiteBox();
                if (target.getWidth() == 0 || target.getHeight() == 0 ||
                        whiteBox.getWidth() == 0 || whiteBox.getHeight() == 0) {
                    // This ensures that final calculation is performed only when all of the point
                    // of the rectangle are known.
                    return;
                }
                // Returns while setExtraSize has not supplied nonzero values. The listener stays
                // registered, and the requestLayout in setExtraSize causes another pass.
                if (extraWidth == 0 || extraHeight == 0) {
                    return;
                }
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // measure(0, 0) passes an UNSPECIFIED MeasureSpec, so both views measure at their
                // desired size rather than the size the parent gave them.
                target.measure(0, 0);
                whiteBox.measure(0, 0);

                float targetWidth = target.getContentWidth() + extraWidth;
                float targetHeight = target.getContentHeight() + extraHeight;

                // Each ratio is capped at 1, so content can shrink but never grows. Example: a
                // 600x400 box and 500x300 content with extras 200x100 give targets of 700x400,
                // ratios of 0.857 and 1.0, and a minScale of 0.857.
                float minScaleX = Math.min(whiteBox.getMeasuredWidth() * 1.0f / targetWidth, 1.0f);
                float minScaleY = Math.min(whiteBox.getMeasuredHeight() * 1.0f / targetHeight, 1.0f);

                float minScale = Math.min(minScaleX, minScaleY);

                // The on-screen rectangle of this whole view is passed as the bounds for
                // positioning.
                target.positionContent(minScale, extraHeight, getAnimationRangeOf(BaseTokenAwardAnimation.this));

                applyScale(minScale, extraHeight);
            }
        });
    }

    /**
     * Stores each coin's current x and y, truncated to ints, as its origin, so it has to run after
     * layout has placed the coins.
     */
    public void prepareCoins() {
        for (BaseTokenAwardCoin coin : getBaseCoins()) {
            coin.setOriginalPosition(new Point((int) coin.getX(), (int) coin.getY()));
        }

        getWhiteBoxContent().resetTexts();
        getWhiteBox().storePosition();
    }

    /**
     * Call this only once and only after onReady. A second HandlerThread.start throws
     * IllegalThreadStateException, and the coin animation reads center. With T = 9000 ms, the
     * stars get 1000, the box, coins, content and greeting get 1800, the token set gets 1800 and
     * 257, and the glow gets 900 and 1980.
     */
    public void startAnimation() {
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());

        AnimatorSet backgroundAnimation = getBaseStarkyBackGround()
                .createStarTranslations((getAnimationTime() / 9), 0);

        animators.add(backgroundAnimation);

        AnimatorSet whiteBoxAnimation = createWhiteBoxScaleSet(getAnimationTime() / 5);
        animators.add(whiteBoxAnimation);

        ObjectAnimator animator1 = getGlowingLightRays().createGlowAnimator(
                (int) (getAnimationTime() * 0.8 / 8d),
                8,
                (int) (getAnimationTime() * 0.22));

        animators.add(animator1);

        AnimatorSet coinAnimation =
                BaseTokenAwardCoin.
                        createAnimation(getAnimationTime() / 5, center, getBaseCoins());
        animators.add(coinAnimation);

        ObjectAnimator contentAnimation = getWhiteBoxContent().
                createScaleAnimator(getAnimationTime() / 5, 0);
        animators.add(contentAnimation);

        AnimatorSet tokenCountAnimationSet = getWhiteBoxContent().
                createTokenAnimatorSet(getAnimationTime() / 5,
                        getAnimationTime() / 5 / 7);

        animators.add(tokenCountAnimationSet);

        AnimatorSet greetingAnimation = getWhiteBoxContent().
                createGreetingAnimatorSet(getAnimationTime() / 5, 0);

        animators.add(greetingAnimation);

        soundHandler = new Handler();

        // A zero-delay post plays the sound on a later turn of this thread's looper, not inline.
        soundHandler.postDelayed(() -> playSoundImmediately(R.raw.platesterrain), 0);

        whiteBoxAnimation.start();
        backgroundAnimation.start();

        // Starts the six star fade-outs with the same T/9 duration as the star translations.
        animateStarkyBackground(getAnimationTime() / 9);

        animator1.start();
        coinAnimation.start();
        contentAnimation.start();
        tokenCountAnimationSet.start();
        greetingAnimation.start();
    }



    /**
     * Revealing happens in two steps. The box-scale start listener shows the white box and the
     * background and calls notifyStarted, and the set's start listener shows mainContainer.
     * setDuration on the set applies to all three children.
     */
    public AnimatorSet createWhiteBoxScaleSet(long animationTime) {
        AnimatorSet set = new AnimatorSet();
        final Animator boxScale = getWhiteBox().getInitialLayoutScale();
        boxScale.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                getWhiteBox().setVisibility(VISIBLE);
                backgroundContainer.setVisibility(VISIBLE);
                notifyStarted();
            }
        });
        set.playTogether(
                getNormalLightRays().getBackGroundFadeIn(),
                getGlowingLightRays().getBackGroundFadeIn(),
                boxScale
        );
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mainContainer.setVisibility(VISIBLE);
            }
        });
        set.setDuration(animationTime);
        animators.add(set);
        animators.add(boxScale);

        return set;
    }

    public PointF getCoinRainAnchor() {
        return getWhiteBoxContent().
                getCoinRainAnchorPosition();
    }

    /**
     * Names the one raw sound this animation plays.
     */
    @Override
    public int[] getSoundResourceIds() {
        return new int[]{R.raw.platesterrain};
    }


    /**
     * Cancels and clears view animations on every part and each coin, drops pending sound and
     * main-thread callbacks, quits the worker thread and stops the sprite. After it, mainHandler
     * is null, so startDelayed throws NullPointerException.
     */
    @Override
    public void release() {
        super.release();

        if (getWhiteBoxContent().getAnimation() != null) {
            getWhiteBoxContent().getAnimation().cancel();
        }
        getWhiteBoxContent().clearAnimation();

        if (mainContainer.getAnimation() != null) {
            mainContainer.getAnimation().cancel();
        }
        mainContainer.clearAnimation();

        if (getNormalLightRays().getAnimation() != null) {
            getNormalLightRays().getAnimation().cancel();

        }
        getNormalLightRays().clearAnimation();

        if (getGlowingLightRays().getAnimation() != null) {
            getGlowingLightRays().getAnimation().cancel();

        }
        getGlowingLightRays().clearAnimation();


        if (getWhiteBox().getAnimation() != null) {
            getWhiteBox().getAnimation().cancel();
        }
        getWhiteBox().clearAnimation();

        if (getBaseStarkyBackGround().getAnimation() != null) {
            getBaseStarkyBackGround().getAnimation().cancel();
        }
        getBaseStarkyBackGround().clearAnimation();

        if (getAnimation() != null) {
            getAnimation().cancel();
        }
        clearAnimation();

        for (BaseTokenAwardCoin imageView : getBaseCoins()) {
            if (imageView.getAnimation() != null) {
                imageView.getAnimation().cancel();
            }
            imageView.clearAnimation();
        }


        if (soundHandler != null) {
            soundHandler.removeCallbacksAndMessages(null);
            soundHandler = null;
        }

        if (workerThread != null) {
            // quitSafely delivers messages that are already due and drops later ones, and the
            // coin-rain job is then removed from the queue.
            workerThread.quitSafely();
        }

        if (workerHandler != null) {
            workerHandler.removeCallbacks(coinRainStarter);
            workerHandler = null;
        }

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            // With mainHandler null, a coin-rain job still running on the worker skips its post,
            // and any block already posted returns early.
            mainHandler = null;
        }

        if (coinRainSprite != null) {
            // The sprite exists only if a coin-rain job has run on the worker.
            coinRainSprite.onStop();
        }
        toolBarHandler = null;
    }

    @Override
    public void finishAnimation() {
        logTreeMessage(timberTag(getClass().getName()),
                "Animation finished!", new Object[0]);
        ArrayList<Animation.AnimationListener> listeners = this.listeners;
        if (listeners != null) {
            for (Animation.AnimationListener listener : listeners) {
                listener.onFinished();
            }
        }
        release();
        onDestroy();
    }

    public void setTokenAwardedToolBarHandler(TokenAwardedToolBarHandler handler) {
        this.toolBarHandler = handler;
    }

    /**
     * Coins start fully transparent and the white box invisible. The box is shown only when its
     * scale animator starts.
     */
    public void hideInitially() {
        for (BaseTokenAwardCoin coin : getBaseCoins()) {
            coin.setAlpha(0);
        }

        getBaseStarkyBackGround().hidePhaseTwoStars();
        getWhiteBox().setVisibility(INVISIBLE);
    }

    public void startDelayed(long delay) {
        // Schedules startCoinRain on the main thread, which still needs workerHandler to exist
        // when it runs.
        mainHandler.postDelayed(this::startCoinRain, delay);
    }

    /**
     * Creates six fade-outs, one for each star index 0 to 5, all with the same duration. Index 1
     * gets duration/3 as its second value and the others duration/4, so 1000 ms gives 333 and 250.
     */
    public void animateStarkyBackground(long animationTime) {
        ObjectAnimator animator1 = getBaseStarkyBackGround().
                createStarFadeOut(animationTime,
                        animationTime / 4, 0);

        animators.add(animator1);

        ObjectAnimator animator2 = getBaseStarkyBackGround().
                createStarFadeOut(animationTime,
                        animationTime / 3, 1);

        animators.add(animator2);

        ObjectAnimator animator3 = getBaseStarkyBackGround().
                createStarFadeOut(animationTime,
                        animationTime / 4, 2);

        animators.add(animator3);

        ObjectAnimator animator4 = getBaseStarkyBackGround().
                createStarFadeOut(animationTime,
                        animationTime / 4, 3);

        animators.add(animator4);

        ObjectAnimator animator5 = getBaseStarkyBackGround().
                createStarFadeOut(animationTime,
                        animationTime / 4, 4);

        animators.add(animator5);

        ObjectAnimator animator6 = getBaseStarkyBackGround().
                createStarFadeOut(animationTime,
                        animationTime / 4, 5);

        animators.add(animator6);

        animator1.start();
        animator2.start();
        animator3.start();
        animator4.start();
        animator5.start();
        animator6.start();
    }

    public void updateCenter(int width, int height) {
        // Integer halves, so odd sizes round down: 1081x1921 gives (540, 960).
        this.center = new Point(width / 2, height / 2);
    }

    private Rect getAnimationRange() {
        // The screen bounds of this view; location (0, 120) and size 1080x1800 give Rect(0, 120,
        // 1080, 1920).
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

    /**
     * Static accessors let the anonymous listeners reach the listener field and the private range.
     */
    public static InitListener getInitListener(BaseTokenAwardAnimation baseTokenAwardAnimation) {
        return baseTokenAwardAnimation.initListener;
    }

    public static Rect getAnimationRangeOf(BaseTokenAwardAnimation baseTokenAwardAnimation) {
        return baseTokenAwardAnimation.getAnimationRange();
    }

    /**
     * Collects 44 drawable ids, coin_shower0001 through coin_shower0044 with four-digit zero
     * padding. The cast throws ClassCastException for any other ResourceHandler type.
     */
    private List<Integer> getCoinRainImages() {
        List<Integer> abc = new ArrayList<>();
        for (int i = 1; i <= 44; i++) {
            abc.add(((ResourceHandlerImpl) resourceHandler).getDrawableId("coin_shower" + String.format("%04d", i)));
        }

        return abc;
    }

    public void setExtraSize(int extraWidth, int extraHeight) {
        this.extraWidth = extraWidth;
        this.extraHeight = extraHeight;
        // Forces a layout pass, so the waiting scaling listener runs again with the new extras.
        requestLayout();
    }

    /**
     * Logs the call, returns null without binding when the library is reported disabled, and
     * otherwise times ButterKnife.bind. Without binding, both containers stay null.
     */
    public static Unbinder bindButterKnifeViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * Follows the same pattern for a debug log on the given tree; nothing is logged when the
     * library is disabled.
     */
    public static void logTreeMessage(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    /**
     * Returns null when the library is disabled; otherwise returns Timber.tag(tag), with the call
     * timed.
     */
    public static Timber.Tree timberTag(String tag) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.tag(tag);
        instance.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        return tree;
    }

    /**
     * Returns null when the library is disabled; otherwise returns Timber.asTree(), the tree that
     * forwards to every planted tree.
     */
    public static Timber.Tree getTimberRootTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }

    /**
     * Receives coin-rain progress; startCoinRain reports 1172 out of 1804.
     */
    public interface TokenAwardedToolBarHandler {
        void onProgress(long progress, long max);
    }

}
