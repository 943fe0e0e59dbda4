package pch.apps.pchsweeps.mvp.domain.use_cases.session

import io.reactivex.functions.BiFunction

/**
 * Simple class to combine the reg plus and full reg dates
 */
object RegDatesCombiner : BiFunction<String, String, TrackUserVisitUseCaseImpl.RegDates> {

    /**
     * The argument order follows the zip sources: the first is the mini reg plus date and the
     * second is the full reg date.
     */
    override fun apply(miniRegPlusDate: String, fullRegDate: String) =
            TrackUserVisitUseCaseImpl.RegDates(
                    miniRegPlusDate = miniRegPlusDate,
                    fullRegDate = fullRegDate)
}
