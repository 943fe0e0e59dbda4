/*
 * Wraps an AppCompatSpinner with a floating hint: the init block inflates include_spinner into
 * this layout and reads the hint text from XML, and `setup` installs a SpinnerAdapter plus a
 * selection listener. The first selection past position 0 recolors the chosen text, slides and
 * shrinks the hint, and clears any error highlight. `setHighlighted` toggles that red error look.
 * The two getters read the inner spinner's current selection.
 */
package pch.apps.pchsweeps.ui.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.SpinnerItem
import pch.apps.pchsweeps.ui.authentication.SpinnerAdapter

class MaterialDesignSpinner @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Only set when XML attributes are given; reading it on a view built without attrs throws.
     */
    lateinit var hint: CharSequence

    init {
        LayoutInflater.from(context).inflate(R.layout.include_spinner, this, true)

        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialDesignSpinner, 0, 0)
            // Takes the first styleable attribute as a string resource id, falling back to
            // R.string.empty when it is absent.
            hint = resources.getText(attributes.getResourceId(0, R.string.empty))
            val tvHint = findViewById<TextView>(R.id.tvHint)!!
            tvHint.text = hint
            attributes.recycle()
        }
    }

    val selectedItemCode: String
        get() {
            val spinnerAppCompatSpinner = findViewById<AppCompatSpinner>(R.id.inputSpinner)!!
            // The item is cast to SpinnerItem, so `setup` must have installed an adapter of
            // SpinnerItems. With no adapter the item is null and the cast throws.
            return (spinnerAppCompatSpinner.getItemAtPosition(spinnerAppCompatSpinner.selectedItemPosition)
                    as SpinnerItem)
                    .code

        }

    val selectedPosition: Int
        get() {
            return findViewById<AppCompatSpinner>(R.id.inputSpinner)!!.selectedItemPosition
        }

    fun setHighlighted(isHighlighted: Boolean) {
        if (isHighlighted) {
            findViewById<LinearLayout>(R.id.spinnerContainer)!!.background = ContextCompat.getDrawable(context, R.drawable.spinner_bkgd_red)
            findViewById<TextView>(R.id.tvHint)!!.setTextColor(ContextCompat.getColor(context, R.color.error_red))
        } else {
            findViewById<LinearLayout>(R.id.spinnerContainer)!!.background = ContextCompat.getDrawable(context, R.drawable.spinner_bkgd)
            findViewById<TextView>(R.id.tvHint)!!.setTextColor(ContextCompat.getColor(context, R.color.gray))
        }
    }

    fun setup(valuesList: List<SpinnerItem>) {
        val adapter = SpinnerAdapter(context, valuesList)
        val spinnerAppCompatSpinner = findViewById<AppCompatSpinner>(R.id.inputSpinner)!!
        spinnerAppCompatSpinner.adapter = adapter

        // Captured by the listener and shared across its calls, so the hint animates once per
        // `setup` call; each `setup` starts a new flag.
        var hasAnimated = false
        spinnerAppCompatSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                // Position 0 is skipped: it neither recolors nor animates.
                if (position != 0) {
                    val textView = selectedItemView!!.findViewById<TextView>(R.id.textAutoCompleteItem)!!
                    textView.setTextColor(Color.BLACK)
                    if (!hasAnimated) {
                        val translate = TranslateAnimation(
                                0f, 0f,  // new start x and end x.
                                0f, resources.getDimension(R.dimen.space_large)) // new start y and end y.
                        val scale = ScaleAnimation(
                                1f, 0.9f, // start and end width scale
                                0f, 0.9f  // start and end height scale
                        )
                        // `true` makes the scale and translate share one interpolator. `fillAfter`
                        // keeps the hint at its moved, 0.9-scaled state after the 100 ms run.
                        val animation = AnimationSet(true)
                        animation.addAnimation(scale)
                        animation.addAnimation(translate)
                        animation.fillAfter = true
                        animation.duration = 100
                        findViewById<TextView>(R.id.tvHint)!!.startAnimation(animation)
                        hasAnimated = true
                        // A valid choice clears the red error look.
                        setHighlighted(false)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }
}
