/*
 * Empty interface with no methods; StartSweepsUseCaseImpl implements it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

public interface StartSweepsUseCase {
}
