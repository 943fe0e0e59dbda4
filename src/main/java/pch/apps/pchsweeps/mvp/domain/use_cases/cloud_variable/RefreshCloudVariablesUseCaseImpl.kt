/*
 * Refreshes cloud variables by loading the EMH credentials and, only when both gmt and email are
 * non-blank, fetching the variables through the DAO and discarding the result; otherwise it
 * completes at once without a fetch.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService.CredentialsType
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao
import rx.Completable
import timber.log.Timber

class RefreshCloudVariablesUseCaseImpl(
		private val sessionService: SessionService,
		private val cloudVariablesDao: CloudVariablesDao
) : RefreshCloudVariablesUseCase{

	override fun refreshCloudVariables(): Completable = sessionService.getCredentials(CredentialsType.EMH).flatMapCompletable {
		return@flatMapCompletable if (it.gmt.isNotBlank() && it.email.isNotBlank()) {
          Timber.d("Refreshing user's Cloud Variables.")
          // The DAO returns an RxJava 2 type, so it is converted to RxJava 1; onErrorComplete
          // turns a failed fetch into completion, while an error from getCredentials still
          // propagates.
          RxJavaInterop.toV1Completable(cloudVariablesDao.getVariables(it, false).ignoreElement()).onErrorComplete()
        } else {
          Completable.complete()
        }
	  }
}
