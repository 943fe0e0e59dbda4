/*
 * Declares the user-detail operations as RxJava types. Reads and checks return a Single and
 * setting the level returns a Completable, so callers chain them and get results or errors
 * asynchronously rather than blocking.
 */
package pch.apps.pchsweeps.persistence.user_details

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.sweeps.LiquidSweepsCheckResponse
import pch.apps.pchsweeps.persistence.user_details.model.UserSource

/**
 * The user's level, segments, source and visits, kept on the device or fetched from the server.
 */
interface UserDetailsDAO {
    val userLevel: Single<String>
    val advertiserOptIn: Single<Boolean>
    fun getUserSegments(gmtPlain: String): Single<List<String>>
    fun checkLiquidSweeps(gmt: String, e_cookie: String): Single<LiquidSweepsCheckResponse>
    fun setUserLevel(levelName: String): Completable
    fun sendContentPassthrough(userCredentials: UserCredentials, articleId: Int, content: String): Single<Boolean>
    /**
     * Both first-visit methods take a gmt string and answer with a Boolean, so a check and its
     * caching call can be chained as Singles.
     */
    fun isFirstVisitOfTheDay(gmt: String): Single<Boolean>
    fun cacheFirstVisitOfTheDay(gmt: String): Single<Boolean>
    fun getUserSource(): Single<UserSource>
    fun getUrlCredentials(): Single<HashMap<String, String>>
}
