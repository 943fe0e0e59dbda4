/*
 * Gets a next-carousel result's transition animation, or an empty string when content or animation
 * is absent.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel

import rx.functions.Func1

object TransitionAnimationMapper : Func1<CarouselServiceImpl.NextCarouselResult, String> {
    override fun call(t: CarouselServiceImpl.NextCarouselResult): String {
        return t.content?.carouselTransitionAnimation ?: ""
    }
}
