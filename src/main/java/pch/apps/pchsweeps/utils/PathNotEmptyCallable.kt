/*
 * Defers a presence check: call yields false for a null or empty value and true otherwise.
 */
package pch.apps.pchsweeps.utils

import java.util.concurrent.Callable

internal class PathNotEmptyCallable(private val value: String?) : Callable<Boolean> {

    override fun call(): Boolean {
        return !value.isNullOrEmpty()
    }
}
