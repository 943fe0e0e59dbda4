package pch.apps.pchsweeps.mvp.view

/**
 * Marker contract that adds no members beyond the shared View methods.
 */
interface SlotsHomePageView : View
