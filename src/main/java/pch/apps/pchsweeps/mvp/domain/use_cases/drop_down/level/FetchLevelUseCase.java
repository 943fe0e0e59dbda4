/*
 * Declares no methods; FetchLevelUseCaseImpl provides fetchLevel and the hasDetails check.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level;

public interface FetchLevelUseCase {
}
