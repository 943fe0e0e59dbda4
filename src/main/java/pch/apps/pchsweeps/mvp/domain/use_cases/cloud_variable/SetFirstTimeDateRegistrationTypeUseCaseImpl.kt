/*
 * Records, once per registration type, the moment a logged-in user was first seen. With an active
 * session it zips the EMH credentials and the cached user type, maps the type to a cloud-variable
 * key, and writes the current myTrueTime timestamp under that key only if the stored value is
 * missing or empty. Inactive sessions and user types without a key complete without writing
 * anything.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService.CredentialsType
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao
import pch.apps.pchsweeps.persistence.cloud_variables.exception.RxMissingCloudVariableException
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.TimeUtils
import rx.Completable
import rx.Single
import rx.functions.Func2

class SetFirstTimeDateRegistrationTypeUseCaseImpl(
	private val sessionService: SessionService,
	private val myTrueTime: MyTrueTime,
	private val cloudVariablesDao: CloudVariablesDao
) : SetFirstTimeDateRegistrationTypeUseCase {

	override fun setFirstTimeDate(): Completable = sessionService.isSessionActive().flatMapCompletable { isSessionActive ->
		if (isSessionActive) {
			// Both lookups must succeed; the zip fails if either source fails.
			Single.zip(
				sessionService.getCredentials(CredentialsType.EMH),
				sessionService.getUserTypeCached(),
				Func2<UserCredentials, UserTypePermission, UserData> { userCredentials: UserCredentials, userType: UserTypePermission ->
					UserData(userCredentials, userType)
				}
			).flatMapCompletable { user ->
				val key: String? = getFirstTimeDateKey(user.type)
				checkForValueAndSet(user, key)
			}
		} else {
			Completable.complete()
		}
	}


	// Stores the current time under the key unless a value is already present.
	private fun checkForValueAndSet(b: UserData, c: String?): Completable {
		c?.let {
			// The current value is read first so an existing date is not overwritten; errors other
			// than a missing variable are rethrown and fail the Completable.
			return RxJavaInterop.toV1Single(cloudVariablesDao.getVariable<String>(b.credentials, c))
				.onErrorReturn { e ->
					// A missing variable counts as an empty value.
					when (e) {
						is RxMissingCloudVariableException -> ""
						else -> throw e
					}
				}
				.flatMapCompletable { value ->
					if (value.isNullOrEmpty()) {
						// The timestamp comes from myTrueTime and is formatted with seconds and a
						// numeric zone offset from the Z pattern letter.
						val timeInDateFormat = TimeUtils.formatDate(myTrueTime.now(), "yyyy-MM-dd'T'HH:mm:ssZ")
						RxJavaInterop.toV1Completable(cloudVariablesDao.setVariable(b.credentials, c, timeInDateFormat, null))
					} else {
						Completable.complete()
					}
				}
		}
		// Reached only when the key is null, meaning the user type has no first-time key.
		return Completable.complete()
	}


	/**
	 * Only MINI_REG_PLUS and FULL_REG_GOLD map to a key; every other permission yields null, which
	 * makes checkForValueAndSet skip the write.
	 */
	private fun getFirstTimeDateKey(permission: UserTypePermission): String? {
		return when (permission) {
			UserTypePermission.MINI_REG_PLUS -> "pchApp.firstTimeUser.UMiniRegPlus_Date"
			UserTypePermission.FULL_REG_GOLD -> "pchApp.firstTimeUser.UFullReg_Date"
			else                             -> null
		}
	}

	/**
	 * Pairs the zipped credentials and user type so the downstream flatMap receives both.
	 */
	private data class UserData(val credentials: UserCredentials, val type: UserTypePermission)


}
