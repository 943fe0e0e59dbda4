/*
 * Turns an HTML string into styled text where each link, instead of opening its URL, calls a
 * callback with its index. `buildHtmlText` parses the HTML in legacy mode and hands every URLSpan
 * to `applyLinkSpan`, which implementers may override.
 */
package pch.apps.pchsweeps.ui.common

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

interface HtmlTextUtils {
    fun buildHtmlText(html: String, callback: ((Int) -> Unit)?): SpannableStringBuilder {
        val strBuilder = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        val urls = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)

        // Indexes follow the order `getSpans` returns. With two links the callback gets 0 or 1,
        // and a null callback makes taps do nothing.
        urls.forEachIndexed { i, span ->
            applyLinkSpan(strBuilder, span, i, callback)
        }

        return strBuilder
    }

    fun applyLinkSpan(strBuilder: SpannableStringBuilder, span: URLSpan, linkIndex: Int, callback: ((Int) -> Unit)?) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        strBuilder.removeSpan(span)

        // Reports the index of the tapped link instead of opening its URL
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callback?.invoke(linkIndex)
            }
        }
        strBuilder.setSpan(clickable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
