/*
 * Turns a promotional deep link into a PromoDeepLinkResult. execute reads the link's query
 * parameters and builds one Single that yields a base URL string: with credentials in the link it
 * logs the user out and back in, otherwise it only fetches the current access token. It then reads
 * the cached user type, logs the promo launch, picks the gmt value and wraps everything in a
 * holder. Any error in that chain becomes an unsuccessful result instead of an error signal.
 * Failures of the logging calls are completed so that they do not fail the flow.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.deeplink

import android.annotation.SuppressLint
import android.net.Uri

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAuthentication
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.EncryptionUtils

import rx.Completable
import rx.Single

import timber.log.Timber

@SuppressLint("CheckResult")
internal class OnPromoLinkDetectedUseCaseImpl(   private val appPref: AppPref,
                                                 private val sessionService: SessionService,
                                                 private val appDataService: AppDataService,
                                                 private val logService: LogService
                                               ): OnPromoLinkDetectedUseCase {

  override fun execute(uri: Uri,
                       requestBaseUrlFromAPI: Boolean): Single<OnPromoLinkDetectedUseCase.PromoDeepLinkResult> {

    val deepLink = uri.toString()
    // The !! throws synchronously inside execute, before any Single is built, so onErrorResumeNext
    // below cannot turn a missing promo-key into a failed result.
    val source = uri.getQueryParameter("promo-key")!!

    val rawEmParam = uri.getQueryParameter("em")
    var emh: String? = uri.getQueryParameter("emh")
    // Without a hashed e-mail in the link, hash the plain one if present
    if( emh.isNullOrEmpty() && !rawEmParam.isNullOrEmpty() ) {
      // The hash is used only when emh is missing or empty, so an emh present in the link wins
      // even when em is also given.
      emh = EncryptionUtils.sha256Hex(rawEmParam)
    }

    // The "e" parameter takes precedence, and "GMT" is read only when "e" is missing or empty.
    var gmt = uri.getQueryParameter("e")
    if (gmt.isNullOrEmpty()) {
      gmt = uri.getQueryParameter("GMT")
    }

    val token = uri.getQueryParameter("AC")
    // Both values must be non-empty; a link with emh but neither e nor GMT takes the plain path.
    val isAutoLoginNeeded = !emh.isNullOrEmpty() && !gmt.isNullOrEmpty()

    val getAccessTokenNExecuteDependingOnCredentials: Single<String> = if(isAutoLoginNeeded) {
      Timber.d("Credentials included as part of the deep link, auto-logging the user in")
      // Create the credentials from the link's parameters
      val credentials =  UserCredentials( gmt!!, emh!! )

      // The token value is ignored, but a failure here stops the chain before logout runs.
      sessionService.getAccessToken(false)
        .flatMap{
          sessionService.logout()
            .andThen(sessionService.loginWithCredentials( credentials ))
        }.flatMap{
            if( requestBaseUrlFromAPI ) {
              getBaseUrl().flatMap {
                // The success log runs only when a base URL is requested, and toSingle passes the
                // base URL through once logging completes.
                logService.logAutoLoginSuccess(source).onErrorComplete{ e ->
                  Timber.e(e, "error trying to log Auto Login Success")
                  true
                }.toSingle { it }
              }
            } else {
              Single.just( "" )
            }
        }
      }else{
          sessionService.getAccessToken(false).flatMap{
            if( requestBaseUrlFromAPI ) {
              getBaseUrl()
            } else{
              Single.just( "" )
            }
          }
      }

    return getAccessTokenNExecuteDependingOnCredentials.flatMap { baseURL ->
      val loginType = sessionService.getUserTypeCached()
        .flatMap { userType ->

          logService.logPromoLaunch(source, appPref.getAfMediaSource(), appPref.getAfCampaign(), userType.name)
            .onErrorComplete { e ->
              Timber.e(e, "error trying to log Promo System Launch")
              true
            }.toSingle { userType }
        }
        loginType.flatMap { userType ->

          val gmtSingle = if( isAutoLoginNeeded ) Single.just(gmt) else sessionService.getCredentials(SessionService.CredentialsType.PLAIN).map { it.gmt }

          // On auto-login, gmt comes from the link; otherwise it comes from the stored plain
          // credentials.
          gmtSingle.map { gmtStr ->
            val holder = OnPromoLinkDetectedUseCase.PromoDeepLinkDetectedHolder(
              deepLink,
              source,
              gmtStr,
              baseURL,
              token,
              userType)

            OnPromoLinkDetectedUseCase.PromoDeepLinkResult(
              isSuccessful = true,
              isAutoLoginRequired = isAutoLoginNeeded,
              holder = holder,
              throwable = null,
              gmt = gmtStr)
          }
        }

    }.onErrorResumeNext {exception ->


      val logAutoLoginObservable: Completable = if (exception is RxInvalidAuthentication) {
        // Only RxInvalidAuthentication triggers this failure log, and any other error goes
        // straight into the result.
        logService.logAutoLoginFail("Source", source)
          .onErrorComplete { e ->

            Timber.e(e, "error trying to log Auto Login Failed")
            true
          }
      } else {
        Completable.complete()
      }

      val result = OnPromoLinkDetectedUseCase.PromoDeepLinkResult(
        isSuccessful = false,
        isAutoLoginRequired = isAutoLoginNeeded,
        holder = null,
        throwable = exception,
        gmt = null)

      // The failed result is emitted after the log completes, and errors from the log itself are
      // swallowed.
      logAutoLoginObservable.andThen( Single.just(result) )
    }

  }

  /**
   * single() errors when the load emits nothing or more than once, and that error reaches
   * execute's onErrorResumeNext.
   */
  private fun getBaseUrl(): Single<String> {
    return appDataService.loadAppLoadManager(true, false)
      .single()
      .toSingle()
      .map { it.baseUrl }
  }
  }
