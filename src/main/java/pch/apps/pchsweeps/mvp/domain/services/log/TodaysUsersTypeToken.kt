/*
 * Subclassing TypeToken lets Gson read TodaysUsers as the target type at runtime.
 */
package pch.apps.pchsweeps.mvp.domain.services.log

import com.google.gson.reflect.TypeToken
import pch.apps.pchsweeps.mvp.model.log.TodaysUsers

class TodaysUsersTypeToken : TypeToken<TodaysUsers>()
