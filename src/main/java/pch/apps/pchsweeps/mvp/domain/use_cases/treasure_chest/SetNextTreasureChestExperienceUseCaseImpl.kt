/*
 * Maps each TreasureChestCase to a deferred Completable that runs
 * SetNextTreasureChestExperienceAction with a per-case index and this use case, which exposes
 * appPref and myTrueTime.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import io.reactivex.Completable

import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime

import unnamed.SetNextTreasureChestExperienceAction

class SetNextTreasureChestExperienceUseCaseImpl(
  val appPref: AppPref,
  val myTrueTime: MyTrueTime
) : SetNextTreasureChestExperienceUseCase {

  /**
   * Builds the Completable that runs the action for the given treasure chest case.*/
  fun setNextExperience(treasureChestCase: TreasureChestCase): Completable
  = when(treasureChestCase){
    // fromAction runs the action on each subscription, not here. The when has no else, so a new
    // TreasureChestCase constant needs its own branch.
    TreasureChestCase.FIRST_TIME_EVER_CHEST_ANIMATION -> Completable.fromAction(SetNextTreasureChestExperienceAction(0, this))
    TreasureChestCase.CHEST_ANIMATION -> Completable.fromAction(SetNextTreasureChestExperienceAction(1, this))
    TreasureChestCase.RETURNING_USER_ANIMATION ->  Completable.fromAction(SetNextTreasureChestExperienceAction(2, this))
  }
}
