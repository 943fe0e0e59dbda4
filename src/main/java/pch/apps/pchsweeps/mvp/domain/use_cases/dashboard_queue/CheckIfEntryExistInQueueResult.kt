/*
 * Maps queue membership to a path: true gives an empty string, and false gives pathName.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import io.reactivex.functions.Function

class CheckIfEntryExistInQueueResult(val pathName:String):Function<Boolean,String>{
    override fun apply(existInQ: Boolean): String {
        return if(existInQ) "" else pathName
    }
}
