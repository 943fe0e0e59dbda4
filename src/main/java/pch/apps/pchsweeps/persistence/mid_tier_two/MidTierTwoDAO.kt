/*
 * Empty DAO type that MidTierTwoDaoImpl implements alongside GenericMidTierTwoDAO.
 */
package pch.apps.pchsweeps.persistence.mid_tier_two

interface MidTierTwoDAO {
}
