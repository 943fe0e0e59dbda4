package pch.apps.pchsweeps.ui.web

/**
 * The AppNexus full-screen banner held in portrait orientation (set in the manifest); AdHelperImpl
 * opens it for the ad's orientation.
 */
class AppNexusBannerViewPortraitActivity : AppNexusBannerViewActivity()
