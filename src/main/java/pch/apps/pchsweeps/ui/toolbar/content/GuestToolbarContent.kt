/*
 * Builds the guest toolbar from its own layout and exposes the locked token, its lock icon and
 * lock animation, the PCH icon and the level icon through the base class getters. At construction
 * it gives the level icon a disabled card background and gathers the toggle list. Rewards and
 * status are not overridden, so that list can hold only the token and level icons. After the first
 * layout pass in which the PCH icon has a width, the icon is moved once so that it is centred on
 * the screen.
 */
package pch.apps.pchsweeps.ui.toolbar.content

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.common.FlashyImageView
import pch.apps.pchsweeps.ui.toolbar.LevelIcon
import pch.apps.pchsweeps.ui.toolbar.token.LockedToken

@SuppressLint("ViewConstructor")
class GuestToolbarContent(context: Context) : ToolbarContent(context, null, 0) {

    init {
        inflate(context, R.layout.toolbar_content_guest, this)
        findViewById<LevelIcon>(R.id.userLevelLL).setUserLevelImage(R.drawable.card_background_disabled)
        // This runs after inflate because the getters look up views in the inflated layout. Run
        // any earlier, they would find nothing to collect.
        collectToggleIcons()
        clipChildren = false
    }

    override fun getTokenIcon() = findViewById<LockedToken>(R.id.tokenLockedIcon).getTokenIcon()
    override fun getTokenLockAnimation() = findViewById<LockedToken>(R.id.tokenLockedIcon).getTokenLockIconAnimation()
    override fun getTokenLockIcon() = findViewById<LockedToken>(R.id.tokenLockedIcon).getTokenLockIcon()
    override fun getPchIcon() = findViewById<FlashyImageView>(R.id.imgBtnPCHIcon)

    override fun getUserLevelIcon() = findViewById<LevelIcon>(R.id.userLevelLL)

    /**
     * Set once the icon has been centred, so later layout passes leave its x alone.
     */
    private var iconPositioned = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Centring is skipped until this view and the icon both have a measured size, because the
        // math needs the icon's width.
        if (!iconPositioned && width > 0 && height > 0) {
            if (findViewById<FlashyImageView>(R.id.imgBtnPCHIcon).width > 0) {
                iconPositioned = true
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                DisplayMetrics().also { outDimensions ->
                    wm.defaultDisplay.getMetrics(outDimensions)
                    // Half the icon width is taken from the screen centre, then this view's own x
                    // is subtracted. Example: a 1080 px screen, a 100 px icon and this view at x
                    // 40 give 540 - 50 - 40 = 450.
                    findViewById<FlashyImageView>(R.id.imgBtnPCHIcon).x =
                        outDimensions.widthPixels.toFloat() / 2 - findViewById<FlashyImageView>(
                            R.id.imgBtnPCHIcon
                        ).width / 2f - x
                }
            }
        }
    }
}
