package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar;

/**
 * Declares no methods; callers work with the Impl class directly.
 */
public interface GetVipStatusUseCase {

}
