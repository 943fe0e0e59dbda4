/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

public interface StartScratchCardGameUseCase {
}
