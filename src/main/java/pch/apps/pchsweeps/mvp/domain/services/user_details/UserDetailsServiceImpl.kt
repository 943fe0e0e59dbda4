/*
 * Builds the user's profile text from AppPref: each read of userDetails fills a new map with five
 * keys, getFullName joins the first and last name, and resetLevel passes the level name to the DAO
 * and returns the result as an RxJava 1 Completable.
 */
package pch.apps.pchsweeps.mvp.domain.services.user_details

import hu.akarnokd.rxjava.interop.RxJavaInterop

import java.util.HashMap

import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAO
import pch.apps.pchsweeps.utils.AppPref

import rx.Completable
import rx.Observable

class UserDetailsServiceImpl(val mUserDetailsDAO: UserDetailsDAO, val mAppPref: AppPref):UserDetailsService {

    override val userDetails: Map<String, String>
        get() {
        val result = HashMap<String, String>()

        result["firstname"] = mAppPref.getUserFirstName()

        result["lastname"] = mAppPref.getUserLastName()

        result["lastinitial"] = mAppPref.getUserLastInitial()

        result["city"] = mAppPref.getUserCity()

        result["state"] = mAppPref.getUserState()

        return result
    }

    fun getFullName(): Observable<String> {
        // For example, "Ann" and "Lee" give "Ann Lee"; the prefs are read when getFullName is
        // called, not on subscribe.
        val result = mAppPref.getUserFirstName() + " " + mAppPref.getUserLastName()
        return Observable.just(result)
    }


    fun resetLevel(levelName: String): Completable {
        return RxJavaInterop.toV1Completable(mUserDetailsDAO.setUserLevel(levelName))
    }
}
