/*
 * Subclassing TypeToken keeps List<String> visible at runtime despite erasure, so Gson can parse
 * it.
 */
package pch.apps.pchsweeps.mvp.domain.services.log

import com.google.gson.reflect.TypeToken

class UserListTypeToken : TypeToken<List<String>>()
