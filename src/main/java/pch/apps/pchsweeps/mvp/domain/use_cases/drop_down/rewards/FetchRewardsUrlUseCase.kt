/*
 * Declares the type implemented by the rewards URL use case.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards

interface FetchRewardsUrlUseCase
