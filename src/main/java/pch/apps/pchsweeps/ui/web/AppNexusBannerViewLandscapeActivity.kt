package pch.apps.pchsweeps.ui.web

/**
 * The AppNexus full-screen banner held in landscape orientation (set in the manifest); AdHelperImpl
 * opens it for the ad's orientation.
 */
class AppNexusBannerViewLandscapeActivity : AppNexusBannerViewActivity()
