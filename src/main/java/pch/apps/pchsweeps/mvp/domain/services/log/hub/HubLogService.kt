/*
 * Declares the carousel types whose labels are sent with hub-displayed events.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.hub

interface HubLogService {
    enum class CarouselType(val carouselLabel: String) {
        FULL_REG("FullReg"),
        MINI_REG_PLUS("MiniReg+")
    }
}
