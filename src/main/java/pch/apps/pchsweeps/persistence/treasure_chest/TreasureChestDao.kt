package pch.apps.pchsweeps.persistence.treasure_chest

/**
 * Data Access Object for the persistence layer that gets info about the Treasure Chests.
 */
interface TreasureChestDao {

}
