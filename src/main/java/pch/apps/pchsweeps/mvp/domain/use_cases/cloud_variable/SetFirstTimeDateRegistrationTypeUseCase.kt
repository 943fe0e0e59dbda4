/*
 * Declares the contract for recording the first-time date tied to the user's registration type.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable

import rx.Completable

interface SetFirstTimeDateRegistrationTypeUseCase {

	fun setFirstTimeDate(): Completable

}
