/*
 * A button that scales up when touched down and scales back when the touch is lifted or cancelled,
 * and can take a font from the assets folder. Every constructor calls setup. Setup shrinks the
 * button, installs the default animations and reads the typeface_name attribute. The setters can
 * replace either animation after construction.
 */
package pch.apps.libraries.ui.widgets.animations

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatButton
import pch.apps.libraries.ui.R

class AnimatedButton : AppCompatButton {
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // A disabled button plays no animation but still hands the event to the superclass.
    if (isEnabled) {
      when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> startAnimation(pressAnimation)
        MotionEvent.ACTION_CANCEL,
        MotionEvent.ACTION_UP -> startAnimation(releaseAnimation)
        else -> {
          // Do nothing
        }
      }
    }

    // Touches are always passed to the base button, so click handling still runs.
    return super.onTouchEvent(event)
  }

  /** Animation played when the button is pressed. */
  private var pressAnimation: Animation? = null

  fun setPressAnimation(press: Animation) {
    pressAnimation = press
  }

  /** Animation played when the button is released or the touch is cancelled. */
  private var releaseAnimation: Animation? = null

  fun setReleaseAnimation(release: Animation) {
    releaseAnimation = release
  }

  constructor(context: Context) : super(context) {
    setup(null)
  }

  /**
   * Using buttonStyle as the default style makes the button look like a regular button.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs, androidx.appcompat.R.attr.buttonStyle) {
    setup(attrs)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    setup(attrs)
  }

  private fun setup(attrs: AttributeSet?) {
    // The resting scale is 0.8 and the scale animations multiply it, so at its peak the button
    // reaches 0.8 × 1.2 = 0.96 of its full size.
    scaleX = 0.8f
    scaleY = 0.8f

    pressAnimation = AnimationFactory.createPressAnimation(1.2f)

    releaseAnimation = AnimationFactory.createReleaseAnimation(this, 1.2f)

    // Set a custom font
    var typefaceName: String? = null
    if (attrs != null) {
      val a = context.obtainStyledAttributes(
        attrs,
        R.styleable.UITypefacedTextView, 0, 0
      )
      // The finally block recycles the TypedArray even if reading the attribute throws.
      try {
        typefaceName = a.getString(R.styleable.UITypefacedTextView_typeface_name)
      } finally {
        a.recycle()
      }
    }

    setTypefaceName(typefaceName)
  }

  /**
   * Sets the font on the TextView
   *
   * @param assetName The name of the font found in the assets folder
   */
  fun setTypefaceName(assetName: String?) {
    // A null or empty name leaves the current typeface as it is.
    if (!TextUtils.isEmpty(assetName)) {
      setTypeface(Typeface.createFromAsset(context.assets, assetName))
    }
  }
}
