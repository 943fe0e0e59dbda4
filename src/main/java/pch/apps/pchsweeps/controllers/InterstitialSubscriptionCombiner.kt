/*
 * Packs a Liquid sweeps check response, a show-Liquid flag and the app load data into one Triple,
 * in that order, so the values from three Rx sources move on as a single item. Nulls pass through
 * unchanged, and the stateless shared instance can be reused.
 */
package pch.apps.pchsweeps.controllers

import kotlin.Triple
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.sweeps.LiquidSweepsCheckResponse
import rx.functions.Func3

class InterstitialSubscriptionCombiner : Func3<LiquidSweepsCheckResponse, Boolean, AppLoadManager, Triple<LiquidSweepsCheckResponse?, Boolean?, AppLoadManager?>> {
    override fun call(sweepResponse: LiquidSweepsCheckResponse?,
                      showLiquid: Boolean?,
                      data: AppLoadManager?): Triple<LiquidSweepsCheckResponse?, Boolean?, AppLoadManager?> {
        return Triple(sweepResponse, showLiquid, data)
    }

    companion object {
        @JvmField
        val instance: InterstitialSubscriptionCombiner = InterstitialSubscriptionCombiner()
    }
}
