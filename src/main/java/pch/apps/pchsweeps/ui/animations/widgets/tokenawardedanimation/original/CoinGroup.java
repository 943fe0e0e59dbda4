/*
 * Image view used for each coin pile; it sets center-crop scaling at construction and otherwise
 * draws as a plain image view.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class CoinGroup extends AppCompatImageView {
    public CoinGroup(Context context) {
        this(context, null);
    }

    public CoinGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Center-crop scales the image to cover the whole view while keeping its aspect ratio,
        // cropping whatever overflows.
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
