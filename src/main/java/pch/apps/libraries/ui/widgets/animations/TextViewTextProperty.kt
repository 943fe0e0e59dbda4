/*
 * Exposes a TextView's text as a String property named "text", with one lazily created shared
 * instance returned by getInstance.
 */
package pch.apps.libraries.ui.widgets.animations

import android.util.Property
import android.widget.TextView

class TextViewTextProperty private constructor(): Property<TextView, String>(String::class.java, "text") {

    companion object {
        private var instance: TextViewTextProperty? = null
        fun getInstance(): TextViewTextProperty {
            if (instance == null)
                instance = TextViewTextProperty()
            return instance!!
        }
    }

    /**
     * Converting the CharSequence with toString drops any styling spans, so only the plain
     * characters are read.
     */
    override fun get(textView: TextView): String {
        return textView.text.toString()
    }

    override fun set(textView: TextView, value: String) {
        textView.text = value
    }
}
