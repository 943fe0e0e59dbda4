package pch.apps.pchsweeps.mvp.model.base

/**
 * Base of the mid-tier responses (UserAgentResponse); it adds no fields of its own.
 */
open class PchBaseResponse
