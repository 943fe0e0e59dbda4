package pch.apps.pchsweeps.persistence.carousel

interface CarouselDAO {
    /**
     * Declares no members, so a carousel's id and number are reachable only through
     * CurrentCarouselImpl.
     */
    interface CurrentCarousel
}
