/*
 * Defines an unchecked exception for a bad featured reward, built empty, with a message, or around
 * a cause.
 */
package pch.apps.pchsweeps.persistence.rewards.exception

import com.google.gson.JsonSyntaxException

class RxInvalidRewardFeaturedException : RuntimeException{
    //<editor-fold desc="Constructor">
    constructor() : super()

    constructor(throwable: Exception) : super(throwable)

    /**
     * This overload is more specific than the Exception one, so Kotlin picks it for a
     * JsonSyntaxException; both only pass the cause on.
     */
    constructor(throwable: JsonSyntaxException): super(throwable)

    constructor(message: String) : super(message)
    //</editor-fold>
}
