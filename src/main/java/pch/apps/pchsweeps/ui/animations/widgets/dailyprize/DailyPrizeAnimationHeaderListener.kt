package pch.apps.pchsweeps.ui.animations.widgets.dailyprize

import pch.apps.pchsweeps.ui.HeaderView

/**
 * The daily prize header's links as DailyPrizeAnimation.showInfo gives them to the header;
 * HeaderLinkClickHandler opens them and logs the tap with the animation's presenter.
 */
class DailyPrizeAnimationHeaderListener(
    @JvmField val animation: DailyPrizeAnimation,
    @JvmField val privacyPolicyUrl: String,
    @JvmField val officialRulesUrl: String,
    @JvmField val dailyPrizeFactsUrl: String
) : HeaderView.DailyPrizeListener
