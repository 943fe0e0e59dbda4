package pch.apps.pchsweeps.ui.authentication

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.robinhood.ticker.TickerUtils
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.common.PchFormTextInputLayout

abstract class FormView: ConstraintLayout {
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs : AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs : AttributeSet?, defStyle : Int) : super(context!!, attrs, defStyle)

    abstract fun onFormReady()

    /**
     * Called when the dialog holding the form is cancelled; the form keeps nothing of what was
     * entered, so there is nothing to save.
     */
    open fun cancelSaveWithCheckbox() {}

    // Checks every visible input layout and flags the required ones that are left blank
    open fun validate(): Boolean {
        // Only direct children are checked. A layout nested inside another ViewGroup is never
        // validated.
        val inputLayouts = (0 until childCount)
                .map { index ->
                    getChildAt(index)
                }
                .filter { child ->
                    child is PchFormTextInputLayout
                }
                .map { child ->
                    child as PchFormTextInputLayout
                }
                .filter { inputLayout ->
                    inputLayout.visibility == View.VISIBLE
                }
        // Every field is still checked after the first failure, so all blank required fields show
        // their error at once.
        var isValid = true
        inputLayouts.map { inputLayout ->
            if (inputLayout.isRequired() && TickerUtils.getTextInputText(inputLayout).isBlank()) {
                inputLayout.error = context.getString(R.string.string_error_input_layout_required)
                isValid = false
            } else {
                // Hidden layouts never reach here, so an error set before they were hidden stays
                // on them.
                inputLayout.error = null
            }
            inputLayout.clearFocus()
        }
        return isValid
    }
}
