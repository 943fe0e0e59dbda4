/*
 * Declares the carousel operations, all exposed through RxJava 1 types: reads return Observable or
 * Single streams of carousel missions, path names, numbers, bonus keys or event status, and writes
 * return Completable. Most reads take the same three inputs (user credentials, user type
 * permission and the app-load manager), so callers must pass that context on every call rather
 * than set it once.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionDailyPrizeBonusKeys
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.persistence.carousel.MissionsEventStatus
import rx.Completable
import rx.Observable
import rx.Single

interface CarouselService {

    fun getCarouselMissions(userCredentials: UserCredentials, userTypePermission: UserTypePermission, appLoadManager: AppLoadManager): Observable<CarouselMissions>

    /**
     * Differs from getCarouselMissions only by the extra notifyFullRegLevelUp flag.
     */
    fun buildCarouselMissions(userCredentials: UserCredentials, userTypePermission: UserTypePermission, appLoadManager: AppLoadManager, notifyFullRegLevelUp: Boolean): Observable<CarouselMissions>

    /**
     * The emitted path name is nullable, so subscribers must handle a null result.
     */
    fun getCurrentCarouselPathName(userCredentials: UserCredentials, userTypePermission: UserTypePermission, appLoadManager: AppLoadManager): Single<String?>

    fun getNextCarouselTransition(userCredentials: UserCredentials, userTypePermission: UserTypePermission, appLoadManager: AppLoadManager): Single<String>

    fun setCarouselPref(userCredentials: UserCredentials, contentPath: String): Completable

    /**
     * The status for a carousel number may be emitted as null.
     */
    fun getMissionsStepsCompletedEventStatus(userCredentials: UserCredentials, carouselNumber: Int): Single<MissionsEventStatus?>

    fun setCarouselEnabled(gmt: String, enable: Boolean): Completable

    /**
     * Turns a global mission ID string into an integer, the numeric form that
     * setMissionStepsCompleted takes as its global mission number.
     */
    fun convertGlobalMissionId(globalMissionID: String): Single<Int>

    fun isGmtAvailable(gmt: String): Single<Boolean>

    fun getAllCarouselMissions(appLoadManager: AppLoadManager, userTypePermission: UserTypePermission): Single<List<CarouselMissions>>

    fun getCurrentCarouselNumber(userCredentials: UserCredentials, userTypePermission: UserTypePermission, appLoadManager: AppLoadManager): Observable<Int>

    fun setMissionStepsCompleted(userCredentials: UserCredentials, globalMissionNumber: Int, localMissionNumber: Int): Completable

    fun setSelectedCarousel(userCredentials: UserCredentials, userTypePermission: UserTypePermission, appLoadManager: AppLoadManager, carouselName: String?): Completable

    fun getCurrentCarouselMissionBonusKeys(userCredentials: UserCredentials, userTypePermission: UserTypePermission, appLoadManager: AppLoadManager): Observable<MissionDailyPrizeBonusKeys>
}
