/*
 * A WebView that declares itself a text editor, so the input method framework treats it as able to
 * take typed input and may show the soft keyboard for it.
 */
package pch.apps.libraries.ui.widgets.dialogs

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class EditableWebView: WebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onCheckIsTextEditor(): Boolean {
        return true
    }
}
