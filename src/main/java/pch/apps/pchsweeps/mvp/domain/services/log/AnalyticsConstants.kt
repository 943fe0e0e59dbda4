/*
 * Holds event name constants, where each enum value supplies, through EventTrackable, the exact
 * event name string that gets logged.
 */
package pch.apps.pchsweeps.mvp.domain.services.log

import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable

class AnalyticsConstants {
    class General {
        enum class GenericEventTypes(override val eventName: String) : EventTrackable {
            MIX_PANEL_STARTED("Mixpanel_Started")
        }
    }
}
