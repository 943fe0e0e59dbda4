package pch.apps.pchsweeps.mvp.domain.use_cases.game;

/**
 * Declares no methods; callers read values through SweepsResultImpl.
 */
public interface SweepsResult {
}
