/*
 * Models one ad lifecycle event (request, load failure, display, dismissal or reward outcome) as a
 * read-only value made through Builder. Callers set ad info and an action type, optionally a
 * message, tokens and impression data, then call build. Build throws if a required field was never
 * set. toAdBaseData reduces the event to an AdBaseData, and toString prints a subset of fields.
 */
package pch.apps.pchsweeps.eventbus.ads

import com.mopub.network.ImpressionData
import pch.apps.pchsweeps.controllers.AdServeController.AdType
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.ProviderData

class AdEvent private constructor(
    val enabled: Boolean,
    val adActionType: AdActionType,
    val adType: AdType,
    val provider: String,
    val providerData: ProviderData?,
    val message: String,
    val adUnit: String,
    val action: String,
    val contentPath: String,
    val failOverToInterstitial: Boolean,
    val tokens: String?,
    val extra: String?,
    val extraFlag: Boolean
) {

    /**
     * Keeps only enabled, provider and adUnit, dropping the action type, message and impression
     * data.
     */
    fun toAdBaseData(): AdBaseData {
        return AdBaseData(enabled, provider, adUnit)
    }

    /**
     * Leaves out enabled, providerData, contentPath, extra and extraFlag, so these never show in
     * this text.
     */
    override fun toString(): String {
        return "AdEvent{" +
            " mAdActionType = " + adActionType + ", " +
            "mAdType = " + adType + ", " +
            "mProvider = " + provider + ", " +
            "mMessage= " + message + ", " +
            "mAddUnit = " + adUnit + ", " +
            "mAction= " + action + ", " +
            "mFailOverToInterstitial = " + failOverToInterstitial + ", " +
            "mTokens = " + tokens +
            " }"
    }

    enum class AdActionType {
        AD_REQUESTED,
        AD_LOAD_FAILED,
        AD_SHOWN,
        AD_DISMISSED,
        AD_REJECTED_BY_USER,
        AD_REWARD_LIMIT_EXCEEDED,
        AD_REWARD_FAILED
    }

    /**
     * Required fields start as null and are force-unwrapped in build. Message defaults to empty
     * text and the flags to false, so they may be left unset.
     */
    class Builder {
        private var enabled: Boolean? = null
        private var actionType: AdActionType? = null
        private var adType: AdType? = null
        private var provider: String? = null
        private var adUnit: String? = null
        private var action: String? = null
        private var contentPath: String? = null
        private var message: String = ""
        private var providerData: ProviderData? = null
        /**
         * A public var with no setter method, so callers assign it directly before build. The same
         * holds for extra.
         */
        var failOverToInterstitial: Boolean = false
        private var tokens: String? = null
        var extra: String? = null
        private var extraFlag: Boolean = false

        /**
         * Build requires all six of these plus the action type, so skipping this call or
         * setActionType makes it throw NullPointerException.
         */
        fun setAdInfo(
            enabled: Boolean,
            adType: AdType,
            provider: String,
            adUnit: String,
            action: String,
            contentPath: String
        ): Builder {
            this.enabled = enabled
            this.adType = adType
            this.provider = provider
            this.adUnit = adUnit
            this.action = action
            this.contentPath = contentPath
            return this
        }

        fun setTokens(tokens: String): Builder {
            this.tokens = tokens
            return this
        }

        fun setActionType(actionType: AdActionType): Builder {
            this.actionType = actionType
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        /**
         * Copies the impression fields into the app's own ProviderData, so the event keeps no
         * ImpressionData. A second call replaces the first.
         */
        fun setImpressionData(data: ImpressionData): Builder {
            providerData = ProviderData(
                data.adGroupId,
                data.adGroupName,
                data.adGroupPriority,
                data.adGroupType,
                data.adUnitFormat,
                data.adUnitId,
                data.adUnitName,
                data.networkName,
                data.networkPlacementId,
                data.country,
                data.currency,
                data.impressionId,
                data.precision,
                data.publisherRevenue
            )
            return this
        }

        /**
         * The !! checks run in argument order, so the first unset field among enabled, actionType,
         * adType, provider, adUnit, action and contentPath is the one that throws.
         */
        fun build(): AdEvent {
            return AdEvent(
                enabled!!,
                actionType!!,
                adType!!,
                provider!!,
                providerData,
                message,
                adUnit!!,
                action!!,
                contentPath!!,
                failOverToInterstitial,
                tokens,
                extra,
                extraFlag
            )
        }
    }
}
