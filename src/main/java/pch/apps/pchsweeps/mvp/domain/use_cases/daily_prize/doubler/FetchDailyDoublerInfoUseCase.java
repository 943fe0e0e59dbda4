/*
 * Declares no methods; FetchDailyDoublerInfoUseCaseImpl supplies credentials and doubler info
 * fetching.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.doubler;

public interface FetchDailyDoublerInfoUseCase {
}
