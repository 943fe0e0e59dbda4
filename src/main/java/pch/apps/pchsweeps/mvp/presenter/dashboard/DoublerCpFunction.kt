/*
 * Combines two emitted strings into an Android Pair, with the first argument first and the second
 * argument second.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import android.util.Pair
import io.reactivex.functions.BiFunction

object DoublerCpFunction : BiFunction<String, String, Pair<String, String>> {
    override fun apply(t1: String, t2: String): Pair<String, String> {
        return Pair(t1, t2)
    }
}
