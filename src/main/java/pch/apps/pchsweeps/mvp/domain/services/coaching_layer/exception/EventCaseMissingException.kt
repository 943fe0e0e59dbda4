/*
 * Unchecked exception that can be built with or without a message.
 */
package pch.apps.pchsweeps.mvp.domain.services.coaching_layer.exception

class EventCaseMissingException : RuntimeException {
    constructor() : super()
    constructor(message: String) : super(message)
}
