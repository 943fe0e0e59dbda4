package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Func1

/**
 * Maps any error to an empty string.
 */
object EmptyStringOnError : Func1<Throwable, String> {

    /**
     * The throwable is dropped, so this failure is never logged or reported.
     */
    override fun call(t: Throwable): String {
        return ""
    }


}
