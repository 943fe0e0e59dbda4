/*
 * Builds each carousel page as a new SlidePageFragment whose arguments come from one mission card
 * plus the shared mission info. The count is the card count times multiplier, so the card list
 * repeats across pages. The TC animation flag is adapter state copied into every page created
 * after it is set. No page state is saved, and every page reports POSITION_NONE, so
 * notifyDataSetChanged rebuilds all pages from getItem.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissionsImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCardImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfoImpl

/**
 * Carousel pager adapter
 */
internal class SlidePagerAdapter(fm: FragmentManager, var carouselMissions: CarouselMissions, val multiplier: Int) : FragmentStatePagerAdapter(fm) {
    /**
     * Read only in getItem, so a change reaches existing pages only once they are recreated.
     */
    private var entriesMultiplierTCAnimation: Boolean = false

    /**
     * Set the flag passed to every page as entriesMultiplierTCAnimation
     */
    fun setEntriesMultiplierTCAnimation(entriesMultiplierTCAnimation: Boolean) {
        this.entriesMultiplierTCAnimation = entriesMultiplierTCAnimation
    }

    override fun getItem(position: Int): Fragment {
        val result = SlidePageFragment()

        val args = Bundle()
        // Wraps the repeated pages back onto real cards: with 3 cards, position 7 gives 7 % 3 = 1,
        // the second card.
        var itemIndex = position % carouselMissions.cards.size
        val card = carouselMissions.cards[itemIndex] as MissionCardImpl
        args.putString("imageCarousel", card.carouselImage)
        // A card with no slotIndex gets status 1.
        args.putInt("status", card.slotIndex ?: 1)
        args.putString("name", card.name)
        args.putString("buttonText", card.buttonText)
        args.putString("buttonTextColor", card.buttonTextColor)
        args.putString("buttonBorderColor", card.buttonBorderColor)
        args.putString("buttonBackgroundColor", card.buttonBackgroundColor)
        args.putString("buttonIcon", card.buttonIconImage)
        args.putString("lockedButtonText", card.lockedButtonText)
        args.putString("lockedButtonTextColor", card.lockedButtonTextColor)
        args.putString("lockedButtonBorderColor", card.lockedButtonBorderColor)
        args.putString("lockedButtonBackgroundColor", card.lockedButtonBackgroundColor)
        args.putString("lockedButtonIcon", card.lockedButtonIconImage)
        args.putString("unlockText", card.unlockedText)
        args.putString("lockText", card.lockedText)
        args.putString("lockTextSingular", card.lockedTextSingular)
        args.putString("lockTextBonus1", card.lockedTextBonus1)
        // The casts here and below throw ClassCastException unless the models are the Impl
        // classes.
        args.putString("baseUrl", (carouselMissions as CarouselMissionsImpl).subtitle)
        args.putInt("mission1TotalItems", (carouselMissions.mission1Info as MissionInfoImpl).carouselNumber)
        args.putInt("mission2TotalItems", (carouselMissions.mission2Info as MissionInfoImpl).carouselNumber)
        // A card tied to MISSION1 takes mission1Info's values; any other mission number takes
        // mission2Info's, and globalMissionID below follows the same rule.
        args.putInt("incompleteItems", if (card.relativeMissionByCarousel == CarouselMissions.MissionNumber.MISSION1) (carouselMissions.mission1Info as MissionInfoImpl).missionPosition else (carouselMissions.mission2Info as MissionInfoImpl).missionPosition)
        args.putString("globalMissionID", if (card.relativeMissionByCarousel == CarouselMissions.MissionNumber.MISSION1) (carouselMissions.mission1Info as MissionInfoImpl).globalMissionId else (carouselMissions.mission2Info as MissionInfoImpl).globalMissionId)
        args.putInt("relativePositionByMission", card.missionIndex)
        args.putInt("relativeMissionNumberByCarousel", card.relativeMissionByCarousel.number)
        args.putString("entriesMultiplierInitial", card.tokenMultiplierInitial)
        args.putString("entriesMultiplierFinal", card.tokenMultiplierFinal)
        args.putBoolean("entriesMultiplierTCAnimation", entriesMultiplierTCAnimation)
        // The page's isBonus flag is the card's locked value.
        args.putBoolean("isBonus", card.locked)
        args.putString("contentType", card.contentPathType)
        result.arguments = args

        return result
    }


    /**
     * Returning null writes nothing to the saved state, so pages are built again from getItem
     * after recreation.
     */
    override fun saveState(): Parcelable? {
        // Page state is not saved
        return null
    }

    /**
     * Marks every existing page as removed on notifyDataSetChanged, so a replaced carouselMissions
     * or a changed flag reaches the rebuilt pages.
     */
    override fun getItemPosition(obj: Any): Int {
        return androidx.viewpager.widget.PagerAdapter.POSITION_NONE
    }

    override fun getCount(): Int {
        // An empty card list gives 0 pages; for example, 3 cards with multiplier 100 give 300
        // pages.
        return carouselMissions.cards.size * multiplier
    }
}
