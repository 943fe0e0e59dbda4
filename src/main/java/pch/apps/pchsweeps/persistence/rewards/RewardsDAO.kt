package pch.apps.pchsweeps.persistence.rewards

/**
 * Marker type with no members; implementations declare their own calls.
 */
interface RewardsDAO
