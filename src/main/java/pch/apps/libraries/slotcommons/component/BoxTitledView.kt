/*
 * Lays out a titled box: it inflates a shared layout, puts a subclass-built content view into its
 * content frame, then fills and sizes the title and subtitle from XML attributes or dimension
 * resources. Subclasses call initView from their constructors; after that, setTitle and
 * setSubtitle hide their text view when given empty or null text. showTodayOnlyLabel sizes and
 * shows a label image and changes the subtitle background. setSubtitle reads the label flag when
 * it picks the subtitle's top margin, so the label must be shown before the subtitle is set for
 * the label margin to apply. On its first changed layout, the content frame's height is matched to
 * how this box itself is sized.
 */
package pch.apps.libraries.slotcommons.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import pch.apps.libraries.slotcommons.R

/**
 * attrs is kept as a field so that initView, which runs later from the subclass constructor, can
 * pass it to createContent and read the styleable.
 */
abstract class BoxTitledView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Returns the view placed into the content frame; returning null leaves the frame empty. It
     * runs inside initView, so the subclass's own fields are already initialized.
     */
    abstract fun createContent(attrs: AttributeSet?): View?

    private var contentHeightAdjusted: Boolean = false

    /**
     * Read by setSubtitle to choose between labelHeaderMargin and headerMargin; initView resets it
     * to false.
     */
    private var todayOnlyLabel: Boolean = false

    private var headerMargin: Int = 0

    private var labelHeaderMargin: Int = 0

    /**
     * The four label dimensions are filled from attributes or their default resources only when
     * attrs is non-null. Otherwise they stay 0 until a caller sets them, and showTodayOnlyLabel
     * applies whatever they hold.
     */
    var todayOnlyWidth: Int = 0

    var todayOnlyHeight: Int = 0

    var todayOnlyMarginLeft: Int = 0

    var todayOnlyMarginTop: Int = 0

    // Called by subclasses from their constructors, once their own fields are set
    fun initView() {
        // Inflating into this view makes it the parent, so the ids looked up below are found among
        // its children.
        LayoutInflater.from(context).inflate(R.layout.slots_component_titled_box, this)
        val contentLayout = findViewById<FrameLayout>(R.id.content)
        createContent(attrs)?.let {
            contentLayout.addView(it)
        }
        var titleTextSize = 0
        var subtitleTextSize = 0
        var titleText = ""
        var subtitleText = ""

        todayOnlyLabel = false

        titleTextSize = resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_title)
        subtitleTextSize = resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_subtitle)

        headerMargin = resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_header_margin)
        labelHeaderMargin = resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_header_margin_label)
        // Each attribute falls back to the resource value already loaded, so a missing attribute
        // keeps the default. The typed array is recycled even if a read throws.
        attrs?.let {
            val array = context.obtainStyledAttributes(attrs, R.styleable.BoxTitledView, 0, 0)
            try {
                titleText = array.getString(R.styleable.BoxTitledView_titleText) ?: ""
                subtitleText = array.getString(R.styleable.BoxTitledView_subtitleText) ?: ""
                titleTextSize = array.getDimensionPixelSize(R.styleable.BoxTitledView_titleText_text_size, resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_title))
                subtitleTextSize = array.getDimensionPixelSize(R.styleable.BoxTitledView_subtitleText_text_size, resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_subtitle))
                headerMargin = array.getDimensionPixelSize(R.styleable.BoxTitledView_top_margin_subtitle, headerMargin)
                todayOnlyWidth = array.getDimensionPixelSize(R.styleable.BoxTitledView_todays_only_width, resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_today_only_default_size))
                todayOnlyHeight = array.getDimensionPixelSize(R.styleable.BoxTitledView_todays_only_height, resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_today_only_default_size))
                todayOnlyMarginLeft = array.getDimensionPixelSize(R.styleable.BoxTitledView_todays_only_marginLeft, resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_today_only_default_margin_left))
                todayOnlyMarginTop = array.getDimensionPixelSize(R.styleable.BoxTitledView_todays_only_marginTop, resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_today_only_default_margin_top))
            } finally {
                array.recycle()
            }
        }
        setTitle(titleText)
        // Sizes are already in pixels, so they are applied with COMPLEX_UNIT_PX to avoid scaling
        // them for density a second time.
        findViewById<TextView>(R.id.tvTitle).setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        setSubtitle(subtitleText)
        findViewById<TextView>(R.id.tvSubtitle).setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize.toFloat())
        // Lets children draw outside their own bounds.
        clipChildren = false
    }

    fun showTodayOnlyLabel() {
        todayOnlyLabel = true
        findViewById<ImageView>(R.id.redLabelImg).visibility = View.VISIBLE
        val params = findViewById<ImageView>(R.id.redLabelImg).layoutParams as RelativeLayout.LayoutParams
        params.height = todayOnlyHeight
        params.width = todayOnlyWidth
        // Only the left and top margins come from the fields; the right and bottom margins are set
        // to 0.
        params.setMargins(todayOnlyMarginLeft, todayOnlyMarginTop, 0, 0)
        findViewById<ImageView>(R.id.redLabelImg).layoutParams = params
        findViewById<TextView>(R.id.tvSubtitle).setBackgroundResource(R.drawable.box_item_today_only_label_background)
        findViewById<ImageView>(R.id.redLabelImg).requestLayout()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Both conditions are needed, so the adjustment runs once, on the first layout where the
        // bounds changed.
        if (changed && !contentHeightAdjusted) {
            val frameLayout = findViewById<FrameLayout>(R.id.content)
            // The content fills this view unless this view wraps its content
            val contentParams = (frameLayout.layoutParams as RelativeLayout.LayoutParams).apply {
                // layoutParams here is this box's own, not the frame's. With none set yet, the
                // method returns before setting the flag, so a later changed layout tries again.
                // For example, a box declared 200px high gives the frame MATCH_PARENT, while a
                // WRAP_CONTENT box leaves the frame WRAP_CONTENT.
                height = if (layoutParams != null) {
                    if (layoutParams.height != WRAP_CONTENT) MATCH_PARENT else WRAP_CONTENT
                } else {
                    return
                }
            }
            frameLayout.layoutParams = contentParams
            contentHeightAdjusted = true
        }
    }

    fun setSubtitle(text: String?) {
        findViewById<TextView>(R.id.tvSubtitle).text = text
        val marginParams = findViewById<TextView>(R.id.tvSubtitle).layoutParams as ViewGroup.MarginLayoutParams
        // A hidden subtitle also drops its top margin, so no gap remains under the title.
        if (TextUtils.isEmpty(text)) {
            findViewById<TextView>(R.id.tvSubtitle).visibility = View.GONE
            marginParams.topMargin = 0
        } else {
            findViewById<TextView>(R.id.tvSubtitle).visibility = View.VISIBLE
            // The flag is read at this moment; showing the label later does not recompute this
            // margin.
            marginParams.topMargin = if (todayOnlyLabel) labelHeaderMargin else headerMargin
        }
        findViewById<TextView>(R.id.tvSubtitle).layoutParams = marginParams
    }

    fun setTitle(text: String?) {
        findViewById<TextView>(R.id.tvTitle).text = text
        if (TextUtils.isEmpty(text)) {
            findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        }
    }
}
