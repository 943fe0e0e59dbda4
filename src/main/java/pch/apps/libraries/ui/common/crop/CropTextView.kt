/*
 * Puts the background and the rendered text into an offscreen ARGB bitmap that an observer
 * receives after each draw, and leaves the canvas passed to onDraw untouched. onLayout rebuilds
 * the offscreen and background bitmaps when the size changes. onDraw clears the bitmap, lays the
 * background in, then lets the text view draw into the offscreen canvas. The background setters
 * store their values and force that rebuild through the cached width.
 */
package pch.apps.libraries.ui.common.crop

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import androidx.core.widget.TextViewCompat
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class CropTextView : AppCompatTextView, CropView {

    private var cropCanvas: Canvas? = null
    private var cropBitmap: Bitmap? = null

    /**
     * These fields shadow the inherited width and height here, which is why the real size is read
     * with getWidth() and getHeight().
     */
    private var width = 0
    private var height = 0

    private var backgroundDrawable: Drawable? = null
    private var backgroundBitmap: Bitmap? = null
    private var backgroundColor: Int? = null

    private var observer: (Bitmap) -> Unit = {}

    /**
     * Uniform autosizing scales the text to the view bounds, which are also the offscreen bitmap's
     * size; setWillNotDraw(false) keeps onDraw, the only place the observer is fed, running.
     */
    constructor(context: Context) : super(context) { setWillNotDraw(false); TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM) }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) { setWillNotDraw(false); TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM) }
    constructor(context: Context, attributeSet: AttributeSet?, defStyleInt: Int) : super(context, attributeSet, defStyleInt) { setWillNotDraw(false); TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM) }

    override fun onDraw(canvas: Canvas) {
        // Draw background bitmap into crop canvas
        cropCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // The CLEAR above wipes the last frame, and the background is laid in before the text so
        // the text ends up on top.
        backgroundBitmap?.let { cropCanvas?.drawBitmap(it, 0f, 0f, null) }

        // Draw view normally into crop canvas
        cropCanvas ?.let { super.onDraw(it) }

        // Report crop bitmap to observer
        cropBitmap ?.let { observer(it) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A rebuild happens only for a nonzero size that differs from the cached one, for example
        // 300x80 after 300x60; createBitmap rejects zero sizes.
        if (getWidth() > 0 && getHeight() > 0 && (width != getWidth() || height != getHeight()))
        {
            // Set new width and height
            width = getWidth()
            height = getHeight()

            // Create new crop bitmap and canvas
            cropBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
            cropCanvas = cropBitmap?.let { Canvas(it).apply { drawColor(Color.TRANSPARENT) } }

            // Create new background bitmap and draw the background into it.
            backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
            backgroundBitmap?.let {
                Canvas(it).run {
                    // A null color means a transparent fill; the drawable, rasterized at the view
                    // size, is drawn on top.
                    if (backgroundColor != null) drawColor(backgroundColor!!) else drawColor(Color.TRANSPARENT)
                    backgroundDrawable ?.run { toBitmap(width, height, Bitmap.Config.ARGB_8888).let { backgroundBitmap -> this@run.run { drawBitmap(backgroundBitmap,0f, 0f, null) } } }
                }
            }

            // Triggers onDraw so the observer gets a bitmap at the new size.
            invalidate()
        } //invoke draw view
    }

    // ----------------------------------------------
    // IMPLEMENT CROP VIEW
    // ----------------------------------------------
    // width = 0 has the next layout draw the new background into its bitmap.
    override fun setBackground(background: Drawable?){ backgroundDrawable = background; width = 0; requestLayout() }
    override fun setBackgroundColor(color: Int) { backgroundColor = color; width = 0; requestLayout() }
    override fun setBackgroundResource(resId: Int) { backgroundDrawable = ContextCompat.getDrawable(context, resId); width = 0; requestLayout() }
    /**
     * The observer is fed the existing bitmap immediately, if a layout has already produced one.
     */
    override fun setBitmapToCropObserver(onBitmapUpdate: (Bitmap) -> Unit) { this.observer = onBitmapUpdate; cropBitmap ?.let { onBitmapUpdate(it) } }
}
