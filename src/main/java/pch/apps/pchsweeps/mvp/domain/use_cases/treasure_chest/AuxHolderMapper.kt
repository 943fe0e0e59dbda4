/*
 * Combines an app load and a user type into one AuxHolder, acting as the zip function that
 * OpenTreasureChestUseCaseImpl.open passes to Single.zip.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import io.reactivex.functions.BiFunction

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

/**
 * The object is stateless, so one instance serves every zip.
 */
object AuxHolderMapper :
  BiFunction<AppLoadManager, UserTypePermission, OpenTreasureChestUseCaseImpl.AuxHolder> {
  override fun apply(
    appLoadManager: AppLoadManager,
    userTypePermission: UserTypePermission
  ): OpenTreasureChestUseCaseImpl.AuxHolder {
    return OpenTreasureChestUseCaseImpl.AuxHolder(appLoadManager, userTypePermission)
  }
}
