/*
 * Declares no methods, so callers must use SetPasswordFetchUserDetailsUseCaseImpl to fetch
 * details.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth;

public interface SetPasswordFetchUserDetailsUseCase {
}
