/*
 * Finds resources by name at runtime in the application's own package. It covers error strings
 * keyed by a numeric code and ids of drawables, colors or any other resource type.
 */
package pch.apps.libraries.ui.utils

import android.app.Application
import android.content.res.Resources

import pch.apps.libraries.ui.R

import timber.log.Timber

class ResourceHandlerImpl(val context: Application) : ResourceHandler {

    fun getErrorMessage(code: Int): String {
        val resources = context.resources
        // Code 404 looks up the string error_404; this fallback is returned if that string is
        // missing or reading it fails.
        var message: String = resources.getString(R.string.ui_error_unexpected)
        val id = resources.getIdentifier("error_$code", "string", context.packageName)
        if (id != 0) {
            try {
                message = resources.getString(id)
            } catch (e: Resources.NotFoundException) {
                Timber.e(e, "Error while retrieving error message")
            }

        }

        return message
    }

    fun getDrawableId(name: String) = getResourceId("drawable", name)

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, so callers must check
     * for it.
     */
    fun getResourceId(type: String, name: String) = context.resources.getIdentifier(name, type, context.packageName)

    fun getColorId(name: String) = getResourceId("color", name)

}
