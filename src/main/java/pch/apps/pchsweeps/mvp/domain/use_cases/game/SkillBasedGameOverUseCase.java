/*
 * Empty interface with no methods; SkillBasedGameOverUseCaseImpl implements it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

public interface SkillBasedGameOverUseCase {
}
