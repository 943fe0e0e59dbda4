/*
 * Empty interface with no methods; LevelUpUseCaseImpl below implements it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level_up;

public interface LevelUpUseCase {
}
