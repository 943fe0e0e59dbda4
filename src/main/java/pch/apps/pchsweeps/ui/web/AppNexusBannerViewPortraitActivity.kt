package pch.apps.pchsweeps.ui.web

/**
 * The AppNexus banner screen for a portrait ad (AdHelperImpl picks it by the ad's orientation); the
 * manifest fixes its screen orientation.
 */
class AppNexusBannerViewPortraitActivity : AppNexusBannerViewActivity()
