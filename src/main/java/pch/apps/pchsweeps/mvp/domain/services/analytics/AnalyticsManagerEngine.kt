package pch.apps.pchsweeps.mvp.domain.services.analytics

/**
 * Declares no methods and only groups the tracker and CPM identifiers.
 */
interface AnalyticsManagerEngine {
    enum class MONETIZATION_TRACKERS {
        LEANPLUM,
        APPSFLYER
    }

    enum class CPMS {
        APPNEXUS,
        MOPUB_INTERSTIAL,
        MOPUB_REWARDED
    }
}
