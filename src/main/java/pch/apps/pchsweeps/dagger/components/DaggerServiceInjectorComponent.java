/*
 * Builds a small graph for services that supplies GetTimerNotificationsUseCase from a
 * ServiceUseCaseModule and a parent BaseApplicationComponent. Three nested providers fetch
 * AppDataService, SessionService and MyTrueTime from the parent on each get(), and the constructor
 * feeds them into the use-case factory. The use case is wrapped by DoubleCheck, so it is built
 * once on first request and then reused, while the parent decides whether its own services are
 * shared. The builder must receive both the module and the parent before build().
 */
package pch.apps.pchsweeps.dagger.components;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pch.apps.pchsweeps.dagger.modules.ServiceUseCaseModule;
import pch.apps.pchsweeps.dagger.modules.ServiceUseCaseModule_ProvideGetTimerNotificationsUseCaseFactory;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.timer.GetTimerNotificationsUseCase;
import pch.apps.pchsweeps.utils.MyTrueTime;

public final class DaggerServiceInjectorComponent implements ServiceInjectorComponent {

    /**
     * Kept as the source for the three delegating providers; each provider also holds its own
     * reference to it.
     */
    public final BaseApplicationComponent baseApplicationComponent;

    public Provider<AppDataService> appDataService;

    public Provider<SessionService> sessionService;

    public Provider<MyTrueTime> myTrueTime;

    public Provider<GetTimerNotificationsUseCase> getTimerNotificationsUseCase;

    public DaggerServiceInjectorComponent(ServiceUseCaseModule serviceUseCaseModule, BaseApplicationComponent baseApplicationComponent) {
        this.baseApplicationComponent = baseApplicationComponent;

        // These three plain providers must be assigned before the use-case factory below, which
        // captures the fields as its dependencies.
        this.appDataService = new AppDataServiceProvider(baseApplicationComponent);

        this.sessionService = new SessionServiceProvider(baseApplicationComponent);

        this.myTrueTime = new MyTrueTimeProvider(baseApplicationComponent);

        // The only binding cached here: the factory pulls the three services from the parent the
        // first time the use case is requested.
        this.getTimerNotificationsUseCase = DoubleCheck.provider(new ServiceUseCaseModule_ProvideGetTimerNotificationsUseCaseFactory(serviceUseCaseModule, appDataService, sessionService, myTrueTime));
    }

    private static class AppDataServiceProvider implements Provider<AppDataService> {

        public final BaseApplicationComponent baseApplicationComponent;

        public AppDataServiceProvider(BaseApplicationComponent baseApplicationComponent) {
            this.baseApplicationComponent = baseApplicationComponent;
        }

        @Override
        public AppDataService get() {
            // The parent must be a DaggerBaseApplicationComponent, or the cast throws
            // ClassCastException; the lookup is repeated on every get() with no local caching.
            AppDataService service = ((DaggerBaseApplicationComponent) baseApplicationComponent).appDataService();
            // The service is passed to TickerUtils.requireNonNullWithMessage with the
            // component-method message before being returned.
            TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }

    private static class SessionServiceProvider implements Provider<SessionService> {

        public final BaseApplicationComponent baseApplicationComponent;

        public SessionServiceProvider(BaseApplicationComponent baseApplicationComponent) {
            this.baseApplicationComponent = baseApplicationComponent;
        }

        @Override
        public SessionService get() {
            // Same delegation pattern as AppDataServiceProvider, reading sessionService from the
            // parent.
            SessionService service = ((DaggerBaseApplicationComponent) baseApplicationComponent).sessionService();
            TickerUtils.requireNonNullWithMessage(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }

    private static class MyTrueTimeProvider implements Provider<MyTrueTime> {

        public final BaseApplicationComponent baseApplicationComponent;

        public MyTrueTimeProvider(BaseApplicationComponent baseApplicationComponent) {
            this.baseApplicationComponent = baseApplicationComponent;
        }

        @Override
        public MyTrueTime get() {
            MyTrueTime time = ((DaggerBaseApplicationComponent) baseApplicationComponent).myTrueTime();
            TickerUtils.requireNonNullWithMessage(time, "Cannot return null from a non-@Nullable component method");
            return time;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Collects the modules and the parent component; build() requires each of them. */
    public static final class Builder {
        private ServiceUseCaseModule serviceUseCaseModule;
        private BaseApplicationComponent baseApplicationComponent;

        private Builder() {
        }

        public Builder serviceUseCaseModule(ServiceUseCaseModule serviceUseCaseModule) {
            this.serviceUseCaseModule = Preconditions.checkNotNull(serviceUseCaseModule);
            return this;
        }

        public Builder baseApplicationComponent(BaseApplicationComponent baseApplicationComponent) {
            this.baseApplicationComponent = Preconditions.checkNotNull(baseApplicationComponent);
            return this;
        }

        /**
         * Fails with IllegalStateException naming the missing type when either the module or the
         * parent was not set; null arguments are already rejected by the setters.
         */
        public DaggerServiceInjectorComponent build() {
            Preconditions.checkBuilderRequirement(serviceUseCaseModule, ServiceUseCaseModule.class);
            Preconditions.checkBuilderRequirement(baseApplicationComponent, BaseApplicationComponent.class);
            return new DaggerServiceInjectorComponent(serviceUseCaseModule, baseApplicationComponent);
        }
    }
}
