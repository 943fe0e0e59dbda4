package pch.apps.libraries.ui.common

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import pch.apps.libraries.ui.R

/**
 * A TextView whose font is read from the assets folder, named by the typeface_name attribute or
 * set with setTypeface(assetName).
 */
open class TypefacedTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
{
    init
    {
        if (attrs != null)
        {
            val a = context.obtainStyledAttributes(attrs, R.styleable.UITypefacedTextView, 0, 0)
            try
            {
                setTypeface(a.getString(R.styleable.UITypefacedTextView_typeface_name))
            }
            finally
            {
                a.recycle()
            }
        }
    }

    /**
     * @param assetName path of the font in the assets folder; null or empty keeps the current font
     */
    fun setTypeface(assetName: String?)
    {
        if (!TextUtils.isEmpty(assetName))
        {
            typeface = Typeface.createFromAsset(context.assets, assetName)
        }
    }
}
