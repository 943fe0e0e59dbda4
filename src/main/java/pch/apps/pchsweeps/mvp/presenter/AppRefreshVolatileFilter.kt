/*
 * Lets through only the refresh events that AppRefreshSubscriber has not yet marked used.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.AppRefreshEventBus

import rx.functions.Func1

object AppRefreshVolatileFilter : Func1<AppRefreshEventBus.AppRefreshEvent, Boolean> {
    override fun call(event: AppRefreshEventBus.AppRefreshEvent) = !event.used
}
