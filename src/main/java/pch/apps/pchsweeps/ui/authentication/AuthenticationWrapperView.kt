/*
 * Hosts a sign-in view and a registration form view side by side and swaps between them by sliding
 * and fading, driven by the two header buttons. createFormView must run first: it picks the form
 * from the user's current and required permissions, stores the navigation callback and places the
 * form. showForm and setSignInVisible then animate the swap, toggle which button is enabled,
 * update the header's ad preferences from state saved by setHeaderState and report the shown
 * screen's class name. Started animators are kept so they can be cancelled on detach.
 */
package pch.apps.pchsweeps.ui.authentication

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.Collections

import kotlinx.android.synthetic.main.layout_authentication_wrapper.view.*

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase

class AuthenticationWrapperView : ConstraintLayout {
    /**
     * Set only by createFormView. showForm dereferences it with !!, so a sign-up click before a
     * non-null form was created throws.
     */
    private var formView: FormView? = null
    private var navigationListener: ((screenName: String) -> Unit)? = null
    /**
     * Read only by showForm for the header's ad preferences; headerRaised plays the same role for
     * setSignInVisible.
     */
    private var headerSelected: Boolean = false
    private var headerRaised: Boolean = false

    /**
     * Synchronized so cancelAnimations can iterate and clear it under the list's own lock.
     * Finished animators stay in it until then.
     */
    private val animators = Collections.synchronizedList(mutableListOf<Animator>())


    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews()
    }

     private fun setFormView(formView: FormView?) {
        formView?.let {
            innerFormView.addView(it)
        }
    }

    /**
     * Listeners are removed before cancel so the end callbacks, which hide a view, do not run for
     * a cancelled swap.
     */
    fun cancelAnimations( ) {
        synchronized(animators) {
            animators.forEach {
                it.removeAllListeners()
                it.cancel()
            }
            animators.clear()
        }
    }

    fun initViews() {
        inflate(context, R.layout.layout_authentication_wrapper, this)

        btnSignUp.setOnClickListener { showForm() }
        btnSignIn.setOnClickListener { setSignInVisible() }
    }

    fun showForm() {
        val animatorSet = AnimatorSet()
        // The form slides from one full width past the left edge to the start guideline while
        // sign-in moves from the start to the end guideline; both fade at the same time.
        val o1 = ObjectAnimator.ofFloat(
            innerFormView, View.X, -1f * innerFormView.width,
            guidelineStart.x
        )
        val o2 =
            ObjectAnimator.ofFloat(signInView, View.X, guidelineStart.x, guidelineEnd.x)

        val o3 = ObjectAnimator.ofFloat(innerFormView, View.ALPHA, 0f, 1f)
        val o4 = ObjectAnimator.ofFloat(signInView, View.ALPHA, 1f, 0f)

        with(animatorSet) {
            interpolator = AccelerateInterpolator()
            playTogether(o3, o4, o1, o2)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    signInView.visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                // The form is made visible at the start so it shows during the slide; sign-in is
                // hidden only at the end so its fade-out stays visible.
                override fun onAnimationStart(animator: Animator) {
                    innerFormView.visibility = View.VISIBLE
                    btnSignUp.isEnabled = false
                    btnSignIn.isEnabled = true
                }
            })
        }
        animators.add(animatorSet)
        animatorSet.start()

        headerView.setAdPreferencesVisible(headerSelected)
        navigationListener?.invoke(formView!!.javaClass.name)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    fun setOnForgotPasswordListener(listener: (email : String) -> Unit) =
      signInView.setOnForgotPasswordListener(listener)

    /**
     * Mirrors showForm. With animate false the end positions, visibilities and button states are
     * applied at once and email is ignored. With animate true, email is filled into sign-in when
     * the animation starts.
     */
    fun setSignInVisible(
        animate: Boolean = true,
        email: String? = null
    ) {
        if (animate) {
            val animatorSet = AnimatorSet()

            val o1 =
                ObjectAnimator.ofFloat(signInView, View.X, guidelineEnd.x, guidelineStart.x)
            val o2 =
                ObjectAnimator.ofFloat(
                    innerFormView, View.X, guidelineStart.x, -1f * innerFormView.width
                )

            val o3 = ObjectAnimator.ofFloat(signInView, View.ALPHA, 0f, 1f)
            val o4 = ObjectAnimator.ofFloat(innerFormView, View.ALPHA, 1f, 0f)

            with(animatorSet) {
                interpolator = AccelerateInterpolator()
                playTogether(o3, o4, o1, o2)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {

                    }

                    override fun onAnimationEnd(animator: Animator) {
                        innerFormView.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationStart(animator: Animator) {
                        signInView.visibility = View.VISIBLE

                        email?.let { signInView.setEmail(it) }
                        btnSignUp.isEnabled = true
                        btnSignIn.isEnabled = false
                    }
                })
            }

            animators.add(animatorSet)
            animatorSet.start()
        } else {
            signInView.x = guidelineStart.x
            innerFormView.x = -1f * innerFormView.width
            signInView.visibility = View.VISIBLE
            innerFormView.visibility = View.INVISIBLE
            btnSignUp.isEnabled = true
            btnSignIn.isEnabled = false
        }
        // Reports the sign-in screen even when createFormView calls this to lay out the starting
        // state.
        headerView.setAdPreferencesVisible(headerRaised)
        navigationListener?.invoke(SignInView::class.java.name)
    }

    fun createFormView(
        currentUserPermission: UserTypePermission,
        requiredPermission: UserTypePermission,
        animate: Boolean,
        isFirstStepOfTwo: Boolean,
        navigationListener: ((screenName: String) -> Unit)?,
        source: RegistrationEventsUseCase.EventSource
    ): FormView? {
        this.navigationListener = navigationListener

        // Guests asked for a mini registration get the mini-reg-plus form, whose sign-in request
        // opens sign-in with the given email. Mini-registered users get the upgrade form, and any
        // other current permission yields null. Full-registration requirements get the full form
        // whatever the current permission. Any other requirement also yields null, and then
        // nothing below runs.
        formView = when (requiredPermission) {
            UserTypePermission.MINI_REG, UserTypePermission.MINI_REG_PLUS -> {
                when (currentUserPermission) {
                    UserTypePermission.GUEST -> MiniRegPlusFormView(context).apply {
                        this.isFirstStepOfTwo = isFirstStepOfTwo
                        this.signInRequiredObserver = {
                            this@AuthenticationWrapperView.setSignInVisible(true, it)
                        }
                        this.source = source
                    }
                    UserTypePermission.MINI_REG -> MiniRegPlusUpgradeFormView(context).apply {
                        this.isFirstStepOfTwo = isFirstStepOfTwo
                        this.source = source
                    }
                    else -> null
                }
            }
            UserTypePermission.FULL_REG_SILVER, UserTypePermission.FULL_REG_GOLD, UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO -> {
                FullRegistrationFormView(context).apply { this.source = source }
            }
            else -> null
        }

        formView?.let {
            // With animate, sign-in is snapped into place so a later showForm can slide the form
            // in. Without it, sign-in is parked at the end guideline and the buttons are set as if
            // the form were already shown.
            if (animate) {
                setSignInVisible(false)
            } else {
                signInView.x = guidelineEnd.x

                btnSignUp.isEnabled = false
                btnSignIn.isEnabled = true

                this.navigationListener?.invoke(formView!!.javaClass.name)
            }
            setFormView(it)
        }

        return formView
    }

    /**
     * Takes effect only on the next showForm or setSignInVisible call.
     */
    fun setHeaderState(selected: Boolean, raised: Boolean) {
        headerRaised = raised
        headerSelected = selected
    }
}
