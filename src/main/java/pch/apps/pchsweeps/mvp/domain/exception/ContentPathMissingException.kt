/*
 * Unchecked error naming a content path absent from app load configuration; the bare form has no
 * message.
 */
package pch.apps.pchsweeps.mvp.domain.exception

class ContentPathMissingException : RuntimeException {
    constructor() : super()
    constructor(contentPathName: String) : super("Content path: $contentPathName is missing in app load configuration")
}
