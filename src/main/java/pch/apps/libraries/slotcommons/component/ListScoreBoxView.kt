/*
 * Shows a numbered list of name and score rows inside a BoxTitledView. createContent supplies an
 * empty vertical LinearLayout, and each addItem call appends one horizontal row built from text
 * views that createTextView styles alike. Rows are numbered from itemCount, which grows by one per
 * call and which clearItems leaves untouched. findView caches child lookups by id in a lazily
 * created map.
 */
package pch.apps.libraries.slotcommons.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.ui.utils.StringUtils

class ListScoreBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BoxTitledView(context, attrs, defStyleAttr) {
    var itemCount: Int = 0

    var listLayout: LinearLayout? = null

    private val textColor: Int

    init {
        initView()
        // createTextView reads this color for every row, so it must be set before any item is
        // added; createContent does not use it.
        this.textColor = ContextCompat.getColor(context, R.color.slots_machine_gray)
    }

    override fun createContent(attrs: AttributeSet?): View? {
        listLayout = LinearLayout(context)

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        listLayout?.layoutParams = layoutParams
        listLayout?.orientation = LinearLayout.VERTICAL

        val padding = resources.getDimensionPixelOffset(R.dimen.view_2dp)
        val verticalPadding = resources.getDimensionPixelOffset(R.dimen.view_5dp)
        listLayout?.setPadding(padding, verticalPadding, padding, verticalPadding)

        return listLayout
    }

    fun clearItems() {
        // Removes the rows but keeps itemCount, so after three items and a clear, the next added
        // row is numbered 4.
        listLayout?.removeAllViews()
    }

    fun addItem(name: String, score: String) {
        // Counted before the name check, so a row with an empty name still uses up a number while
        // showing nothing.
        itemCount++

        val itemLayout = LinearLayout(context)
        val itemLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        itemLayout.layoutParams = itemLayoutParams
        itemLayout.orientation = LinearLayout.HORIZONTAL

        val padding = resources.getDimensionPixelOffset(R.dimen.view_1dp)
        itemLayout.setPadding(padding, 0, padding, 0)

        if (!TextUtils.isEmpty(name)) {
            val indexView = createTextView("$itemCount. ")
            itemLayout.addView(indexView)

            // Names are shortened by StringUtils.ellipsize with a limit of 10.
            val nameView = createTextView(StringUtils.ellipsize(name, 10, false))
            itemLayout.addView(nameView)

            val winAmountView = createTextView(score)
            // The cast holds because createTextView sets LinearLayout params. Zero width with
            // weight 1 lets the score take all the width left after the index and name, and right
            // gravity lines the scores up at the row's right edge.
            var lpView = winAmountView.layoutParams as LinearLayout.LayoutParams
            lpView.width = 0
            lpView.weight = 1f
            winAmountView.layoutParams = lpView
            winAmountView.gravity = Gravity.RIGHT

            itemLayout.addView(winAmountView)
        }

        listLayout?.addView(itemLayout)
    }

    fun createTextView(item: String): TextView {
        val textView = TextView(context)

        val itemLayoutViewParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.layoutParams = itemLayoutViewParams
        textView.setTextColor(this.textColor)
        val textSize = resources.getDimension(R.dimen.slot_machine_component_box_titled_list_text)
        textView.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        // getDimension already returns pixels, so the size is applied in px units to avoid scaling
        // it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        textView.text = item

        return textView
    }

    fun findView(id: Int): View? {
        // Lookups that find no view are stored as null and tried again on the next call.
        var view: View? = if (viewCache == null) null else viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            if (viewCache == null) {
                viewCache = HashMap<Int, View?>()
            }

            viewCache!![id] = view
        }

        return view
    }

    @SuppressLint("UseSparseArrays")
    private var viewCache: HashMap<Int, View?>? = null
}
