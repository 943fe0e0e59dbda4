/*
 * Builds a new SdkProperties value on each call, combining the string from the injected
 * GetLibraryVersionsUtil with SDK version values.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

import com.adcolony.sdk.AdColony
import com.applovin.sdk.AppLovinSdk

import java.util.concurrent.Callable

import pch.apps.pchsweeps.mvp.domain.services.log.session.model.SdkProperties

/**
 * Collects the versions of the bundled SDKs into an [SdkProperties] object.
 */
class LibraryVersionsCallable(
    private val getLibraryVersionsUtil: GetLibraryVersionsUtil,
    private val anaConfigVer: Boolean
) : Callable<SdkProperties> {

    override fun call(): SdkProperties {
        // Arguments are positional, so their order must match the SdkProperties constructor. The
        // first comes from the util for anaConfigVer and may be null. Two are read from the
        // AdColony and AppLovin SDKs at call time, and the rest are fixed literals.
        return SdkProperties(
            getLibraryVersionsUtil.getLibraryVersionsString(anaConfigVer),
            "5.10.0",
            AdColony.getSDKVersion(),
            AppLovinSdk.VERSION,
            "5.6.0",
            "12.4.2",
            "6.4.11",
            "7.2",
            "18.3.0",
            "5.0.4",
            "6.10.1"
        )
    }
}
