/*
 * Small stateless helpers for Android UI code, gathered in one singleton object. They read screen
 * size and layout from a Context's resources, scale percentages into pixels, find a device IP
 * address, and compare timestamps and app ids. Some helpers change views in place: one shrinks a
 * TextView's text size and one swaps a ViewPager's scroller by reflection. No helper keeps state
 * between calls.
 */
package pch.apps.libraries.ui.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.TypedValue
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import com.squareup.picasso.StatsSnapshot
import pch.apps.libraries.ui.BuildConfig
import pch.apps.libraries.ui.common.FixedSpeedScroller
import timber.log.Timber
import java.lang.reflect.Field
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object Utility {

    /**
     * Each read builds a new formatter pinned to the America/New_York zone, so no formatter is
     * shared between callers; the result is the fixed prefix "EST " plus the pattern
     * yyyy-MM-dd'T'HH:mm:ss.
     */
    val estTimestamp: String
        get() {
            val est = TimeZone.getTimeZone("America/New_York")
            val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            dateTimeFormat.timeZone = est
            return "EST ${dateTimeFormat.format(Date())}"
        }

    /**
     * Returns height of screen in pixels
     */
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Returns width of device in pixels
     */
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Returns string representation of device screen size
     */
    fun getScreenLayoutSize(context: Context): String {
        // Masking keeps only the size bits of screenLayout, so other flags packed into the same
        // int do not affect which branch the when picks.
        val screenSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        return when (screenSize) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> "SCREENLAYOUT_SIZE_SMALL"
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> "SCREENLAYOUT_SIZE_NORMAL"
            Configuration.SCREENLAYOUT_SIZE_LARGE -> "SCREENLAYOUT_SIZE_LARGE"
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "SCREENLAYOUT_SIZE_XLARGE"
            else -> "SCREENLAYOUT_SIZE_UNDEFINED"
        }
    }

    /**
     * Returns pixels for given percentage of width of screen on device
     */
    fun getPercentOfScreenHeight(percentage: Float, context: Context): Int {
        return (percentage / 100 * getScreenWidth(context)).toInt()
    }

    /**
     * Returns IP address from first non-localhost interface
     */
    fun getIpAddress(useIPv4: Boolean): String {
        try {
            // Walks every interface and every address on it, and returns from inside the loops on
            // the first non-loopback address of the requested family.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        try {
                            // The address is upper-cased before the IPv6 zone is stripped, so
                            // "fe80::1%wlan0" comes back as "FE80::1".
                            val sAddr = addr.getHostAddress().toUpperCase(Locale.ROOT)
                            val isIPv4 = addr is Inet4Address
                            if (useIPv4) {
                                if (isIPv4)
                                    return sAddr
                            } else {
                                if (!isIPv4) {
                                    val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                    return if (delim < 0) sAddr else sAddr.substring(0, delim)
                                }
                            }
                        } catch (e: Exception) {
                        } // for now eat exceptions
                    }
                }
            }
        } catch (ex: Exception) {
            // Reached when listing interfaces fails; the method then falls through to the empty
            // string.
            Timber.e("error in getIPAddress() > %s", ex.message)
        }
        // An empty string means no matching address was found or enumeration failed.
        return ""
    }

    /**
     * Converts device independent pixels to normal pixels
     */
    fun dpToPx(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                         dp,
                                         context.resources.displayMetrics)
    }

    /**
     * Returns pixels for given percentage of first non-status bar part in screen on device
     */
    fun getPercentOfVisibleHeight(percentage: Float, activity: Activity): Int {
        val screenHeight: Int = getScreenHeight(activity)
        val statusBarOffset: Int
        val r: Rect = Rect()
        val w: Window = activity.getWindow()
        // The visible display frame excludes the status bar, so its top edge is the offset to
        // subtract.
        w.getDecorView().getWindowVisibleDisplayFrame(r)
        statusBarOffset = r.top
        // For example, a height of 1920, a top of 63 and 50 percent give (1920 - 63) * 0.5 =
        // 928.5, which truncates to 928.
        return (percentage / 100 * (screenHeight - statusBarOffset)).toInt()
    }

    fun isOneDayPassed(lastUpgrade: Long): Boolean {
        val calendar: Calendar = Calendar.getInstance()
        val currentTime: Long = calendar.getTimeInMillis()
        val milliSecondsPast: Long = currentTime - lastUpgrade
        Timber.d("showUpgradeSuggestion lastUpgrade=%d milliSecondsPast=%d", lastUpgrade, milliSecondsPast)
        // Exactly 24 hours of milliseconds counts as passed; a lastUpgrade later than now gives a
        // negative difference and returns false.
        return milliSecondsPast >= TimeUnit.DAYS.toMillis(1)
    }

    fun logPicassoMemoryState(context: Context) {
        // Only debug builds log anything; in release builds the method does nothing.
        if (BuildConfig.DEBUG) {
            val picasso: Picasso = Picasso.with(context)
            val stats: StatsSnapshot? = picasso.snapshot
            var usedByte: Long = stats!!.size.toLong()
            var size = 0
            val limit: Long = 1024
            val suffix = arrayOf("B", "KB", "MB", "GB")
            // Each division by 1024 truncates and moves one unit up: 3,500,000 bytes becomes 3417,
            // then 3, so used reads "3MB".
            while (usedByte >= limit) {
                usedByte /= limit
                size++
            }
            val used: String = "$usedByte${suffix[size]}"

            var totalByte: Long = stats!!.maxSize.toLong()
            size = 0
            // Uses the same truncating scale-down as used, with size reset to 0 so the suffix
            // index starts again at bytes.
            val total: String = run {
                while (totalByte >= limit) {
                    totalByte /= limit
                    size++
                }
                "$totalByte${suffix[size]}"
            }
            // The float factor makes the division fractional before scaling, so a size of 3.5 MB
            // of 7 MB gives 50 instead of 0.
            val percentage: Int = (1.0f * stats!!.size / stats!!.maxSize * 100).toInt()
            val logMessage: String = """
                Picasso Memory State:
                    Size: $used
                    Total: $total
                    Percentage: $percentage
            """.trimIndent()
            Timber.tag("PICASSO_STATUS").d(logMessage)
        }
    }

    /**
     * Shrinks the text inside the textView reducing the textSize to fit the max width available (Measured in pixels)
     */
    fun shrinkTextToWidth(textView: TextView,
                          maxWidth: Int) {
        var textSize: Float = textView.getTextSize()
        val text: String = textView.getText().toString()
        // A standalone Paint with the view's typeface and current pixel size measures the text
        // without touching the view until the final size is known.
        val paint: Paint = Paint()
        paint.typeface = textView.getTypeface()
        paint.textSize = textSize
        //Pixels that the text will occupy on screen
        val bounds: Rect = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        // The size drops by one pixel per pass and is re-measured until the text's bounds are no
        // wider than maxWidth.
        while (bounds.width() > maxWidth) {
            paint.textSize = --textSize
            paint.getTextBounds(text, 0, text.length, bounds)
        }
        // The size is applied in pixels because getTextSize returned pixels, so no density scaling
        // happens here.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setPagerScrollSpeed(mPager: ViewPager,
                            animationDurationMs: Int) {
        try {
            // Replaces a declared ViewPager field by reflection with a FixedSpeedScroller that
            // uses a decelerating interpolator and the given duration.
            val viewPagerField: Field = ViewPager::class.java.getDeclaredField("n")
            viewPagerField.setAccessible(true)
            val scroller: FixedSpeedScroller = FixedSpeedScroller(mPager.getContext(), DecelerateInterpolator(2f), animationDurationMs)
            viewPagerField.set(mPager, scroller)
        } catch (ignored: NoSuchFieldException) {
        } catch (ignored: IllegalArgumentException) {
        } catch (ignored: IllegalAccessException) {
        }
    }

    /**
     * Returns true if the day parts of the two app ids differ
     */
    fun isDayDifferentInAppIds(appId1: String?,
                               appId2: String?): Boolean {
        // A null id, or an empty first id, returns false without any format check.
        if ((appId1 == null) || (appId2 == null)) {
            return false
        }
        if (TextUtils.isEmpty(appId1)) {
            return false
        }
        // Trailing empty pieces are dropped, so an empty second id splits to zero sections and
        // throws below, as does any id with more than one dash.
        val appId1Sections: Array<String> = appId1.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val appId2Sections: Array<String> = appId2.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (appId1Sections.size != 2 || appId2Sections.size != 2) {
            throw RuntimeException("The format of the appID is not valid it should be XXXX-YYYYMMDDHH")
        }
        val date1Str: String = appId1Sections.get(1)
        val date2Str: String = appId2Sections.get(1)
        // The date part must be exactly ten characters, matching YYYYMMDDHH.
        if (date1Str.length != 10 || date2Str.length != 10) {
            throw RuntimeException("The format of the appID is not valid it should be XXXX-YYYYMMDDHH")
        }
        // Characters 6 and 7 are the DD digits; for a date part "1234567890" this takes "78".
        val day1: String = date1Str.substring(6, 8)
        val day2: String = date2Str.substring(6, 8)
        return day1 != day2
    }

}
