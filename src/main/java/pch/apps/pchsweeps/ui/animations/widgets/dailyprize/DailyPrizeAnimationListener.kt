package pch.apps.pchsweeps.ui.animations.widgets.dailyprize

/**
 * Hands the pop-up's parts (header, hero) the animation they report clicks through.
 */
class DailyPrizeAnimationListener(override val animation: DailyPrizeAnimation) : DailyPrizeAnimation.AnalyticsListener
