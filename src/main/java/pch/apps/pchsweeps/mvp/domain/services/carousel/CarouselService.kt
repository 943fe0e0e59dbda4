package pch.apps.pchsweeps.mvp.domain.services.carousel

/**
 * Declares no members, so it serves only as a shared type.
 */
interface CarouselService {

}
