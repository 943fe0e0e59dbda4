/*
 * Runtime exception that carries a message about an invalid carousel selection.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel.exception

class RxInvalidCarouselSelected(error: String) : RuntimeException(error) {
}
