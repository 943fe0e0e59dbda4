/*
 * Empty interface with no methods; FetchTokensStatusUseCaseImpl implements it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.token_status;

public interface FetchTokensStatusUseCase {
}
