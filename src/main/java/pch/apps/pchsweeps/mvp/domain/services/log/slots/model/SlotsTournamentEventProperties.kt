/*
 * Holds a slots tournament's number with nullable score and token counts.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.slots.model

data class SlotsTournamentEventProperties(
    val number: Int,
    val score: Int?,
    val tokens: Int?
)
