/*
 * Declares no members, so callers need the implementing class.
 */
package pch.apps.pchsweeps.mvp.domain.services.treasure_chest

interface TreasureChestService {

}
