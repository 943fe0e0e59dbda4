/*
 * Provides the processing screen as a ShadowBox subclass, supplying its content layout id and
 * corner color through overrides. showPrize loads the prize image with Picasso and fills the name
 * and entries text. A looping fade on the in-progress label is built on first start and cancelled
 * on stop; WinnersInfoBox.setCurrentScreen drives both. The Picasso calls go through timed static
 * wrappers that do nothing when DexBridge reports Picasso disabled.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import pch.apps.pchsweeps.R;

public class WinnersProcessing extends ShadowBox {
    /**
     * These views are filled by WinnersProcessing_ViewBinding.
     */
    public TextView entriesText;
    public TextView prizeText;
    public ImageView prizeImage;
    public TextView inProgress;

    /**
     * Built on the first startProgressAnimation and reused on later starts.
     */
    public ObjectAnimator progressAnimator;
    public int cachedIndex = -1;

    public WinnersProcessing(Context context) {
        this(context, null);
    }

    public WinnersProcessing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WinnersProcessing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showPrize(final String prizeImageUrl, final String prizeName, final String entries){
        cachedIndex = cachedIndex;
        // The chain picassoWith → picassoLoad(url) → loadInto(prizeImage) runs the load. When
        // Picasso is disabled, picassoLoad returns null and loadInto returns before touching it.
        loadInto(picassoLoad(picassoWith(getContext()), prizeImageUrl), prizeImage);
        prizeText.setText(prizeName);
        // The entries value is passed as the format argument of the daily_prizes_entries string.
        entriesText.setText(getResources().getString(R.string.daily_prizes_entries, entries));
    }

    public void startProgressAnimation(){
        if(progressAnimator == null) {
            // Alpha is 1 at cycle fraction 0 and 0 at fraction 0.75, with the fraction first
            // passed through the decelerate interpolator. With the 1500 ms duration, the label
            // reaches 0 before each cycle ends.
            PropertyValuesHolder fadeOut = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.75f, 0f));

            progressAnimator = ObjectAnimator.ofPropertyValuesHolder(inProgress, fadeOut);
            progressAnimator.setInterpolator(new DecelerateInterpolator());
            progressAnimator.setDuration(1500);
            // Repeats without end until stopProgressAnimation cancels it.
            progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        progressAnimator.start();
    }
    public void stopProgressAnimation(){
        if(progressAnimator != null){
            // cancel stops the animator where it is, so the label keeps its alpha at that moment.
            progressAnimator.cancel();
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.layout_winners_processing;
    }

    @Override
    public int getCornerColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.pink_contrast;
    }
    // Timed Picasso calls; skipped when the SDK is disabled
    public static RequestCreator picassoLoad(Picasso picasso, String str) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        // When Picasso is disabled, this returns null without building a request.
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.squareup.picasso", "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator load = picasso.load(str);
        StartTimeStats.getInstance().stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        return load;
    }

    public static Picasso picassoWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.squareup.picasso", "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        // Picasso.with returns the shared Picasso instance for the context.
        Picasso with = Picasso.with(context);
        StartTimeStats.getInstance().stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return with;
    }

    public static void loadInto(RequestCreator requestCreator, ImageView imageView) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        // When Picasso is disabled, this returns before using requestCreator, which picassoLoad
        // gave back as null in that case.
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.squareup.picasso", "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        requestCreator.into(imageView);
        StartTimeStats.getInstance().stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
    }
}
