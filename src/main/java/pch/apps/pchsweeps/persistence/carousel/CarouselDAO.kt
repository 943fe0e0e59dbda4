/*
 * Declares the storage contract for carousel state: the current carousel, a preference string, an
 * enabled flag and mission statuses. Reads return an Rx Single and writes return a Completable.
 * Most calls are keyed by UserCredentials, but the enabled flag takes a gmt string directly.
 */
package pch.apps.pchsweeps.persistence.carousel

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials

interface CarouselDAO {

    fun getCurrentCarousel(userCredentials: UserCredentials): Single<CurrentCarousel>

    fun getMissionsStatusMap(userCredentials: UserCredentials): Single<MutableMap<Int, MissionsEventStatus>>

    fun getCarouselPref(userCredentials: UserCredentials): Single<String>

    fun setCurrentCarousel(userCredentials: UserCredentials, carouselId: String?, carouselNumber: Int?): Completable

    fun setCarouselPref(userCredentials: UserCredentials, cp: String): Completable

    fun setCarouselEnabled(gmt: String, enable: Boolean): Completable

    fun isCarouselEnabled(gmt: String): Single<Boolean>

    fun saveMissionsStatusMap(userCredentials: UserCredentials, data: MutableMap<Int, MissionsEventStatus>): Completable

    /**
     * The carousel stored as the user's current one, with its number.
     */
    interface CurrentCarousel {
        val carouselId: String?
        val carouselNumber: Int?
    }
}
