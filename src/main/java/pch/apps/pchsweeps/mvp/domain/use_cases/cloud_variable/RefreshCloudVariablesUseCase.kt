/*
 * Declares the contract for refreshing the signed-in user's cloud variables as a Completable.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable

import rx.Completable

interface RefreshCloudVariablesUseCase {

	fun refreshCloudVariables(): Completable

}
