/*
 * Builds a mutable mission card from optional app-load Content. The constructor parameters set the
 * card's position, its mission and its locked state. Every display field starts as an empty
 * string, and the init block copies it from Content when Content is present. With null content all
 * text, colors and images stay empty and isPlaceholder is true. Because every field is a var,
 * callers can change any of them after construction.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel.model

import pch.apps.pchsweeps.mvp.model.app_load.Content

class MissionCardImpl(
    content: Content?,
    override var relativeMissionByCarousel: CarouselMissions.MissionNumber,
    var missionIndex: Int,
    override var slotIndex: Int?,
    var locked: Boolean,
    override var carouselIndex: Int
) : MissionCard {
    var carouselImage: String = ""
    override var name: String = ""
    var buttonText: String = ""
    var buttonTextColor: String = ""
    var buttonBorderColor: String = ""
    var buttonBackgroundColor: String = ""
    var buttonIconImage: String = ""
    var lockedButtonText: String = ""
    var lockedButtonTextColor: String = ""
    var lockedButtonBorderColor: String = ""
    var lockedButtonBackgroundColor: String = ""
    var lockedButtonIconImage: String = ""
    var unlockedText: String = ""
    var lockedText: String = ""
    var lockedTextSingular: String = ""
    var lockedTextBonus1: String = ""
    var sweepRules: String = ""
    var tokenMultiplierInitial: String = ""
    var tokenMultiplierFinal: String = ""
    var contentPathType: String = ""

    /**
     * A card whose content path has no content entry stands in the carousel without text.
     */
    val isPlaceholder: Boolean = content == null

    /**
     * This block runs after the property initializers above it, so the copied values overwrite the
     * empty defaults.
     */
    init {
        if (content != null) {
            this.carouselImage = content._pch_app_image_carousel_2x
            this.name = content._name
            this.buttonText = content._pch_app_button_button_text
            this.buttonTextColor = content._pch_app_button_button_text_color
            this.buttonBorderColor = content._pch_app_button_button_border_color
            this.buttonBackgroundColor = content._pch_app_button_button_background_color
            this.buttonIconImage = content._pch_app_button__button_icon_image
            // content is required to carry its entry eligibility
            checkNotNull(content.entryEligibility)
            this.lockedButtonText = content._pch_app_locked_button__button_text
            this.lockedButtonTextColor = content._pch_app_locked_button__button_text_color
            this.lockedButtonBorderColor = content._pch_app_locked_button__button_border_color
            this.lockedButtonBackgroundColor = content._pch_app_locked_button__button_background_color
            this.lockedButtonIconImage = content._pch_app_locked_button__button_icon_image
            this.lockedText = content._pch_app_locked_text
            this.lockedTextSingular = content._pch_app_locked_text__singular
            this.lockedTextBonus1 = content._pch_app_locked_text__bonus1
            this.unlockedText = content._pch_app_unlocked_text
            this.sweepRules = content.sweepRules
            // These three Content values can be null, and a null maps to the same empty string a
            // placeholder card has; a missing tokenMultiplierFinal, for example, leaves that field
            // empty.
            this.tokenMultiplierInitial = content.tokenMultiplierInitial ?: ""
            this.tokenMultiplierFinal = content.tokenMultiplierFinal ?: ""
            this.contentPathType = content._pch_app_content_path_type ?: ""
        }
    }
}
