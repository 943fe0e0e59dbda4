/*
 * Empty interface, since setNextExperience is declared only on the implementation.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

interface SetNextTreasureChestExperienceUseCase {
}
