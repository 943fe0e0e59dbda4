package pch.apps.pchsweeps.mvp.model.base

/**
 * Body of a generic mid-tier POST; it adds no fields of its own.
 */
open class PchBaseRequest
