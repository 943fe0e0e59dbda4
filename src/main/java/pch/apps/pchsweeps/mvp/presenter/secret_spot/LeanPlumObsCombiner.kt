/*
 * Combines the three daily prize flags from a zip into one text that shows each flag on its own
 * labelled line.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import io.reactivex.functions.Function3

internal object LeanPlumObsCombiner : Function3<Any, Any, Any, Any> {
    override fun apply(isAnimatedBtnEnabled: Any,
                       isAutoshowModalEnabled: Any,
                       isSpecialEventModalEnabled: Any): Any {

        // Each argument is cast to Boolean, so a source that emits any other type throws
        // ClassCastException here instead of reaching the view.
        return """[DailyPrize] Animated Btn:${isAnimatedBtnEnabled as Boolean}
[DailyPrize] Autoshow Modal:${isAutoshowModalEnabled as Boolean}
[DailyPrize] Special Event Modal:${isSpecialEventModalEnabled as Boolean}"""
    }
}
