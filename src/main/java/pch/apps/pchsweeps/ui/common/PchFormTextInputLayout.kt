/*
 * Extends the Material text input layout into a form field that puts an error icon at the end of
 * its edit text while an error is set, keeps the error label to one ellipsized line unless the
 * field is focused or the error holds HTML links, and can act as a date picker. Styled attributes
 * read in init choose the icon, the required flag and date mode. The focus listener and input type
 * are set in a posted block. errorLabel is assigned only in setErrorEnabled(true), so the methods
 * that use it depend on that having run.
 */
package pch.apps.pchsweeps.ui.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.ibotta.android.support.pickerdialogs.SupportedDatePickerDialog
import com.robinhood.ticker.TickerUtils
import java.util.Calendar
import java.util.Date
import pch.apps.pchsweeps.R

class PchFormTextInputLayout(
    context: Context,
    attrs: AttributeSet?
) : TextInputLayout(context, attrs, com.google.android.material.R.attr.textInputStyle),
    HtmlTextUtils {

    /**
     * Its bounds are set to its intrinsic size in init because setCompoundDrawables draws a
     * drawable at its existing bounds.
     */
    private var errorIcon: Drawable? = null
    private var required = false
    private var datePickerEnabled = false

    private lateinit var errorLabel: TextView

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.PchFormTextInputLayout, 0, 0).apply {
            try {
                // Falls back to a bundled icon when the attribute is absent; required defaults to
                // true and date mode to false.
                val errorIconRes = getResourceId(R.styleable.PchFormTextInputLayout_formErrorIcon, R.drawable.pch_form_text_input_layout_0214)
                datePickerEnabled = getBoolean(R.styleable.PchFormTextInputLayout_formIsDatePicker, false)
                required = getBoolean(R.styleable.PchFormTextInputLayout_formRequired, true)
                // The !! throws during construction if the icon resource cannot be loaded.
                errorIcon = ContextCompat.getDrawable(context, errorIconRes)!!.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }
            } finally {
                // Recycled in finally so the typed array is released even if reading an attribute
                // throws.
                recycle()
            }
        }

        // Deferred with post so the child edit text can be looked up; this listener replaces any
        // focus listener set on it earlier.
        post {
            editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!error.isNullOrEmpty()) {
                    // A focused field shows the whole error, and losing focus shrinks it back to
                    // one line.
                    errorLabel.maxLines = if (hasFocus) Int.MAX_VALUE else 1
                }
                if (hasFocus && datePickerEnabled) {
                    // An empty field opens the picker on today's date, otherwise on the date
                    // already entered.
                    val (year, month, day) = if (TickerUtils.getTextInputText(this@PchFormTextInputLayout).isEmpty()) {
                        Calendar.getInstance().let {
                            Triple(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH))
                        }
                    } else {
                        // The field holds the date as month/day/year
                        with(TickerUtils.getTextInputText(this@PchFormTextInputLayout).split("/")) {
                            // For "03/15/2020" the parts are ["03","15","2020"], giving year 2020,
                            // month 2 (Calendar months start at 0) and day 15.
                            Triple(get(2).toInt(), get(0).toInt() - 1, get(1).toInt())
                        }
                    }
                    SupportedDatePickerDialog(
                        context, R.style.pch_form_text_input_layout_0103,
                        SupportedDatePickerDialog.OnDateSetListener { _, _, _, _ -> },
                        year, month, day
                    ).apply {
                        // Caps the picker at the current moment, so no future date can be picked.
                        datePicker.maxDate = Date().time
                        setOnCancelListener {
                            // Clearing focus on cancel lets the next focus open the picker again.
                            clearFocus()
                        }
                        show()
                    }
                }
            }
            if (datePickerEnabled) {
                // TYPE_NULL keeps the soft keyboard from opening, so the date field is not typed
                // into.
                editText?.inputType = InputType.TYPE_NULL
            }
        }

    }

    fun clearError() {
        // Skips the super call when no error is set.
        if (error != null) {
            error = null
        }
    }

    fun isRequired(): Boolean {
        return required
    }

    /**
     * Any non-null error, even an empty one, shows the icon in the end slot; null clears all four
     * compound drawables.
     */
    override fun setError(error: CharSequence?) {
        super.setError(error)
        if (error != null) {
            editText?.setCompoundDrawables(null, null, errorIcon, null)
        } else {
            editText?.setCompoundDrawables(null, null, null, null)
        }
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        if (!enabled) {
            return
        }
        try {
            // The label is looked up by the Material error view id after super has enabled it; a
            // failure is only printed and leaves errorLabel unassigned.
            errorLabel = findViewById(R.id.textinput_error)
            errorLabel.maxLines = 1
            errorLabel.ellipsize = TextUtils.TruncateAt.END
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setNormalError(error: CharSequence?) {
        setError(error)
        // Returns the label to one line after setErrorWithHtml allowed unlimited lines.
        errorLabel.maxLines = 1
    }

    fun setRequired(required: Boolean) {
        this.required = required
    }

    override fun applyLinkSpan(
        strBuilder: SpannableStringBuilder,
        span: URLSpan,
        flags: Int,
        linkClickedListener: ((Int) -> Unit)?) {
        // super<HtmlTextUtils> names the interface explicitly, since the class inherits from both
        // TextInputLayout and HtmlTextUtils.
        super<HtmlTextUtils>.applyLinkSpan(strBuilder, span, flags, linkClickedListener)
    }

    override fun buildHtmlText(html: String, linkClickedListener: ((Int) -> Unit)?): SpannableStringBuilder {
        return super<HtmlTextUtils>.buildHtmlText(html, linkClickedListener)
    }

    fun setErrorWithHtml(error: CharSequence?, linkClickedListener: ((Int) -> Unit)?) {
        // The plain error is set first so the icon appears, and the label text is then replaced
        // with link spans from buildHtmlText.
        setError(error)
        errorLabel.text = buildHtmlText(error.toString(), linkClickedListener)
        errorLabel.setLinkTextColor(Color.BLUE)
        errorLabel.maxLines = Int.MAX_VALUE
        // LinkMovementMethod makes the link spans respond to taps.
        errorLabel.movementMethod = LinkMovementMethod.getInstance()
    }
}
