/*
 * Wraps one value of any type, possibly null, as data.
 */
package pch.apps.pchsweeps.mvp.domain.services.app_data.model

data class Data(val value : Any?)
