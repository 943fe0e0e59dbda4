/*
 * Resolves a rewards URL for a config type string by loading the app load manager and passing it
 * to the rewards service. For the redeem and learn-more types, it also logs a navigation-bar tap
 * before emitting the URL. The tap log uses a business location type derived from the cached user
 * type. RxJava 1 service calls are bridged to RxJava 2 through RxJavaInterop.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

class FetchRewardsUrlUseCaseImpl(
    val sessionService: SessionService,
    val appDataService: AppDataService,
    val rewardsService: RewardsService,
    val navigationLogService: NavigationLogService
) : FetchRewardsUrlUseCase, CBLUtil {

    /**
     * Both CBLUtil members delegate to AppCallBridge and pass this use case as the first argument.
     */
    override fun hasPermission(permission: UserTypePermission) = AppCallBridge.getUserTypeIsFull(this, permission)
    override fun getBusinessLocationType(permission: UserTypePermission, strict: Boolean) = AppCallBridge.centralBusinessLocationType(this, permission, strict)

    fun getRewardsUrl(type: String): Single<String> {
        // The fetch is assembled in RxJava 1 and converted to an RxJava 2 Single so it can be
        // zipped below. Nothing runs until the returned Single is subscribed.
        val fetchUrl: Single<String> = RxJavaInterop.toV2Single(appDataService.loadAppLoadManager(false, false)
            .toSingle()
            .flatMap { appLoadManager: AppLoadManager ->
                rewardsService.getRewardsUrl(type, appLoadManager)
            })
        // only redeem and
        // learn more cp have to log
        val navigationBarOption = when (type) {
            "CONFIG_REDEEM_CP" -> {
                NavigationLogService.NavigationBarOption.REDEEM_TOKENS
            }
            "CONFIG_LEARN_MORE_CP" -> {
                NavigationLogService.NavigationBarOption.LEVEL_UP_GAME
            }
            else -> null
        }
        // Any other type string, including an unrecognised one, returns the plain fetch without
        // logging.
        return if (navigationBarOption != null) {
            // zip waits for both the URL and the cached user type. The combiner returns an inner
            // Single that runs the log Completable and then emits the url, so flatMap flattens it.
            // If either source or the log call fails, the whole result fails.
            Single.zip(
                fetchUrl,
                RxJavaInterop.toV2Single(sessionService.getUserTypeCached()),
                BiFunction<String, UserTypePermission, Single<String>> { url, userTypePermission ->
                    val businessLocationType = getBusinessLocationType(userTypePermission, false)
                    (navigationLogService as NavigationLogServiceImpl).logBarTap(navigationBarOption, businessLocationType)
                        .toSingle { url }
                }
            ).flatMap { it }
        } else fetchUrl
    }
}
