/*
 * Picks which treasure chest animation to show by combining three reactive lookups: a loading
 * message from app config, the user's chest status chosen by user type, and a lowercase reward
 * level name. Each RxJava 1 source is bridged to RxJava 2 through RxJavaInterop, and observables
 * keep only their first emission. Single.zip emits one TreasureChestBundle after all three
 * succeed, and an error from any of them fails the result. The injected services must be their
 * concrete Impl classes, because every lookup casts to them.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.Function3
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.TreasureChestService
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.TreasureChestServiceImpl
import pch.apps.pchsweeps.mvp.model.treasure_chest.ChestStatus
import pch.apps.pchsweeps.persistence.treasure_chest.TreasureChestDaoImpl
import java.util.Locale

class ShowTreasureChestUseCaseImpl(
        private val appDataService: AppDataService,
        private val sessionService: SessionService,
        private val rewardsService: RewardsService,
        private val treasureChestService: TreasureChestService,
        private val registrationService: RegistrationService)
    : ShowTreasureChestUseCase {

    /**
     * Pairs the chest status with the user type that produced it, so the zip step can use both
     * when choosing the animation.
     */
    data class AuxHolder(val chestStatus: ChestStatus, val userType: UserTypePermission)

    override fun checkTreasureChestCase(): Single<ShowTreasureChestUseCase.TreasureChestBundle> {
        /**
         * Only the first app load emission is used, and firstOrError fails the chain if none
         * arrives; a null anywhere along the config path yields an empty label.
         */
        val setupLoadingMessage: Single<String> = RxJavaInterop.toV2Observable((appDataService as AppDataServiceImpl).loadAppLoadManager(false, false))
                .firstOrError()
                .map{ it.gameData?._appData?._v26_Config?._general?.splashLoaderText ?: ""}
        /**
         * The cached user type decides where the chest status comes from: local storage for
         * guests, a placeholder for silver users, and a service fetch with EMH credentials for
         * everyone else.
         */
        val fetchUserType: Single<AuxHolder> = RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getUserTypeCached())
                .flatMap { userType: UserTypePermission ->
                    val statusHandler: Single<ChestStatus> = when(userType) {
                        // Guests are looked up in the DAO by their mid-tier guest id rather than
                        // fetched through the service.
                        UserTypePermission.GUEST -> (registrationService as RegistrationServiceImpl).getMidTierGuestId().flatMap { guest: Int -> ((treasureChestService as TreasureChestServiceImpl).treasureChestDao as TreasureChestDaoImpl).getChestStatus(guest) }
                        // A placeholder of empty and zero values is enough here, because the zip
                        // step always picks the returning animation for this user type without
                        // reading the status.
                        UserTypePermission.FULL_REG_SILVER -> Single.just(ChestStatus("", "", 0, listOf()))
                        else -> RxJavaInterop.toV2Single(sessionService.getCredentials(SessionService.CredentialsType.EMH))
                                .flatMap { referenceCredentials ->
                                    (treasureChestService as TreasureChestServiceImpl).fetchChestStatus(userType, referenceCredentials.gmt)
                                }
                    }
                    // Tags the status with the user type, since the type is otherwise lost inside
                    // the flatMap.
                    statusHandler.map { chestStatus -> AuxHolder(chestStatus, userType) }
                }
        /**
         * Fetches EMH credentials independently of the user type branch above, so a failure here
         * also fails the whole bundle.
         */
        val fetchUserLevel: Single<String> = RxJavaInterop.toV2Single(sessionService.getCredentials(SessionService.CredentialsType.EMH))
                .flatMap { credentials ->
                    RxJavaInterop.toV2Observable((rewardsService as RewardsServiceImpl).fetchSpinAvailability(credentials))
                            .firstOrError()
                            .flatMap { spinAvailable: Boolean ->
                                if(spinAvailable) {
                                    // The level is only looked up when a spin is available, and it
                                    // is lowercased with the device's default locale.
                                    RxJavaInterop.toV2Observable(rewardsService.fetchUserDetailsImpl(credentials))
                                            .firstOrError()
                                            .map { details: UserDetails -> (details as UserDetailsImpl).level.levelName.toLowerCase(Locale.getDefault()) }
                                } else {
                                    // No spin available yields an empty level name instead of an
                                    // error.
                                    Single.just("")
                                }
                            }
                }
        return Single.zip(setupLoadingMessage, fetchUserType, fetchUserLevel, Function3<String, AuxHolder, String, ShowTreasureChestUseCase.TreasureChestBundle> {
            loadingMessage, chestCase, userLevel ->
                ShowTreasureChestUseCase.TreasureChestBundle(
                    noChestLabel = loadingMessage,
                    userTypePermission = chestCase.userType,
                    userLevel = userLevel,
                    treasureChestCase = if(chestCase.userType == UserTypePermission.FULL_REG_SILVER || chestCase.chestStatus.status == "open") {
                        // Checks run in order: status "open" with type "ftue" still gives the
                        // returning animation, while a non-open status with type "ftue" gives the
                        // first-time animation.
                        TreasureChestCase.RETURNING_USER_ANIMATION
                    } else {
                        if (chestCase.chestStatus.type == "ftue") {
                            TreasureChestCase.FIRST_TIME_EVER_CHEST_ANIMATION
                        } else {
                            // Any other non-open status, such as type "daily", falls through to
                            // the regular chest animation.
                            TreasureChestCase.CHEST_ANIMATION
                        }
                    },
                    visit = chestCase.chestStatus.visit
                )
        })
    }

}
