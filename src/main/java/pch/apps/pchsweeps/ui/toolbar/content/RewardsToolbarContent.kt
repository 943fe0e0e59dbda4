/*
 * Builds the rewards toolbar from its layout and exposes its rewards, status, token and level
 * icons through the base getters. The collectToggleIcons call in init therefore gathers each of
 * these four that the layout supplies as a background toggler.
 */
package pch.apps.pchsweeps.ui.toolbar.content

import android.annotation.SuppressLint
import android.content.Context
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.toolbar.LevelIcon
import pch.apps.pchsweeps.ui.toolbar.RewardsIcon
import pch.apps.pchsweeps.ui.toolbar.ToolbarStatusBadge
import pch.apps.pchsweeps.ui.toolbar.token.TokenIcon

@SuppressLint("ViewConstructor")
class RewardsToolbarContent(context: Context) : ToolbarContent(context) {

    init {
        inflate(context, R.layout.toolbar_content_rewards, this)
        // This must follow inflate, since each getter finds its view in the inflated layout.
        collectToggleIcons()
    }

    override fun getRewardsIcon() = findViewById<RewardsIcon>(R.id.rewardsLL)

    override fun getStatusIcon() = findViewById<ToolbarStatusBadge>(R.id.statusBadgeRL)

    override fun getTokenIcon() = findViewById<TokenIcon>(R.id.tokensLL)

    override fun getUserLevelIcon() = findViewById<LevelIcon>(R.id.userLevelLL)
}
