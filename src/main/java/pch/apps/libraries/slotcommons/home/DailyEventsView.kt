/*
 * Shows one daily-event image, loaded with Picasso from baseUrl joined to a file name, or hides
 * the event row when no name can be chosen.
 */
package pch.apps.libraries.slotcommons.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.squareup.picasso.Picasso

import java.util.Random

import pch.apps.libraries.slotcommons.R

class DailyEventsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {


    init {
        inflate(context, R.layout.slots_home_page_daily_events_view, this)
    }

    fun showDailyEvent(baseUrl: String, dailyEvent: String?, dailyEventWeekDay: Int, slotList: List<String>?, slotHome2MMBanner: String) {
        var event = dailyEvent
        // The fallbacks for a missing or empty event go in this order: weekday 0 uses the banner,
        // otherwise a random slotList entry, otherwise an empty name.
        if (event == null || event.isEmpty()) {
            if (dailyEventWeekDay == 0) {
                event = slotHome2MMBanner
            } else if (slotList != null && slotList.isNotEmpty()) {
                val number = Random()
                // nextInt(size) returns 0 to size-1, so with 3 entries any of indices 0, 1 or 2 is
                // picked.
                val index = number.nextInt(slotList.size)
                event = slotList[index]
            } else {
                event = ""
            }
        }
        // An empty name hides the row. So weekday 0 with an empty banner also hides it.
        if(event != null && event.isNotEmpty())
        {
            Picasso.with(context).load(baseUrl + event).into(findViewById<ImageView>(R.id.ivDailyEvent))
            findViewById<LinearLayout>(R.id.llEvent).visibility = View.VISIBLE
        }
        else
        {
            findViewById<LinearLayout>(R.id.llEvent).visibility = View.GONE
        }
    }
}
