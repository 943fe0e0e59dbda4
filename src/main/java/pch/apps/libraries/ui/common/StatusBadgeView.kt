/*
 * Shows a badge image with a glowing circle and user initials, inflated from a layout. It offers
 * value animators for the flip scale, glow alpha, padding and overall alpha. Construction sizes
 * the inner badge container, optionally from the innerSize attribute. setUpBadge fills in the
 * image, tint, initials and content description from UserBadgeData. Each animator writes to the
 * views in its own update listener, so callers only need to start the returned animator.
 */
package pch.apps.libraries.ui.common

import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import pch.apps.libraries.ui.R
import kotlin.math.cos

open class StatusBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The last padding applied by setCustomPadding, in pixels.
     */
    var paddingPx: Float = 0f
    var innerHeight : Int = 0
    var innerWidth : Int = 0

    init {
        View.inflate(context, R.layout.view_status_badge, this)
        applyTypeface()

        // When no layout params are set, height falls back to MATCH_PARENT and width to
        // WRAP_CONTENT.
        val params = layoutParams
        innerHeight = params?.height ?: LayoutParams.MATCH_PARENT
        innerWidth = params?.width ?: LayoutParams.WRAP_CONTENT

        attrs?.let {
            val a = context.theme.obtainStyledAttributes(it, R.styleable.UIStatusBadgeView, 0, 0)
            try {
                // A non-zero innerSize makes the container square. For example, 48dp sets both
                // sides to that size in pixels. A value of 0 keeps the sizes chosen above.
                val innerSize = a.getDimensionPixelSize(R.styleable.UIStatusBadgeView_innerSize, 0)
                if (innerSize != 0) {
                    innerHeight = innerSize
                    innerWidth = innerSize
                }
            } finally {
                a.recycle()
            }
        }
        // The cast requires badgeContainer's params to be RelativeLayout params. Assigning them
        // back applies the new size.
        val containerParams = getBadgeContainer().layoutParams as RelativeLayout.LayoutParams
        containerParams.height = innerHeight
        containerParams.width = innerWidth
        getBadgeContainer().layoutParams = containerParams
        gravity = Gravity.CENTER
    }

    /**
     * This is open for subclasses, but applyTypeface calls it from init. An override therefore
     * runs before the subclass's own fields are initialised.
     */
    open fun getTextFontSize(): Int {
        return resources.getDimensionPixelSize(R.dimen.view_32dp)
    }

    fun getBadge() = findViewById<ImageView>(R.id.ivBadge)

    fun getBadgeContainer() = findViewById<RelativeLayout>(R.id.badgeContainer)

    fun getGlowingCircle() = findViewById<ImageView>(R.id.glowingCircle)

    /**
     * Loads the font asset named by a string resource on each call. It then sets that font and a
     * pixel text size on the initials.
     */
    fun applyTypeface() {
        val typeface = Typeface.createFromAsset(
            context.assets,
            context.getString(R.string.fonts_open_sans_bold)
        )
        findViewById<TextView>(R.id.tvUserInitials).typeface = typeface
        findViewById<TextView>(R.id.tvUserInitials).setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextFontSize().toFloat())
    }

    /**
     * The animated value is an angle in degrees, and scaleX is set to its cosine. From 0 to 90 the
     * view narrows to zero width. From 90 to 180 it widens again mirrored, reaching -1.
     */
    fun createScaleXAnimator(start: Float, end: Float, duration: Int): ValueAnimator {
        val animator = ValueAnimator.ofObject(FloatEvaluator(), start, end)
        animator.duration = duration.toLong()
        animator.addUpdateListener { valueAnimator ->
            val scale = valueAnimator.animatedValue as Float
            scaleX = cos(Math.toRadians(scale.toDouble())).toFloat()
        }
        return animator
    }

    /**
     * Animates only the glow circle's alpha, leaving the badge and the initials unchanged.
     */
    fun createGlowAnimator(start: Float, end: Float, duration: Int): ValueAnimator {
        val animator = ValueAnimator.ofObject(FloatEvaluator(), start, end)
        animator.duration = duration.toLong()
        animator.addUpdateListener { valueAnimator ->
            val alpha = valueAnimator.animatedValue as Float
            getGlowingCircle().alpha = alpha
        }
        return animator
    }

    fun createPaddingAnimator(start: Float, end: Float, duration: Int): ValueAnimator {
        val animator = ValueAnimator.ofObject(FloatEvaluator(), start, end)
        animator.duration = duration.toLong()
        animator.addUpdateListener { valueAnimator ->
            val v = valueAnimator.animatedValue as Float
            setCustomPadding(v)
        }
        return animator
    }

    /**
     * Applies the same padding to all four sides of both the badge and glow images. The float is
     * truncated, so 12.7 becomes 12 px.
     */
    fun setCustomPadding(padding: Float) {
        paddingPx = padding
        val p = paddingPx.toInt()
        getBadge().setPadding(p, p, p, p)
        getGlowingCircle().setPadding(p, p, p, p)
    }

    /**
     * Does nothing when data is null or its resourceId is 0. A levelColor of 0 clears the badge
     * tint instead of applying one.
     */
    open fun setUpBadge(data: UserBadgeData?) {
        if (data != null && data.resourceId != 0) {
            getBadge().setImageResource(data.resourceId)
            if (data.levelColor != 0) {
                getBadge().setColorFilter(data.levelColor, PorterDuff.Mode.SRC_IN)
            } else {
                getBadge().colorFilter = null
            }
            if (data.userInitials.isNotEmpty()) {
                findViewById<TextView>(R.id.tvUserInitials).text = data.userInitials
            } else findViewById<TextView>(R.id.tvUserInitials).text = ""
            // The glow circle is always tinted white, whatever the level color is.
            getGlowingCircle().setColorFilter(Color.WHITE)
            contentDescription = data.badgeStatusName
        }
    }

    /**
     * Fades this whole view, including the badge, the glow and the initials.
     */
    fun createAlphaAnimator(start: Float, end: Float, duration: Int): ValueAnimator {
        val animator = ValueAnimator.ofObject(FloatEvaluator(), start, end)
        animator.duration = duration.toLong()
        animator.addUpdateListener { valueAnimator ->
            val alpha = valueAnimator.animatedValue as Float
            this.alpha = alpha
        }
        return animator
    }

    /**
     * Animates any view and float property by name. With a single value, the animation starts from
     * the property's current value.
     */
    fun createPropertyAnimator(imageView: View, propertyName: String, value: Float, duration: Int): ValueAnimator {
        val anim = ObjectAnimator.ofFloat(imageView, propertyName, value)
        anim.duration = duration.toLong()
        return anim
    }
}
