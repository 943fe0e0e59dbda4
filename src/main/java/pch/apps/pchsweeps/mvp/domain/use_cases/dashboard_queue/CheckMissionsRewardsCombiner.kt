/*
 * ORs two results, checking result1 first: (true, null) returns true, while (false, null) throws
 * NullPointerException.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import rx.functions.Func2

object CheckMissionsRewardsCombiner : Func2<Boolean, Boolean, Boolean> {

    override fun call(result1: Boolean?, result2: Boolean?): Boolean =
        when {
            result1!! -> true
            result2!! -> true
            else -> false
        }

}
