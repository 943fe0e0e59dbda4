/*
 * Marker interface with no members, implemented by RewardedVideoDAOImpl.
 */
package pch.apps.pchsweeps.persistence.rewarded_videos

interface RewardedVideoDAO
