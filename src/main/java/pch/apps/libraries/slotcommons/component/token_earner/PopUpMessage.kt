/*
 * A LinearLayout that inflates the token-earner pop-up, fills its title and body from formatted
 * string resources, and builds 100 ms show and hide animators that callers must start themselves.
 * The show animator fades and scales the view up from nothing and makes it visible. The hide
 * animator reverses that and leaves the view invisible.
 */
package pch.apps.libraries.slotcommons.component.token_earner

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.popup_component_token_earner.view.*
import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.ui.utils.StringUtils

/**
 * View: Pop-up con items de earned tokens
 */
class PopUpMessage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this view as root puts the layout's children inside it, which lets the
        // synthetic messageTitle and messageText references below resolve.
        View.inflate(context, R.layout.popup_component_token_earner, this)
        // In the layout editor preview, the pop-up is drawn half transparent.
        if (isInEditMode){
            alpha = 0.5f
        }
    }

    fun setMessage(price: String, tokens: String) {
        // The price fills the title resource and the token count fills the body resource.
        messageTitle.text = StringUtils.getFormattedHtml(context, R.string.component_token_earner_popup_title, price)
        messageText.text = StringUtils.getFormattedHtml(context, R.string.component_token_earner_popup_text, tokens)
    }

    fun getShowAnimation(): Animator {
        val alpha = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
        val sX = ObjectAnimator.ofFloat(this, View.SCALE_X, 0f, 1f)
        val sY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0f, 1f)
        val animatorSet = AnimatorSet()
        // Each separate play call adds an animator with no ordering, so the fade and both scales
        // run together.
        animatorSet.play(alpha)
        animatorSet.play(sX)
        animatorSet.play(sY)
        animatorSet.duration = 100

        // The pop-up grows slowly at first and fastest at the end.
        animatorSet.interpolator = AccelerateInterpolator()
        animatorSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Visibility changes only once the set starts. At that moment alpha and scale are
                // 0, so the view appears without a flash.
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

        })
        return animatorSet
    }

    fun getHideAnimation(): Animator {
        val alpha = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f)
        val sX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 0f)
        val sY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.play(alpha)
        animatorSet.play(sX)
        animatorSet.play(sY)
        animatorSet.duration = 100

        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                // INVISIBLE keeps the pop-up's layout space reserved for the next show.
                visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

        })
        return animatorSet
    }
}
