/*
 * Unchecked exception that can be raised with no detail, a message, or a wrapped cause, including
 * a Gson JSON syntax error.
 */
package pch.apps.pchsweeps.persistence.treasure_chest.exception

import com.google.gson.JsonSyntaxException

class RxInvalidChestStatusException : RuntimeException {
    constructor() : super() {}
    constructor(e: Exception) : super(e) {}
    constructor(s: String) : super(s) {}
    constructor(jsonSyntaxException: JsonSyntaxException) : super(jsonSyntaxException) {}
}
