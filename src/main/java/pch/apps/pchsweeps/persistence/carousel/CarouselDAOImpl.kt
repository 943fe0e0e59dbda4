/*
 * Keeps the current carousel, preference and enabled flag in memory, each tagged with the gmt it
 * was stored for, and returns them only when the caller's gmt matches. Mission statuses are stored
 * in shared preferences instead, as JSON wrapped with the gmt and a day string from the true-time
 * clock, so they read as empty once the gmt or the day changes. Every method defers its work into
 * fromCallable or fromAction, so nothing is read or written until the returned Rx value is
 * subscribed.
 */
package pch.apps.pchsweeps.persistence.carousel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.persistence.cache.GmtData
import pch.apps.pchsweeps.persistence.carousel.exception.RxNonExistingCarouselException
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.MyTrueTimeImpl

class CarouselDAOImpl(
    val mAppPref: AppPref,
    val mGson: Gson,
    private val mMyTrueTime: MyTrueTime
) : CarouselDAO {

    /**
     * Holds only one gmt's value at a time; it is null until set, or after setCurrentCarousel is
     * given an empty id.
     */
    private var currentCarousel: GmtData<CarouselDAO.CurrentCarousel>? = null
    private var carouselPref: GmtData<String>? = null
    private var carouselEnabled: GmtData<Boolean>? = null

    override fun getCurrentCarousel(userCredentials: UserCredentials): Single<CarouselDAO.CurrentCarousel> {
        return Single.fromCallable {
            // A gmt mismatch makes the Single fail with RxNonExistingCarouselException instead of
            // emitting a value.
            if (currentCarousel?.gmt == userCredentials.gmt) {
                currentCarousel?.data
            } else {
                throw RxNonExistingCarouselException()
            }
        }
    }

    override fun getMissionsStatusMap(userCredentials: UserCredentials): Single<MutableMap<Int, MissionsEventStatus>> {
        return Single.fromCallable {
            // Reads the JSON that saveMissionsStatusMap writes under the same key; mAppPref must
            // be an AppPrefImpl or this cast throws.
            val value = (mAppPref as AppPrefImpl).prefs.getString(
                "MISSION_EVENTS_STATUS_MAP",
                ""
            ) ?: ""
            if (value.isEmpty()) {
                mutableMapOf()
            } else {
                // The TypeToken keeps the generic arguments so that Gson rebuilds the nested
                // MissionStatusCache and its map rather than plain maps.
                val type = object : TypeToken<GmtData<MissionStatusCache>>() {}.type
                val missionStatusData = mGson.fromJson<GmtData<MissionStatusCache>?>(
                    value,
                    type
                )

                // Cached statuses are only valid for the day they were stored on
                if (missionStatusData != null && missionStatusData.gmt == userCredentials.gmt &&
                    missionStatusData.data?.dayDate == formatDayDate()
                ) {
                    val missionStatusCache = missionStatusData.data!!
                    missionStatusCache.data
                } else {
                    mutableMapOf()
                }
            }
        }
    }

    override fun getCarouselPref(userCredentials: UserCredentials): Single<String> {
        return Single.fromCallable {
            // Returns an empty string both when nothing is stored and when the stored gmt differs
            // from the caller's.
            carouselPref?.let {
                if (it.gmt == userCredentials.gmt) {
                    it.data
                } else {
                    ""
                }
            } ?: ""
        }
    }

    override fun setCurrentCarousel(
        userCredentials: UserCredentials,
        carouselId: String?,
        carouselNumber: Int?
    ): Completable {
        return Completable.fromAction {
            // A null or empty id clears the stored carousel, so later getCurrentCarousel calls
            // fail for every gmt.
            if (!carouselId.isNullOrEmpty()) {
                currentCarousel =
                    GmtData(userCredentials.gmt, CurrentCarouselImpl(carouselId, carouselNumber))
            } else {
                currentCarousel = null
            }
        }
    }

    override fun setCarouselPref(userCredentials: UserCredentials, cp: String): Completable {
        return Completable.fromAction {
            // Replaces any earlier preference, even one stored for a different gmt.
            carouselPref = GmtData(userCredentials.gmt, cp)
        }
    }

    override fun setCarouselEnabled(gmt: String, enable: Boolean): Completable {
        return Completable.fromAction {
            carouselEnabled = GmtData(gmt, enable)
        }
    }

    override fun isCarouselEnabled(gmt: String): Single<Boolean> {
        return Single.fromCallable {
            // An unset flag, or one stored for another gmt, reads as false.
            carouselEnabled?.let {
                if (it.gmt == gmt) {
                    it.data
                } else {
                    false
                }
            } ?: false
        }
    }

    /**
     * Formats the current true-time instant as dd-MM-yyyy in Locale.US; mMyTrueTime must be a
     * MyTrueTimeImpl. Save and read each call this, so a cache saved on one day stops matching on
     * the next.
     */
    private fun formatDayDate(): String {
        return SimpleDateFormat(
            "dd-MM-yyyy",
            Locale.US
        ).format(Date((mMyTrueTime as MyTrueTimeImpl).now().time))
    }

    override fun saveMissionsStatusMap(
        userCredentials: UserCredentials,
        data: MutableMap<Int, MissionsEventStatus>
    ): Completable {
        // commit() writes synchronously during subscription, and Completable discards its Boolean
        // result.
        return Completable.fromCallable {
            val missionStatusCache = MissionStatusCache(
                data,
                formatDayDate()
            )
            val json = mGson.toJson(
                GmtData(
                    userCredentials.gmt,
                    missionStatusCache
                )
            )
            (mAppPref as AppPrefImpl).editor.putString("MISSION_EVENTS_STATUS_MAP", json)
                .commit()
        }
    }


    /**
     * A plain holder exposed through the CurrentCarousel interface.
     */
    class CurrentCarouselImpl(
        override val carouselId: String?,
        override val carouselNumber: Int?
    ) : CarouselDAO.CurrentCarousel
}
