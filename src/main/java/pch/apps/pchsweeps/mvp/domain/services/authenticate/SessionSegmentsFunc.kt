/*
 * Starts the service's segment fetch on the IO scheduler once a token value (String or null)
 * arrives; the token itself does not shape the request.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.functions.Func1
import rx.schedulers.Schedulers

internal class SessionSegmentsFunc(private val service: SessionServiceImpl) : Func1<Any?, Any> {
    override fun call(objectToken: Any?): Any {
        val token = objectToken as String?
        return service.getSegments().subscribeOn(Schedulers.io())
    }

}
