/*
 * Builds and animates a completion panel. populate reads text, image, colour and action fields
 * from an Action. It either fills the headline, subtext, background image and up to two buttons,
 * or marks the whole panel hidden and gone. The hidden flag it sets controls show and animateIn,
 * so populate must run first: show reveals the panel at once, while animateIn grows it from zero
 * height with an overshoot and reveals the divider at the end. A button click passes that button's
 * action path to the OnButtonClickListener given to populate, and ButterKnife binding and Picasso
 * loading go through static wrappers that log, time and can switch off each library.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Map;

import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.app_load.Action;

public class WallCompleteLayout extends LinearLayout {

    public TextView headline;
    public TextView subtext;
    public ImageView bottomBackground;
    public AnimatedButton actionButton;
    public AnimatedButton secondaryButton;
    public TextView separator;
    public View divider;

    /**
     * Last animator started by animateIn; cancelAnimation detaches its listeners.
     */
    public ValueAnimator animator;
    /**
     * Receives the action path of the button that was clicked. The button listeners read this
     * field at click time, so the listener from the latest populate call is the one used.
     */
    public OnButtonClickListener clickListener;
    /**
     * Set by populate when the primary button lacks an action or text; while true, show and
     * animateIn do nothing.
     */
    public boolean hidden;

    public WallCompleteLayout(Context context) {
        this(context, null);
    }

    public WallCompleteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallCompleteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflates the children directly into this layout, so bindViews must follow to set the
        // view fields before populate uses them.
        inflate(getContext(), R.layout.wall_complete_layout_00d6, this);
        bindViews(this, this);
    }

    public void populate(Action action, final String baseUrl, Map<String, String> extraData, OnButtonClickListener clickListener) {
        this.clickListener = clickListener;

        // The panel exists only for the primary button: both its action and its text must be
        // non-empty, otherwise nothing else is filled in and the panel stays gone.
        boolean hasButton = !TextUtils.isEmpty(action.getSubscreenCompleteButtonAction()) && !TextUtils.isEmpty(action.getSubscreenCompleteButtonText());
        if (!hasButton) {
            hidden = true;
            setVisibility(GONE);
            return;
        }

        hidden = false;

        if (TextUtils.isEmpty(action.getSubscreenCompleteHeadline())) {
            headline.setVisibility(GONE);
        } else {
            headline.setVisibility(VISIBLE);
            // Sizes the headline icon to the measured text height once layout is done
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Example: a measured headline height of 40 px gives round(40 × 0.65) = 26, so
                    // a 26 × 26 px icon sits left of the text.
                    Drawable leftDrawable = ContextCompat.getDrawable(getContext(), R.drawable.wall_complete_layout_03ff);
                    int height = headline.getMeasuredHeight();
                    int iconSize = Math.round(height * 0.65f);
                    leftDrawable.setBounds(0, 0, iconSize, iconSize);
                    headline.setCompoundDrawables(leftDrawable, null, null, null);
                    // Removing itself after the first pass means the icon is built once instead of
                    // on every later layout.
                    headline.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            };
            headline.getViewTreeObserver().addOnGlobalLayoutListener(listener);

            headline.setText(action.getSubscreenCompleteHeadline());
        }

        if (TextUtils.isEmpty(action.getSubscreenCompleteSubtext())) {
            subtext.setVisibility(GONE);
        } else {
            // Placeholders in the subtext are filled from extraData before the HTML is converted.
            Spannable spannable = StringUtils.INSTANCE.applyKeyMaps(action.getSubscreenCompleteSubtext(), extraData);
            // Spacing is a looser 1.5× only when there is no secondary button text; with a second
            // button the subtext keeps normal spacing.
            if (TextUtils.isEmpty(action.getSubscreenCompleteSecondaryButtonText())) {
                subtext.setLineSpacing(0f, 1.5f);
            } else {
                subtext.setLineSpacing(0f, 1f);
            }

            subtext.setVisibility(VISIBLE);
            // toString keeps only the substituted characters, and styling is then applied by
            // htmlToSpanned.
            subtext.setText(StringUtils.INSTANCE.htmlToSpanned(spannable.toString()));
        }

        if (TextUtils.isEmpty(action.getSubscreenCompleteImageUrl())) {
            bottomBackground.setVisibility(GONE);
        } else {
            // The image URL is baseUrl with the action's image path appended, and it is loaded
            // with NO_CACHE and no extra policies, so no copy from Picasso's memory cache is used.
            requestInto(requestMemoryPolicy(picassoLoad(picassoWith(getContext()),
                    SdkCallBridge.newBuilder(baseUrl).append(action.getSubscreenCompleteImageUrl()).toString()),
                    noCacheMemoryPolicy(), new MemoryPolicy[0]),
                    bottomBackground, new Callback() {
                @Override
                public void onSuccess() {
                    // Once the image is shown, the secondary button is raised so it draws above
                    // it. On error the image view is left as it is.
                    secondaryButton.bringToFront();
                }

                @Override
                public void onError() {
                }
            });
        }

        // The primary button always passes setupButton's check here, because populate has already
        // returned when its action or text is empty.
        setupButton(actionButton, action.getSubscreenCompleteButtonAction(), action.getSubscreenCompleteButtonText(),
                action.getSubscreenCompleteButtonTextColor(), action.getSubscreenCompleteButtonBorderColor(), action.getSubscreenCompleteButtonBackgroundColor());

        setupButton(secondaryButton, action.getSubscreenCompleteSecondaryButtonAction(), action.getSubscreenCompleteSecondaryButtonText(),
                action.getSubscreenCompleteSecondaryButtonTextColor(), action.getSubscreenCompleteSecondaryButtonBorderColor(), action.getSubscreenCompleteSecondaryButtonBackgroundColor());

        // The separator copies the secondary button's visibility, so it shows only when a second
        // button is shown.
        separator.setVisibility(secondaryButton.getVisibility());
    }

    /**
     * Hides the button when actionPath or buttonText is empty. Otherwise it sets the text and text
     * colour, sends clicks to clickListener with actionPath, and restyles the background.
     * textColor must then be a string Color.parseColor accepts, such as "#FF0000", and the border
     * and background colours are applied only when they are non-empty.
     */
    public final void setupButton(AnimatedButton button, final String actionPath, String buttonText, String textColor, String borderColor, String bgColor) {
        if (TextUtils.isEmpty(actionPath) || TextUtils.isEmpty(buttonText)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(VISIBLE);
            button.setText(buttonText);
            button.setTextColor(Color.parseColor(textColor));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onButtonClicked(actionPath);
                }
            });

            // The background must be a GradientDrawable, and mutate gives this button its own
            // drawable state so the recolouring does not carry over to other views that share the
            // same background resource.
            GradientDrawable drawable = (GradientDrawable) button.getBackground().mutate();
            if (!TextUtils.isEmpty(borderColor)) {
                drawable.setStroke(getResources().getDimensionPixelSize(R.dimen.validate_email_view_0162), Color.parseColor(borderColor));
            }
            if (!TextUtils.isEmpty(bgColor)) {
                drawable.setColor(Color.parseColor(bgColor));
            }
        }
    }

    /**
     * Reveals the panel and its divider at once without animation; it has no effect after populate
     * has hidden the panel.
     */
    public void show() {
        if (!hidden) {
            divider.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }
    }

    /**
     * Grows the panel from zero height, overshoots it by overshoot, then settles at the measured
     * height, so the view must already be measured. Example: measured height 200 px and overshoot
     * 30 px give height 0 → 230 → 200, translationY 200 → -30 → 0, and a duration of round(200 ×
     * 0.8) = 160 ms.
     */
    public void animateIn() {
        if (!hidden) {
            // Captured once before the first frame, so every frame's translation is measured
            // against the full height and not against the shrinking layout height.
            final int measuredHeight = getMeasuredHeight();
            int overshoot = getContext().getResources().getDimensionPixelSize(R.dimen.wall_complete_layout_0413);

            animator = ValueAnimator.ofInt(0, measuredHeight + overshoot, measuredHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer animatedValue = (Integer) animation.getAnimatedValue();
                    // Setting the layout height each frame and calling requestLayout resizes the
                    // panel. A translation of measuredHeight minus the current value shifts it
                    // down by the part not yet grown, so its bottom edge stays in place while it
                    // grows upward.
                    WallCompleteLayout.this.getLayoutParams().height = animatedValue;
                    WallCompleteLayout.this.setTranslationY(measuredHeight - animatedValue);
                    WallCompleteLayout.this.requestLayout();
                }
            });
            animator.setDuration(Math.round(measuredHeight * 0.8)).setInterpolator(new AccelerateInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The divider appears only when the panel has finished growing.
                    divider.setVisibility(VISIBLE);
                    cancelAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelAnimation();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            // Made visible before starting, so the first frames at small heights are laid out and
            // drawn.
            setVisibility(VISIBLE);
            animator.start();
        }
    }

    /**
     * Removes every listener from the last animator, so any further frames no longer resize the
     * panel. clearAnimation acts on the view's Animation, not on this ValueAnimator. Before any
     * animateIn call, only clearAnimation runs.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
        }
        clearAnimation();
    }

    public long getDuration() {
        // Uses the same formula as animateIn, so a measured height of 200 px gives 160 ms. It
        // reads the current measured height, so it returns 0 before the view is first measured.
        return Math.round(getMeasuredHeight() * 0.8);
    }

    // The helpers below route library calls through SafeDK, which can disable and time each SDK.

    public static Unbinder bindViews(Object target, View source) {
        // When ButterKnife is switched off this returns null without binding, and every view field
        // stays null. Otherwise ButterKnife.bind creates the matching _ViewBinding class, and that
        // call is timed.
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

    public static RequestCreator picassoLoad(Picasso picasso, String path) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        // Returns null when Picasso is switched off; otherwise returns the timed result of loading
        // path.
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator creator = picasso.load(path);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        return creator;
    }

    public static Picasso picassoWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        // Returns null when Picasso is switched off; otherwise returns Picasso's shared instance
        // from Picasso.with.
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        Picasso picasso = Picasso.with(context);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return picasso;
    }

    public static void requestInto(RequestCreator creator, ImageView target, Callback callback) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;Lcom/squareup/picasso/Callback;)V");
        // When Picasso is switched off no request is made and callback is never called, so the
        // image view keeps its current content.
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;Lcom/squareup/picasso/Callback;)V");
        creator.into(target, callback);
        instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;Lcom/squareup/picasso/Callback;)V");
    }

    public static RequestCreator requestMemoryPolicy(RequestCreator creator, MemoryPolicy policy,
            MemoryPolicy[] additional) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->memoryPolicy(Lcom/squareup/picasso/MemoryPolicy;[Lcom/squareup/picasso/MemoryPolicy;)Lcom/squareup/picasso/RequestCreator;");
        // Returns null when Picasso is switched off; otherwise returns the creator with the
        // policies applied.
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->memoryPolicy(Lcom/squareup/picasso/MemoryPolicy;[Lcom/squareup/picasso/MemoryPolicy;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator result = creator.memoryPolicy(policy, additional);
        instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->memoryPolicy(Lcom/squareup/picasso/MemoryPolicy;[Lcom/squareup/picasso/MemoryPolicy;)Lcom/squareup/picasso/RequestCreator;");
        return result;
    }

    public static MemoryPolicy noCacheMemoryPolicy() {
        Logger.d("Picasso|SafeDK: SField> Lcom/squareup/picasso/MemoryPolicy;->NO_CACHE:Lcom/squareup/picasso/MemoryPolicy;");
        // When Picasso is switched off this returns an empty object generated by DexBridge in
        // place of NO_CACHE.
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return (MemoryPolicy) DexBridge.generateEmptyObject("Lcom/squareup/picasso/MemoryPolicy;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/MemoryPolicy;->NO_CACHE:Lcom/squareup/picasso/MemoryPolicy;");
        MemoryPolicy policy = MemoryPolicy.NO_CACHE;
        instance.stopMeasure("Lcom/squareup/picasso/MemoryPolicy;->NO_CACHE:Lcom/squareup/picasso/MemoryPolicy;");
        return policy;
    }

    /**
     * The host implements this to handle a button's action path; it is called once for each click
     * on a visible button.
     */
    public interface OnButtonClickListener {
        void onButtonClicked(String action);
    }
}
