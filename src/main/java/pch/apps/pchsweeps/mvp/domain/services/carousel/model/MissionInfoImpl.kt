/*
 * Holds one carousel mission's display data. The constructor takes the mission's position, tracker
 * progress, bonus status and the shared app-load Content, and the init block copies that mission's
 * colours, bonus text, daily-prize amount and treasure-chest multipliers out of Content once.
 * Which Content fields are read depends only on relativeMissionNumberByCarousel: MISSION1 reads
 * the carouselMission1 fields, and any other value reads carouselMission2. The MissionInfo
 * overrides are plain reads of these copied fields, so reassigning content later does not change
 * them.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel.model

import android.text.TextUtils
import pch.apps.pchsweeps.mvp.model.app_load.Content

/**
 * If content is null, every derived String field becomes "" and dailyPrizeBonusAmount becomes 0.
 * Construction still succeeds.
 */
class MissionInfoImpl(
    var content: Content?, override val carouselNumber: Int,
    val missionPosition: Int, override val trackerCardCount: Int,
    val trackerCardStatus: BooleanArray,
    val bonusStatus: MissionInfo.BonusStatus,
    val relativeMissionNumberByCarousel: CarouselMissions.MissionNumber,
    override val globalMissionId: String, val available: Boolean,
    private var selected: Boolean
) : MissionInfo {

    /**
     * Each of these is assigned exactly once, in the init block below. They are read-only after
     * construction.
     */
    val carouselBackgroundColor: String
    val carouselBackgroundColor2: String
    val trackerBackgroundColor: String
    val trackerCompletedColor: String
    val trackerUncompletedColor: String
    val bonusAmount: String
    val bonusDescription: String
    val dailyPrizeBonusAmount: Long
    val carouselBackgroundColorCopy: String
    val treasureChestTokenMultiplierGuestInitial: String
    val treasureChestTokenMultiplierGuestFinal: String
    val treasureChestTokenMultiplierMiniRegInitial: String
    val treasureChestTokenMultiplierMiniRegFinal: String

    /**
     * Overwrites the selected flag given at construction. No other member here reads it.
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    override fun getDailyPrizeBonusAmountValue(): Long {
        return dailyPrizeBonusAmount
    }

    override fun getBonusDescriptionValue(): String {
        return bonusDescription
    }

    override fun getBonusStatusValue(): MissionInfo.BonusStatus {
        return bonusStatus
    }

    override fun getCarouselBackgroundColorCopyValue(): String {
        return carouselBackgroundColorCopy
    }

    override fun getTrackerCompletedColorValue(): String {
        return trackerCompletedColor
    }

    override fun getTrackerUncompletedColorValue(): String {
        return trackerUncompletedColor
    }

    /**
     * Mirrors the available constructor argument unchanged.
     */
    override val isAvailable: Boolean
        get() = available

    // normal cards and the bonus card; trackerCardStatus holds the normal cards
    val cardsInSet get() = trackerCardStatus.size + 1
    /**
     * Returns the constructor's array itself, not a copy, so writes through either reference are
     * seen by both.
     */
    val completedCards get() = trackerCardStatus
    val currentProgress get() = trackerCardCount
    /**
     * True only for BONUS_COMPLETED. Every other BonusStatus counts as incomplete.
     */
    val isComplete get() = bonusStatus == MissionInfo.BonusStatus.BONUS_COMPLETED

    override fun getBonusAmountValue(): String {
        return bonusAmount
    }

    override fun getTokenMultiplier(): String {
        return "5x"
    }

    /**
     * Every assignment follows the same rule. MISSION1 takes the carouselMission1 field and any
     * other mission number takes the carouselMission2 field, with a missing value or null content
     * falling back to "".
     */
    init {
        carouselBackgroundColor =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1CarouselBackGroundColor ?: "" else this.content?.carouselMission2CarouselBackGroundColor ?: ""
        carouselBackgroundColor2 =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1CarouselBackGroundColor2 ?: "" else this.content?.carouselMission2CarouselBackGroundColor2 ?: ""
        trackerBackgroundColor =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1TrackerBackGroundColor ?: "" else this.content?.carouselMission2TrackerBackGroundColor ?: ""
        trackerCompletedColor =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1TrackerCompletedColor ?: "" else this.content?.carouselMission2TrackerCompletedColor ?: ""
        trackerUncompletedColor =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1TrackerUncompletedColor ?: "" else this.content?.carouselMission2TrackerUncompletedColor ?: ""
        bonusAmount =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1BonusAmount ?: "" else this.content?.carouselMission2BonusAmount ?: ""
        bonusDescription =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1BonusDescription ?: "" else this.content?.carouselMission2BonusDescription ?: ""
        // Only the MISSION1 branch falls back to "". The MISSION2 branch can stay null.
        // TextUtils.isEmpty treats null and "" alike, so both branches give 0, and "250" gives
        // 250L. A non-empty value that is not a plain integer, such as "1,000", makes toLong throw
        // NumberFormatException, so construction fails.
        val dailyPrizeBonusAmt: String? =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1DailyPrizeBonusAmount ?: "" else this.content?.carouselMission2DailyPrizeBonusAmount
        dailyPrizeBonusAmount =
            if (!TextUtils.isEmpty(dailyPrizeBonusAmt)) dailyPrizeBonusAmt!!.toLong() else 0
        // The tracker token multiplier is read but not used; getTokenMultiplier() returns a fixed value.
        if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) {
            this.content?.carouselMission1TrackerTokenMultiplier
        } else {
            this.content?.carouselMission2TrackerTokenMultiplier
        }
        // Reads the same Content field as carouselBackgroundColor, so the two values are always
        // equal.
        carouselBackgroundColorCopy =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1CarouselBackGroundColor ?: "" else this.content?.carouselMission2CarouselBackGroundColor ?: ""
        // The four treasure-chest multipliers (guest and mini-reg, each with an initial and a
        // final value) are kept as raw Strings. None of them is parsed.
        treasureChestTokenMultiplierGuestInitial =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1TreasureChestTokenMultiplierGuestInitial ?: "" else this.content?.carouselMission2TreasureChestTokenMultiplierGuestInitial ?: ""
        treasureChestTokenMultiplierGuestFinal =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1TreasureChestTokenMultiplierGuestFinal ?: "" else this.content?.carouselMission2TreasureChestTokenMultiplierGuestFinal ?: ""
        treasureChestTokenMultiplierMiniRegInitial =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1TreasureChestTokenMultiplierMiniRegInitial ?: "" else this.content?.carouselMission2TreasureChestTokenMultiplierMiniRegInitial ?: ""
        treasureChestTokenMultiplierMiniRegFinal =
            if (relativeMissionNumberByCarousel == CarouselMissions.MissionNumber.MISSION1) this.content?.carouselMission1TreasureChestTokenMultiplierMiniRegFinal ?: "" else this.content?.carouselMission2TreasureChestTokenMultiplierMiniRegFinal ?: ""
    }
}
