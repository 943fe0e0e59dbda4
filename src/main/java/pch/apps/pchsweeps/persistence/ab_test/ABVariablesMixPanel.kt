/*
 * Holds Mixpanel tweaks for the platform version, the registration form layout and the daily-prize
 * button and modal behavior, each registered once when the object first initializes. Every getter
 * returns the tweak's current value, which is the default given here unless Mixpanel supplies
 * another.
 */
package pch.apps.pchsweeps.persistence.ab_test

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.mpmetrics.Tweak

object ABVariablesMixPanel {
    /**
     * AppDataDAOImpl appends this text to the platform version, and reports A/B testing as off
     * while it holds no text.
     */
    private val appVersionTweak: Tweak<String> = MixpanelAPI.stringTweak("com.pch.sweeps.platform", "")
    private val registrationFormVersionTweak: Tweak<String> =
        MixpanelAPI.stringTweak("com.pch.sweeps.registration.fullRegFormVersion",
            "OPTINS,DOB")
    private val animateDpButtonTweak: Tweak<Boolean> = MixpanelAPI.booleanTweak("com.pch.sweeps.dailyPrize.animateDPButton", true)
    private val autoShowDpModalTweak: Tweak<Boolean> = MixpanelAPI.booleanTweak("com.pch.sweeps.dailyPrize.autoShowDPModal", true)
    private val autoShowDpModalSpecialEventTweak: Tweak<Boolean> =
        MixpanelAPI.booleanTweak("com.pch.sweeps.dailyPrize.autoShowDPModalSpecialEvent", false)

    fun getAppVersion(serverId: Int): String = appVersionTweak.get()

    fun getRegistrationFormVersion(serverId: Int): String =
        registrationFormVersionTweak.get()

    fun isAnimateDpButton(serverId: Int): Boolean =
        animateDpButtonTweak.get()

    fun isAutoShowDpModal(serverId: Int): Boolean = autoShowDpModalTweak.get()
    fun isAutoShowDpModalSpecialEvent(serverId: Int): Boolean =
        autoShowDpModalSpecialEventTweak.get()
}
