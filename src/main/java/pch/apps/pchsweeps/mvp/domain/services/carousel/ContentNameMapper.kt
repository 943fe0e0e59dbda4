/*
 * Extracts the chosen carousel content's name, or null when no content was found.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel

import rx.functions.Func1

object ContentNameMapper : Func1<CarouselServiceImpl.NextCarouselResult, String?> {
    override fun call(t: CarouselServiceImpl.NextCarouselResult): String? {
        return t.content?._name
    }
}
