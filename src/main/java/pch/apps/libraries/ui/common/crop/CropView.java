package pch.apps.libraries.ui.common.crop;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A view that renders itself into an offscreen bitmap and reports it to one observer, so that a
 * parent can cut it out of its own background.
 */
public interface CropView {

    void setBackground(Drawable background);

    void setBackgroundColor(int color);

    void setBackgroundResource(int resId);

    void setBitmapToCropObserver(Function1<? super Bitmap, Unit> onBitmapUpdate);

    /** Only the setter is part of the contract; this lets Kotlin callers assign it as a property. */
    default Function1<? super Bitmap, Unit> getBitmapToCropObserver() {
        return null;
    }
}
