/*
 * Declares reactive access to named cloud variables. A variable can be written with an optional
 * ttl, read back as a type the caller chooses, or read together with the others as a map. A flag
 * decides whether the cache is used, and the cache can be cleared.
 */
package pch.apps.pchsweeps.persistence.cloud_variables

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials

/**
 * The user's cloud variables on the server, cached per gmt.
 */
interface CloudVariablesDao {
    fun setVariable(credentials: UserCredentials, key: String, value: Any, ttl: String?): Completable
    fun <T> getVariable(credentials: UserCredentials, key: String): Single<T>
    fun getVariables(credentials: UserCredentials, useCache: Boolean): Single<HashMap<String, Any?>>
    fun clearCache(): Completable
}
