/*
 * Empty interface with no methods; CompleteSweepsUseCaseImpl implements it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

public interface CompleteSweepsUseCase {
}
