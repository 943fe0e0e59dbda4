package pch.apps.pchsweeps.persistence.game

/**
 * Declares no members; it only serves as a type.
 */
interface GameDAO {
}
