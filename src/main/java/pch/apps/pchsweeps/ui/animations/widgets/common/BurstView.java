/*
 * Shows a burst made of three stacked images and builds an animator that cross-fades them. The
 * constructor reads two styled attributes, inflates the layout and binds the three image fields.
 * It then picks the images: the stock drawables for the red style, or copies turned 90 degrees for
 * any other style value. createAnimatorSet picks the three-image or the two-image fade from
 * animationType, then applies one duration and one delay to the whole set, so the fields must be
 * bound before it is called.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class BurstView extends FrameLayout {

    public ImageView mImageView1;
    public ImageView mImageView2;
    public ImageView mImageView3;

    /**
     * createAnimatorSet treats any value other than TYPE_NORMAL as simple, while the constructor
     * hides the second image only for TYPE_SIMPLE itself.
     */
    public int animationType = TYPE_NORMAL;
    /**
     * Only COLOR_RED is defined; every other value takes the rotated-drawable branch in the
     * constructor.
     */
    public int imageStyle = COLOR_RED;
    public static final int COLOR_RED = 0;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SIMPLE = 1;


    public BurstView(Context context) {
        this(context, null);
    }

    public BurstView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BurstView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //Load attributes
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.BurstView, 0, 0);

            try {
                // A missing attribute keeps the field's default.
                animationType = a.getInt(R.styleable.BurstView_burstAnimationType, animationType);
                imageStyle = a.getInt(R.styleable.BurstView_burstImageStyle, imageStyle);
            } finally {
                a.recycle();
            }
        }

        //Setup view
        inflate(getContext(), R.layout.layout_burst, this);
        // Fills mImageView1 to mImageView3 from the inflated layout, so it must come after inflate
        // and before the image setup below.
        bindMeasured(this, this);

        //Configure images
        if (animationType == TYPE_SIMPLE)
            mImageView2.setVisibility(INVISIBLE);
        else
            mImageView2.setVisibility(VISIBLE);

        if (imageStyle == COLOR_RED) {
            mImageView1.setImageResource(R.drawable.red_burst_right_1);
            mImageView2.setImageResource(R.drawable.red_burst_right_2);
            mImageView3.setImageResource(R.drawable.red_burst_right_3);
        } else {
            mImageView1.setImageDrawable(loadRotatedDrawable(R.drawable.red_burst_right_1));
            mImageView2.setImageDrawable(loadRotatedDrawable(R.drawable.red_burst_right_2));
            mImageView3.setImageDrawable(loadRotatedDrawable(R.drawable.red_burst_right_3));
        }
    }

    /**
     * Decodes the resource, turns it 90 degrees clockwise and wraps the result, so a 100 by 40
     * source comes back 40 by 100. The matrix is not the identity, so createBitmap returns a new
     * bitmap, which lets the decoded source be recycled before returning.
     */
    public final Drawable loadRotatedDrawable(@DrawableRes int resourceId) {
        Bitmap source = BitmapFactory.decodeResource(getResources(), resourceId);
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        Matrix matrix = new Matrix();
        matrix.postRotate(90.0f);

        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
        source.recycle();
        return new BitmapDrawable(getResources(), rotated);
    }

    /**
     * AnimatorSet.setDuration pushes the same duration onto each child, so the keyframes below are
     * spread evenly across it; the delay applies once to the whole set.
     */
    public AnimatorSet createAnimatorSet(long duration, long delay) {
        AnimatorSet set = new AnimatorSet();
        if (animationType == TYPE_NORMAL)
            setupNormalAnimation(set);
        else
            setupSimpleAnimation(set);
        set.setDuration(duration);
        set.setStartDelay(delay);
        return set;
    }

    public void setupNormalAnimation(@NonNull AnimatorSet set) {
        // Five keyframes split the duration into quarters. With 1000 ms, image 1 is opaque until
        // 250 and gone by 500. Image 2 fades in by 250 and out by 750. Image 3 fades in between
        // 250 and 500 and out by 1000.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mImageView1, View.ALPHA, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mImageView2, View.ALPHA, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(mImageView3, View.ALPHA, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f);
        set.playTogether(anim1, anim2, anim3);
    }

    public void setupSimpleAnimation(@NonNull AnimatorSet set) {
        // Nine keyframes give eight equal steps. With 800 ms, image 1 ramps to full at 300 and
        // back to zero at 600. Image 3 starts rising at 300, peaks at 0.7 around 500 and is gone
        // at 800. Image 2 is not animated here.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mImageView1, View.ALPHA, 0.0f, 0.3f, 0.7f, 1.0f, 0.7f, 0.3f, 0.0f, 0.0f, 0.0f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(mImageView3, View.ALPHA, 0.0f, 0.0f, 0.0f, 0.0f, 0.3f, 0.7f, 0.5f, 0.3f, 0.0f);
        set.playTogether(anim1, anim3);
    }

    // Binds the views only when the SDK is enabled, measuring the call time.
    public static Unbinder bindMeasured(Object target, View source) {
        // The call is logged before the enabled check, so it is logged even when binding is
        // skipped and null is returned.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        startTimeStats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
