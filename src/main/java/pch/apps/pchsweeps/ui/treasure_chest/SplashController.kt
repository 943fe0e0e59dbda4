package pch.apps.pchsweeps.ui.treasure_chest

import android.animation.Animator
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

/**
 * Implemented by the screen that hosts the splash: TreasureChestSplashView reports its progress
 * here and asks it for the sound player and for the targets the chest prizes fly to.
 */
interface SplashController {
    fun onSplashAction()
    fun getSoundPlayer(): SoundPlayer?
    fun onLoadingComplete()
    fun onChestTransition()
    fun onChestLoot(amount: Int)
    fun onSplashAnimationEnd()
    fun onGuestUser()
    fun onRegisteredUser()
    fun getTargetBundles(userTypePermission: UserTypePermission): List<TargetBundle>
    fun getChestOpenAnimator(userTypePermission: UserTypePermission, type: OpenChestView.Type): Animator?
}
