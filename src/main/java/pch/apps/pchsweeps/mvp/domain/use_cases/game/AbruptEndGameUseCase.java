/*
 * Empty interface with no methods; AbruptEndGameUseCaseImpl implements it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

public interface AbruptEndGameUseCase {
}
