/*
 * Wraps a Mixpanel client whose lateinit field is set only by init, so init must run before any
 * other call or Kotlin throws UninitializedPropertyAccessException. Events are sent only while the
 * user has not opted out of tracking, and super properties can be registered one pair at a time or
 * read back as a plain map.
 */
package pch.apps.pchsweeps.mvp.domain.services.analytics

import android.app.Application
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.util.MPLog
import org.json.JSONObject

class MixPanelHelper {
    lateinit var mMixPanel: MixpanelAPI

    fun trackEvent(name: String, eventSet: Map<String, Any>?) {
        if (!mMixPanel.hasOptedOutTracking()) {
            if (eventSet == null) {
                if (!mMixPanel.hasOptedOutTracking()) {
                    mMixPanel.track(name, null as JSONObject?)
                }
            } else {
                // JSONObject throws NullPointerException on a null key; the event is then dropped
                // and only an error is logged.
                try {
                    val `object` = JSONObject(eventSet)
                    if (!mMixPanel.hasOptedOutTracking()) {
                        mMixPanel.track(name, `object`)
                    }
                } catch (e: NullPointerException) {
                    MPLog.e("MixpanelAPI.API", "Can't have null keys in the properties of trackMap!")
                }
            }
        }
    }

    fun registerSuperProperty(name: String, value: Any) {
        // Wraps the single pair in a map because the Mixpanel registration call takes a map.
        val map = HashMap<String, Any>().also {
            it.put(name, value)
        }
        mMixPanel.registerSuperPropertiesMap(map)
    }

    fun getSuperProperties(): Map<String, Any> {
        val returnMap = HashMap<String, Any>()
        val superPropertiesJson = mMixPanel.superProperties
       val keys =superPropertiesJson.keys()
        keys?.let {
            while (keys.hasNext()) {
                val key = keys.next()
                val value= superPropertiesJson.get(key)
                returnMap[key] = value
            }
        }
        return returnMap
    }


    fun init(mContext: Application){
        mMixPanel = MixpanelAPI.getInstance(mContext, "YOUR_MIXPANEL_TOKEN",false)
    }
}
