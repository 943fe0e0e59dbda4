/*
 * A countdown widget that shows hours, minutes and seconds in colored boxes, with optional labels
 * and colons, and tells a listener when the countdown ends and when chosen notification times are
 * reached. The init block inflates the layout, fills the styling fields from defaults and then
 * from XML attributes, and applies them through setupWidth and updateViews. configure builds a
 * notification list sorted from latest to earliest and starts an InitTimer. Once a second, the
 * timer passes splitTime output to updateDigits and asks collectTriggeredNotifications which times
 * to report. The timer and listener are shared between the view and its timer; cancelTimer, which
 * also runs on detach, stops the timer and drops the listener.
 */
package pch.apps.libraries.ui.widgets.clock_countdown

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pch.apps.libraries.ui.R
import pch.apps.libraries.ui.common.TypefacedTextView
import pch.apps.libraries.ui.widgets.animations.ArgbEvaluator
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * JvmOverloads generates the one-, two- and three-argument view constructors, so the widget can be
 * built in code or inflated from XML.
 */
class ClockCountdown @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
{
    /**
     * notificationTime is in seconds remaining. notified keeps an entry from being reported twice
     * during one countdown.
     */
    private class StatefulNotification(val notificationTime: Long, var notified: Boolean)

    /**
     * Holds the owning view and calls back into it on every tick and on finish, at
     * countDownInterval milliseconds apart.
     */
    private class InitTimer(private val clockCountdown: ClockCountdown, start: Long, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval)
    {
        override fun onFinish()
        {
            // CountDownTimer calls onFinish instead of a final onTick at zero, so the zero display
            // is written here.
            clockCountdown.updateDigits(clockCountdown.splitTime(0))

            // This resets every flag, including entries that configure marked as notified because
            // they lay beyond the total time.
            clockCountdown.notifications.forEach { l ->
                l.notified = false
            }
            clockCountdown.listener?.onTimerFinished()
        }

        override fun onTick(millisUntilFinished: Long)
        {
            clockCountdown.updateDigits(clockCountdown.splitTime(millisUntilFinished))
            // toSeconds truncates, so 4_999 ms becomes 4 s and a notification at 4 fires on that
            // tick.
            val time = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)

            // Entries are marked notified here even when no listener is set, so they will not be
            // reported later in the same run.
            val triggeredNotifications = clockCountdown.collectTriggeredNotifications(time)

            if (clockCountdown.listener != null && triggeredNotifications.isNotEmpty())
                triggeredNotifications.forEach { tim ->
                    Timber.tag(clockCountdown.tagName).d("Timer Notification Triggered for time: $tim")

                    clockCountdown.listener?.onNotification(tim)
                }
        }
    }

    /**
     * Receives events from the running countdown. Every callback goes through the nullable
     * listener field, so none fire after cancelTimer clears it.
     */
    interface OnClockTimerListener
    {
        fun onTimerFinished()


        // time is the notification entry's value in seconds, not the exact remaining milliseconds.
        fun onNotification(time: Long)

        // Receives the holder given through setParentHolder when the countdown is configured
        fun onParentHolderSet(parentHolder: RecyclerView.ViewHolder?)
    }

    /**
     * Handed to the listener in configure, so it has to be set before configure to reach it.
     */
    private var parentHolder: RecyclerView.ViewHolder? = null

    /**
     * configure cancels any earlier timer before it replaces this one, so at most one timer drives
     * the digits.
     */
    private var timer: CountDownTimer? = null

    /**
     * When this is null, ticks still update the digits but report nothing.
     */
    private var listener: OnClockTimerListener? = null
    /**
     * Kept sorted in descending order of time; collectTriggeredNotifications depends on that order
     * to stop early.
     */
    private var notifications = mutableListOf<StatefulNotification>()

    private val tagName = "GENERIC_COUNT_DOWN"

    // ClockCountdown specific stylable attributes
    var innerWidth = 0
        private set
    /**
     * This is the gap in pixels between boxes. setupWidth also uses it as the width of the colon
     * containers.
     */
    private var innerMargin = 0
    private var labelColor = 0
    private var numberColor = 0
    private var boxColor = 0
    /**
     * setupWidth sets box height to box width times this factor.
     */
    private var boxHeightFactor = 0f
    private var labelFontSize = 0f
    private var numberFontSize = 0f
    private var colonFontSize = 0f
    /**
     * Passed as the style argument of setTypeface, so it is a typeface style value, not a size.
     */
    private var labelFontStyle = 0
    private var numberTypefaceName: String
    private var showColons = false
    private var hoursLabel: String
    private var minutesLabel: String
    private var secondsLabel: String
    private var showLabels = false
    private var showHours = false
    private var singleDigitMinutes = false

    /**
     * These are the width shares for each box, set in setupWidth. A share of 0 hides that box's
     * label container.
     */
    private var hoursUnits = 0
    private var minutesUnits = 0
    private var secondsUnits = 0

    init
    {
        val inflater = LayoutInflater.from(context)

        // The layout is inflated with this view as root, so the findViewById calls below resolve
        // its children.
        val counterView = inflater.inflate(R.layout.clock_countdown, this)

        // Measure the inflated layout to get the real innerWidth of the element
        counterView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Set default values not being assigned otherwise from the xml styleable attributes
        innerWidth = counterView.measuredWidth
        innerMargin = resources.getDimensionPixelSize(R.dimen.view_2dp)
        labelColor = ContextCompat.getColor(context, R.color.black)
        numberColor = ContextCompat.getColor(context, R.color.white)
        boxColor = ContextCompat.getColor(context, R.color.clock_countdown_box_bg_gray)
        boxHeightFactor = 1.0f
        labelFontSize = resources.getDimensionPixelOffset(R.dimen.font_size_10sp).toFloat()
        numberFontSize = resources.getDimension(R.dimen.font_size_22sp)
        labelFontStyle = context.resources.getInteger(R.integer.font_style_normal)
        numberTypefaceName = context.getString(R.string.fonts_roboto_regular)
        showColons = false
        // The colon size copies the default number size before XML is read, so an XML number size
        // does not change the colon size.
        colonFontSize = numberFontSize
        hoursLabel = context.getString(R.string.clock_countdown_hours)
        minutesLabel = context.getString(R.string.clock_countdown_minutes)
        secondsLabel = context.getString(R.string.clock_countdown_seconds)
        showLabels = true
        showHours = true
        singleDigitMinutes = false

        if (attrs != null)
        {

            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ClockCountdown, 0, 0)
            try
            {
                // getLayoutDimension also accepts match_parent and wrap_content as negative
                // values; setupWidth does nothing unless innerWidth is positive.
                innerWidth = a.getLayoutDimension(R.styleable.ClockCountdown_innerWidth, innerWidth)

                innerMargin = a.getLayoutDimension(R.styleable.ClockCountdown_innerMargin, innerMargin)

                labelColor = a.getColor(R.styleable.ClockCountdown_color_labels, labelColor)
                numberColor = a.getColor(R.styleable.ClockCountdown_color_numbers, numberColor)
                boxColor = a.getColor(R.styleable.ClockCountdown_color_number_boxes, boxColor)

                boxHeightFactor = a.getFloat(R.styleable.ClockCountdown_box_height_factor, boxHeightFactor)

                labelFontSize = a.getDimension(R.styleable.ClockCountdown_font_size_labels, labelFontSize)
                numberFontSize = a.getDimension(R.styleable.ClockCountdown_font_size_numbers, numberFontSize)
                colonFontSize = a.getDimension(R.styleable.ClockCountdown_font_size_colons, colonFontSize)

                showColons = a.getBoolean(R.styleable.ClockCountdown_colons, showColons)

                labelFontStyle = a.getInt(R.styleable.ClockCountdown_font_style_labels, labelFontStyle)

                showLabels = a.getBoolean(R.styleable.ClockCountdown_show_labels, showLabels)
                showHours = a.getBoolean(R.styleable.ClockCountdown_show_hours, showHours)
                singleDigitMinutes = a.getBoolean(R.styleable.ClockCountdown_minutes_single_digit, singleDigitMinutes)

                var str = a.getString(R.styleable.ClockCountdown_hours_label)
                // A missing or empty attribute keeps the default label from resources.
                if (str != null && str.isNotEmpty()) hoursLabel = str

                str = a.getString(R.styleable.ClockCountdown_minutes_label)
                if (str != null && str.isNotEmpty()) minutesLabel = str

                str = a.getString(R.styleable.ClockCountdown_seconds_label)
                if (str != null && str.isNotEmpty()) secondsLabel = str

                str = a.getString(R.styleable.ClockCountdown_typeface_name_numbers)
                if (str != null && str.isNotEmpty()) numberTypefaceName = str

                setupWidth(false) // Do not override font sizes in case they are defined in xml
                // Without XML attributes, neither setupWidth nor updateViews runs here; styling
                // waits until setInnerWidth.
                updateViews()
            }
            finally
            {
                // The finally block releases the TypedArray even if reading an attribute throws.
                a.recycle()
            }
        }
    }

    /**
     * Splits innerWidth into boxes. Example: width 300, margin 4, hours shown: totalWidth 292,
     * boxWidth 97, boxHeight 97. The units are 2+2+2, so each unit is 48 px and each box is 96 px
     * wide. Without hours and with single-digit minutes: totalWidth 296, boxWidth 148, units
     * 0+1+2, unit 98 px, so minutes get 98 px and seconds 196 px.
     */
    private fun setupWidth(isReconfigure: Boolean)
    {
        if (innerWidth > 0)
        {
            val totalMargin = innerMargin * (if (showHours) 2 else 1)
            val totalWidth = innerWidth - totalMargin

            // This is integer division, so any leftover pixels are dropped.
            val boxWidth = totalWidth / if (showHours) 3 else 2
            val boxHeight = (boxWidth * boxHeightFactor).roundToInt()

            if (isReconfigure)
            {
                // Only on reconfiguration do font sizes follow the box height. A height of 97
                // gives labels 44 px and numbers 78 px, which replace any XML sizes.
                labelFontSize = (boxHeight * 0.45f).roundToInt().toFloat()
                numberFontSize = (boxHeight * 0.8f).roundToInt().toFloat()
            }

            // Each box gets a share of the width by its number of units
            hoursUnits = if (showHours) 2 else 0
            minutesUnits = if (!singleDigitMinutes) 2 else 1

            secondsUnits = 2

            val unitSizeInPixel = totalWidth / (hoursUnits + minutesUnits + secondsUnits)

            // When hours are hidden, the width is 0, so layoutBox hides the hours label container
            // instead of sizing it.
            layoutBox(hoursUnits * unitSizeInPixel, boxHeight, findViewById(R.id.rlHoursBox), findViewById(R.id.llHours))

            layoutBox(minutesUnits * unitSizeInPixel, boxHeight, findViewById(R.id.rlMinutesBox), findViewById(R.id.llMinutes))
            layoutBox(secondsUnits * unitSizeInPixel, boxHeight, findViewById(R.id.rlSecondsBox), findViewById(R.id.llSeconds))

            if (showHours)
            {
                // The hours colon container gets the margin width and box height; when hours are
                // hidden, it is removed from layout.
                val colonContainerParameters: ViewGroup.LayoutParams = findViewById<RelativeLayout>(R.id.hrsColonContainer).layoutParams
                colonContainerParameters.width = innerMargin
                colonContainerParameters.height = boxHeight
                findViewById<RelativeLayout>(R.id.hrsColonContainer).layoutParams = colonContainerParameters
            }
            else
                findViewById<RelativeLayout>(R.id.hrsColonContainer).visibility = View.GONE

            // The minutes colon container is sized whether or not colons are shown.
            val colonContainerParameters: ViewGroup.LayoutParams = findViewById<RelativeLayout>(R.id.minsColonContainer).layoutParams
            colonContainerParameters.width = innerMargin
            colonContainerParameters.height = boxHeight
            findViewById<RelativeLayout>(R.id.minsColonContainer).layoutParams = colonContainerParameters
        }
    }

    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        // Stops ticking once the view leaves the window and clears the listener, so no callbacks
        // reach a detached view.
        cancelTimer()
    }

    fun setParentHolder(parentHolder: RecyclerView.ViewHolder)
    {
        // This only stores the holder; it reaches the listener on the next configure call.
        this.parentHolder = parentHolder
    }

    private fun layoutBox(width: Int, height: Int, box: View, label: View)
    {
        // A zero width only sets the label container to GONE; the box view itself is left as it
        // is.
        if (width == 0)
        {
            label.visibility = View.GONE
        }
        else
        {
            // The width goes on the label container and the height on the box, matching the pairs
            // passed from setupWidth.
            val labelParameters = label.layoutParams
            labelParameters.width = width
            label.layoutParams = labelParameters
            val boxParameters = box.layoutParams
            boxParameters.height = height
            box.layoutParams = boxParameters
        }
    }

    /**
     * Sizes are applied as raw pixels because the font size fields hold pixel values from
     * getDimension or setupWidth.
     */
    private fun styleNumberView(view: TypefacedTextView, color: Int, size: Float)
    {
        view.setTextColor(color)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        view.includeFontPadding = false
        view.setTypeface(numberTypefaceName)
    }

    /**
     * setupWidth runs before updateViews, so font sizes recomputed on reconfiguration reach the
     * text views. invalidate and requestLayout then redraw and remeasure with the new sizes.
     */
    fun setInnerWidth(width: Int, isReconfiguration: Boolean)
    {
        innerWidth = width
        setupWidth(isReconfiguration)
        updateViews()

        invalidate()
        requestLayout()
    }

    /**
     * Copies the styling fields onto the child views. The hours views are only styled when
     * showHours is set.
     */
    fun updateViews()
    {
        if (showLabels)
        {
            if (showHours)
            {
                findViewById<TypefacedTextView>(R.id.tvHoursLabel).text = hoursLabel
                findViewById<TypefacedTextView>(R.id.tvHoursLabel).setTextColor(labelColor)
                findViewById<TypefacedTextView>(R.id.tvHoursLabel).setTextSize(TypedValue.COMPLEX_UNIT_PX, labelFontSize)

                // Keeps each label's current typeface and changes only its style.
                findViewById<TypefacedTextView>(R.id.tvHoursLabel).setTypeface(findViewById<TypefacedTextView>(R.id.tvHoursLabel).typeface, labelFontStyle)
            }

            findViewById<TypefacedTextView>(R.id.tvMinutesLabel).text = minutesLabel
            findViewById<TypefacedTextView>(R.id.tvMinutesLabel).setTextColor(labelColor)
            findViewById<TypefacedTextView>(R.id.tvMinutesLabel).setTextSize(TypedValue.COMPLEX_UNIT_PX, labelFontSize)
            findViewById<TypefacedTextView>(R.id.tvMinutesLabel).setTypeface(findViewById<TypefacedTextView>(R.id.tvMinutesLabel).typeface, labelFontStyle)

            findViewById<TypefacedTextView>(R.id.tvSecondsLabel).text = secondsLabel
            findViewById<TypefacedTextView>(R.id.tvSecondsLabel).setTextColor(labelColor)
            findViewById<TypefacedTextView>(R.id.tvSecondsLabel).setTextSize(TypedValue.COMPLEX_UNIT_PX, labelFontSize)
            findViewById<TypefacedTextView>(R.id.tvSecondsLabel).setTypeface(findViewById<TypefacedTextView>(R.id.tvSecondsLabel).typeface, labelFontStyle)
        }
        else
        {
            findViewById<TypefacedTextView>(R.id.tvHoursLabel).visibility = View.GONE
            findViewById<TypefacedTextView>(R.id.tvMinutesLabel).visibility = View.GONE
            findViewById<TypefacedTextView>(R.id.tvSecondsLabel).visibility = View.GONE
        }

        if (showHours)
        {
            styleNumberView(findViewById(R.id.tvHours), numberColor, numberFontSize)
        }
        styleNumberView(findViewById(R.id.tvMinutes), numberColor, numberFontSize)
        styleNumberView(findViewById(R.id.tvSeconds), numberColor, numberFontSize)


        if (showHours)
        {
            findViewById<RelativeLayout>(R.id.rlHoursBox).setBackgroundColor(boxColor)
        }
        findViewById<RelativeLayout>(R.id.rlMinutesBox).setBackgroundColor(boxColor)
        findViewById<RelativeLayout>(R.id.rlSecondsBox).setBackgroundColor(boxColor)

        // Colon text, color, size and typeface are only set when colons are enabled; otherwise the
        // layout's own colon views stay as inflated.
        if (showColons)
        {
            if (showHours)
            {
                findViewById<TypefacedTextView>(R.id.tvHrsColon).text = ":"
                findViewById<TypefacedTextView>(R.id.tvHrsColon).setTextColor(numberColor)
                findViewById<TypefacedTextView>(R.id.tvHrsColon).setTextSize(TypedValue.COMPLEX_UNIT_PX, colonFontSize)
                findViewById<TypefacedTextView>(R.id.tvHrsColon).setTypeface(numberTypefaceName)
                findViewById<TypefacedTextView>(R.id.tvHrsColon).includeFontPadding = false

            }

            findViewById<TypefacedTextView>(R.id.tvMinsColon).text = ":"
            findViewById<TypefacedTextView>(R.id.tvMinsColon).setTextColor(numberColor)
            findViewById<TypefacedTextView>(R.id.tvMinsColon).setTextSize(TypedValue.COMPLEX_UNIT_PX, colonFontSize)
            findViewById<TypefacedTextView>(R.id.tvMinsColon).setTypeface(numberTypefaceName)
            findViewById<TypefacedTextView>(R.id.tvMinsColon).includeFontPadding = false
        }
    }

    /**
     * Pads each value to two digits, unless minutes use a single digit. Example: [1, 5, 7] shows
     * "01", "05", "07", or "5" for the minutes with singleDigitMinutes. Hours above 99 show all
     * their digits.
     */
    private fun updateDigits(timeList: List<Int>)
    {
        // splitTime returns an empty list for negative input, so nothing is written in that case.
        if (timeList.size == 3) // Sanity check - the list should hold hours, minutes and seconds
        {
            if (showHours)
            {
                if (timeList[0] <= 9) findViewById<TypefacedTextView>(R.id.tvHours).text = "0${timeList[0]}" else {
                    findViewById<TypefacedTextView>(R.id.tvHours).text = timeList[0].toString()
                }
            }


            if (timeList[1] <= 9 && !singleDigitMinutes)
                findViewById<TypefacedTextView>(R.id.tvMinutes).text = "0${timeList[1]}"
            else
                findViewById<TypefacedTextView>(R.id.tvMinutes).text = timeList[1].toString()

            if (timeList[2] <= 9)
                findViewById<TypefacedTextView>(R.id.tvSeconds).text = "0${timeList[2]}"
            else
                findViewById<TypefacedTextView>(R.id.tvSeconds).text = timeList[2].toString()

        }
    }

    // Format a milliseconds-based time in three time units [hr, min, sec]
    private fun splitTime(time: Long) : List<Int>
    {
        // Example: 3_725_400 ms gives 3725 s, which is 1 h, then 125 s left gives 2 min, and 5 s
        // remain, so the result is [1, 2, 5].
        val result = mutableListOf<Int>()
        if (time >= 0)
        {
            val totalSeconds = time / 1000 // total time in seconds
            val hours = totalSeconds / 3600 // total hours
            val hoursInSeconds = hours * 3600
            val minutes = (totalSeconds - hoursInSeconds) / 60 // total minutes
            val minutesInSeconds = minutes * 60
            val seconds = totalSeconds - (hoursInSeconds + minutesInSeconds) // remaining seconds after count of hours and minutes

            result.add(hours.toInt())
            result.add(minutes.toInt())
            result.add(seconds.toInt())
        }
        return result
    }

    /**
     * Recolors the digits and both colons directly; numberColor stays unchanged, so a later
     * updateViews restores the styled color.
     */
    fun setNumbersColor(color: Int)
    {
        findViewById<TypefacedTextView>(R.id.tvHours).setTextColor(color)
        findViewById<TypefacedTextView>(R.id.tvMinutes).setTextColor(color)
        findViewById<TypefacedTextView>(R.id.tvSeconds).setTextColor(color)
        findViewById<TypefacedTextView>(R.id.tvHrsColon).setTextColor(color)
        findViewById<TypefacedTextView>(R.id.tvMinsColon).setTextColor(color)
    }

    /**
     * Walks the descending list and stops at the first entry below the current seconds, since
     * every later entry is lower. Example: entries [60, 30, 10] at time 30 return 60 and 30 if
     * they are not yet notified, then stop at 10.
     */
    private fun collectTriggeredNotifications(time: Long): List<Long>
    {
        val result = mutableListOf<Long>()
        for (notification in notifications)
        {
            val l = notification.notificationTime
            if (l < time)
            {
                break
            }
            if (!notification.notified)
            {
                result.add(l)
                notification.notified = true
            }
        }
        return result
    }

    /**
     * The listener is dropped along with the timer, so a new configure call is needed to receive
     * events again.
     */
    fun cancelTimer()
    {
        timer?.cancel()
        listener = null

        Timber.tag(tagName).i("ClockCountdown timer canceled")
    }

    /**
     * Replaces the listener, rebuilds the notifications and restarts the countdown. A timer
     * already running is cancelled first.
     */
    fun configure(configuration: ClockCountDownConfiguration)
    {
        val totalMillis = configuration.countdownTime
        listener = configuration.onClockTimerListener
        val notificationsLocal = configuration.notificationTimes

        listener?.onParentHolderSet(parentHolder)

        // Truncated to whole seconds, which is what notification entries are compared against.
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(totalMillis)
        notifications = mutableListOf()
        notificationsLocal?.forEach { item ->
            val notificationItem = item.toLong()
            // Entries beyond the total time start out as notified and never fire in this run.
            // Example: with a total of 45 s, an entry at 60 is skipped.
            notifications.add(StatefulNotification(notificationItem, notificationItem > totalSeconds))
        }

        // Latest notification times first
        notifications.sortWith(object : Comparator<StatefulNotification>
        {
            override fun compare(num1: StatefulNotification, num2: StatefulNotification) =

                    num2.notificationTime.compareTo(num1.notificationTime)

        })

        // A zero or negative time stops any running timer and shows zeros without calling the
        // listener.
        if (totalMillis > 0)
        {
            timer?.cancel()
            // The timer ticks every 1000 ms from the full duration.
            timer = InitTimer(this, totalMillis, totalMillis, 1000)
            timer?.start()
        }
        else
        {
            timer?.cancel()
            updateDigits(splitTime(0))
        }
    }

    fun setColorTheme(green: Boolean)
    {
        // true applies the purple color and false the orange one.
        setNumbersColor(if (green) ContextCompat.getColor(context, R.color.clock_countdown_purple) else ContextCompat.getColor(context, R.color.clock_countdown_orange))
    }

    /**
     * Builds, but does not start, an animation between the two theme colors. With true it runs
     * from orange to purple, and with false the reverse, recoloring the numbers on each frame.
     */
    fun createColorAnimator(isGreen: Boolean, duration: Long): ValueAnimator
    {
        val colorFrom = if (isGreen) ContextCompat.getColor(context, R.color.clock_countdown_orange) else ContextCompat.getColor(context, R.color.clock_countdown_purple)
        val colorTo = if (isGreen) ContextCompat.getColor(context, R.color.clock_countdown_purple) else ContextCompat.getColor(context, R.color.clock_countdown_orange)

        val animator = ValueAnimator.ofObject(ArgbEvaluator.getInstance(), colorFrom, colorTo)
        animator.duration = duration
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener
        {
            override fun onAnimationUpdate(animator: ValueAnimator)
            {
                // ofObject was given Int colors, so animatedValue is an ARGB Int.
                val color = animator.animatedValue as Int
                setNumbersColor(color)

            }
        })

        return animator
    }

}
