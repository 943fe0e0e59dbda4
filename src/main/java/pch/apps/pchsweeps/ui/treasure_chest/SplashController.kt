package pch.apps.pchsweeps.ui.treasure_chest

/**
 * Declares no members, so any class can implement it.
 */
interface SplashController {

}
