/*
 * Picasso transformation that redraws a bitmap with all four corners rounded to the given radius,
 * in canvas pixels.
 */
package pch.apps.pchsweeps.ui.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.sdk.bridge.SdkCallBridge;

import com.squareup.picasso.Transformation;

public class RoundedCornersTransformation implements Transformation {

    public float radius;

    public RoundedCornersTransformation(float radius) {
        this.radius = radius;
    }

    @Override
    public String key() {
        // The cache key includes this object's hashCode(), not the radius.
        return SdkCallBridge.newBuilder( "rounded_corners_").append(hashCode()).toString();
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // Keeps the source's config, and falls back to ARGB_8888 when getConfig() returns null.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);

        // createBitmap always yields a new bitmap here, so the source is recycled and cannot be
        // drawn afterwards.
        if (source != output) {
            source.recycle();
        }

        return output;
    }
}
