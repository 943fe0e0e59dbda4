/*
 * Is an RxJava mapping step that casts its input to a Retrofit response and has
 * SlotMachinesDaoImpl parse it into a MachineResponse.
 */
package pch.apps.pchsweeps.persistence.slotgames

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.Response

class SlotMachineConfigMapper(private val daoImpl: SlotMachinesDaoImpl): Function<Any,Any> {
    override fun apply(response: Any): Any  = daoImpl.parseMachineResponse(response as Response<ResponseBody>)
}
