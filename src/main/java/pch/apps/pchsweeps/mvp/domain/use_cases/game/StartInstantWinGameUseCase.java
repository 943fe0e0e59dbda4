/*
 * Empty interface with no methods; StartInstantWinGameUseCaseImpl implements it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

public interface StartInstantWinGameUseCase {
}
