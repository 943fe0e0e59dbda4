/*
 * Holds a slot game's number, name, and nullable score and token counts.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.slots.model

data class SlotsGameEventProperties(
    val number: Int,
    val name: String,
    val score: Int?,
    val tokens: Int?
)
