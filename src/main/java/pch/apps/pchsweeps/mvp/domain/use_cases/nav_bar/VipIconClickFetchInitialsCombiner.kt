/*
 * Pairs the initials with the level prefixed by user_level_; for example, a level of 3 gives
 * user_level_3.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import android.util.Pair
import rx.functions.Func2

object VipIconClickFetchInitialsCombiner : Func2<String, String, Pair<String, String>> {
    override fun call(t1: String, t2: String) = Pair(t1, "user_level_$t2")
}
