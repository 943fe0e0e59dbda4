package pch.apps.pchsweeps.persistence.carousel.exception

/**
 * Emitted when no current carousel is stored for the user's gmt.
 */
class RxNonExistingCarouselException : RuntimeException()
