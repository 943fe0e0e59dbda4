/*
 * Gson type token for reading a stored JSON list of Int values.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2

import com.google.gson.reflect.TypeToken

internal class InstalledAppsCacheType :
    TypeToken<List<Int>>()
