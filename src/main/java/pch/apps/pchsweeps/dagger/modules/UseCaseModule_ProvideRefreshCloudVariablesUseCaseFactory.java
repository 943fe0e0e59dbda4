/*
 * Supplies RefreshCloudVariablesUseCase from a session service and a CloudVariablesDao. Both are
 * resolved per call and handed to UseCaseModule.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.RefreshCloudVariablesUseCase;
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao;

public final class UseCaseModule_ProvideRefreshCloudVariablesUseCaseFactory implements Factory {
    public final UseCaseModule module;
    public final Provider<SessionService> sessionService;
    /**
     * Unlike the other dependencies in this set, this provider yields a DAO from
     * pch.apps.pchsweeps.persistence rather than a domain service.
     */
    public final Provider<CloudVariablesDao> cloudVariablesDao;

    public UseCaseModule_ProvideRefreshCloudVariablesUseCaseFactory(UseCaseModule module, Provider<SessionService> sessionService, Provider<CloudVariablesDao> cloudVariablesDao) {
        super();
        this.module = module;
        this.sessionService = sessionService;
        this.cloudVariablesDao = cloudVariablesDao;
    }

    @Override
    public Object get() {
        // Session comes first and the DAO second, matching the argument order of the module call.
        RefreshCloudVariablesUseCase rcvuc = this.module.provideRefreshCloudVariablesUseCase(this.sessionService.get(), this.cloudVariablesDao.get());
        TickerUtils.requireNonNullWithMessage(rcvuc, "Cannot return null from a non-@Nullable @Provides method");
        return rcvuc;
    }
}
