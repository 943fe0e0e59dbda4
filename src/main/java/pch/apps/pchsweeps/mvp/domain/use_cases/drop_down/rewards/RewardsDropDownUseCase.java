/*
 * Empty interface with no methods; RewardsDropDownUseCaseImpl implements it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards;

public interface RewardsDropDownUseCase {
}
