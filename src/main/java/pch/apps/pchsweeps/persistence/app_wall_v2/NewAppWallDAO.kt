/*
 * Declares the persistence contract for app wall data: the scoreboard, a cached app wall result, a
 * list of installed app Ints, and counters and score tied to UserCredentials. Reads return an
 * RxJava Single, which emits one value or an error. Writes return a Completable, which signals
 * only completion or an error. Nothing runs until a caller subscribes.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2

import io.reactivex.Completable
import io.reactivex.Single

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallResult
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallScoreboard
import pch.apps.pchsweeps.persistence.app_wall_v2.model.CachedAppWallResult

interface NewAppWallDAO {
  fun getScoreboard(): Single<AppWallScoreboard>
  fun cacheAppWallResult(appWallResult: AppWallResult): Completable
  fun consumeCachedAppWallResult(): Single<CachedAppWallResult>
  fun saveInstalledAppsList(apps: List<Int>): Completable
  fun getInstalledAppsCache(): Single<List<Int>>
  fun getDownloadedAppsCounter(credentials: UserCredentials): Single<Int>
  fun saveDownloadedAppsCounter(value: Int, credentials: UserCredentials, midnight: Boolean): Completable
  fun saveOptOutCounter(value: Int, credentials: UserCredentials): Completable
  fun saveCurrentScoreCache(currentScore: Int, credentials: UserCredentials, midnight: Boolean): Completable
}
