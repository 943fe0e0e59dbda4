/*
 * Base for toolbar content views. Subclasses override the nullable icon getters for the icons
 * their layout holds, and this class keeps those icons as background colour togglers. One toggler
 * can be marked pending under a key; a later resolvePending with the same key toggles it. Toggling
 * one icon also flips every other toggler that is currently on.
 */
package pch.apps.pchsweeps.ui.toolbar.content

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import pch.apps.pchsweeps.ui.common.FlashyImageView
import pch.apps.pchsweeps.ui.toolbar.BackgroundColorToggler
import pch.apps.pchsweeps.ui.toolbar.LevelIcon
import pch.apps.pchsweeps.ui.toolbar.RewardsIcon
import pch.apps.pchsweeps.ui.toolbar.ToolbarStatusBadge
import pch.apps.pchsweeps.ui.toolbar.token.TokenIcon

/**
 * Holds the graphical toolbar content.
 */
abstract class ToolbarContent : RelativeLayout {

    constructor(context: Context) : super(context, null, 0)
    constructor(context: Context, attrs : AttributeSet?, defStyle : Int) : super(context, attrs, defStyle)

    var iconsEnabled = true

    open fun getPchIcon(): FlashyImageView? = null

    open fun getRewardsIcon(): RewardsIcon? = null

    open fun getStatusIcon(): ToolbarStatusBadge? = null

    open fun getTokenIcon(): TokenIcon? = null

    open fun getTokenLockIcon(): View? = null

    open fun getTokenLockAnimation(): Animator? = null

    open fun getUserLevelIcon(): LevelIcon? = null

    // -------------------------------------------------------------------------------------------------
    // Background color toggling.
    // -------------------------------------------------------------------------------------------------

    private var togglers: Array<BackgroundColorToggler> = arrayOf()

    private var pendingToggler: BackgroundColorToggler? = null
    private var pendingKey: String? = null

    /**
     * Rebuilds the list from the getters in the order rewards, status, token, level, skipping any
     * that return null. The list is reset first, so calling this again does not add duplicates.
     */
    fun collectToggleIcons() {
        togglers = emptyArray()
        getRewardsIcon()?.let { togglers += (it) }
        getStatusIcon()?.let { togglers += (it) }
        getTokenIcon()?.let  { togglers += (it) }
        getUserLevelIcon()?.let { togglers += (it) }
    }

    /**
     * Only one pending toggle is held, so a new call replaces the earlier toggler and key.
     */
    fun setPending(toggler: BackgroundColorToggler?, key: String) {
        pendingToggler = toggler
        pendingKey = key
    }

    /**
     * Resolves a pending toggle.
     */
    fun resolvePending(key: String?, appBg: Long, defaultBg: Long) {
        // The pending state is cleared whether or not the key matched, so a stale toggle never
        // fires later. A null key matches when nothing is pending; toggleWith then gets a null
        // toggler and only flips the togglers already on.
        if(key == pendingKey) {
            toggleWith(pendingToggler, appBg, defaultBg)
        }

        // Clear.
        pendingKey = null
        pendingToggler = null
    }

    /**
     * Toggles every toggler that is currently toggled on.
     */
    fun toggleAll(appBg: Long, defaultBg: Long) {
        // Only togglers reporting isToggledOn are flipped, with defaultBg passed before appBg as
        // in toggleWith; the rest are untouched.
        togglers.forEach {
            if(it.isToggledOn) {
                it.toggleBackgroundColor(defaultBg, appBg)
            }
        }
    }

    /**
     * The given toggler is flipped whatever its state, and every other toggler that is on is
     * flipped as well. A toggler not in the list, or null, only causes the ones already on to
     * flip.
     */
    fun toggleWith(toggler: BackgroundColorToggler?, appBg: Long, defaultBg: Long) {
        togglers.forEach {
            if(it == toggler) it.toggleBackgroundColor(defaultBg, appBg)
            else {
                if(it.isToggledOn) it.toggleBackgroundColor(defaultBg, appBg)
            }
        }
    }

}
