/*
 * Is an RxJava mapping step that casts its input to a Retrofit response and has
 * SlotMachinesDaoImpl parse it into a PayTable.
 */
package pch.apps.pchsweeps.persistence.slotgames

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.Response

class PayTableMapper(private val daoImpl: SlotMachinesDaoImpl): Function<Any,Any> {
    override fun apply(response: Any): Any  = daoImpl.parsePayTableResponse(response as Response<ResponseBody>)
}
