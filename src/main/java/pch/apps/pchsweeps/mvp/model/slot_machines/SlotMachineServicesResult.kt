/*
 * Holds, in one value, the several results loaded for a slot machine. Every field is optional, so
 * a partly filled result can be built with named arguments.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines

import pch.apps.pchsweeps.mvp.domain.services.tournament.model.UserGameStats
import pch.apps.pchsweeps.mvp.model.app_load.Content
import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FramesResponse
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.MachineResponse
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableBaseItem

/**
 * Every field except topTokenEntryTokenScore is nullable and defaults to null, so callers must
 * check each one before use. That score defaults to 0 instead.
 */
data class SlotMachineServicesResult(
    val slotMachineBundle: SlotMachineBundle? = null,
    val machineResponse: MachineResponse? = null,
    val payTable: List<PayTableBaseItem>? = null,
    val framesResponse: FramesResponse? = null,
    val userStats: UserGameStats? = null,
    val content: Content? = null,
    val baseUrl: String? = null,
    val lifeFeedManager: LifeFeedManager? = null,
    val tokenMultiplier: Int? = null,
    val topTokenEntryTokenScore: Int = 0
)
