/*
 * Holds two mission completion flags, both false by default.
 */
package pch.apps.pchsweeps.persistence.carousel

data class MissionsEventStatus(
    var mission1StepsCompletedEventStatus: Boolean = false,
    var mission2StepsCompletedEventStatus: Boolean = false
)
