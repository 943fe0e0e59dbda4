package pch.apps.pchsweeps.ui.web

/**
 * The AppNexus banner screen for a landscape ad (AdHelperImpl picks it by the ad's orientation); the
 * manifest fixes its screen orientation.
 */
class AppNexusBannerViewLandscapeActivity : AppNexusBannerViewActivity()
