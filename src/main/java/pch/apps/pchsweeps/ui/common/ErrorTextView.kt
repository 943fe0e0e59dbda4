/*
 * Shows error text built from HTML whose links report their index to a callback instead of opening
 * a URL. `setHtmlText` installs the text and LinkMovementMethod so taps reach those spans, and
 * `clear` empties and hides the view. Both overrides pass straight through to the HtmlTextUtils
 * defaults.
 */
package pch.apps.pchsweeps.ui.common

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class ErrorTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs), HtmlTextUtils {

    override fun buildHtmlText(html: String, callback: ((Int) -> Unit)?): SpannableStringBuilder {
        val strBuilder = super.buildHtmlText(html, callback)

        return strBuilder
    }

    fun setHtmlText(html: String, callback: ((Int) -> Unit)?) {
        text = buildHtmlText(html, callback)
        setLinkTextColor(Color.BLUE)
        maxLines = Int.MAX_VALUE
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun applyLinkSpan(strBuilder: SpannableStringBuilder, span: URLSpan, linkIndex: Int, callback: ((Int) -> Unit)?) {
        super.applyLinkSpan(strBuilder, span, linkIndex, callback)
    }

    fun clear(){
        text = ""
        // GONE also frees the space the view took in its layout.
        visibility = View.GONE
    }
}
