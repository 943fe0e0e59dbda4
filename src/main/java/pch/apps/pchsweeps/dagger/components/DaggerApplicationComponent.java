/*
 * Builds the application-wide object graph from an ApplicationModule and a StorageModule. The
 * constructor wraps each module factory in a DoubleCheck provider, so each binding is created
 * lazily on its first get() and then reused for the life of this component. Factories receive
 * earlier providers as their dependencies: application feeds the preference, resource,
 * advertising-id and exception-cache bindings, and appPref feeds sound, analytics and server
 * config. Callers obtain an instance through builder(), set both modules and call build(); the
 * four getters then hand out the cached instances.
 */
package pch.apps.pchsweeps.dagger.components;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.libraries.ui.widgets.sound.SoundPlayerController;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.dagger.modules.ApplicationModule;
import pch.apps.pchsweeps.dagger.modules.ApplicationModule_ProvidesAdvertisingIdClientHelper$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.ApplicationModule_ProvidesAnalyticsManager$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.ApplicationModule_ProvidesApplication$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.ApplicationModule_ProvidesMyTrueTime$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.ApplicationModule_ProvidesSoundPlayerController$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.ApplicationModule_ProvidesSoundPoolPlayer$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.StorageModule;
import pch.apps.pchsweeps.dagger.modules.StorageModule_ProvideErrorDictionaryFactory;
import pch.apps.pchsweeps.dagger.modules.StorageModule_ProvideGsonFactory;
import pch.apps.pchsweeps.dagger.modules.StorageModule_ProvideSharedPreferencesFactory;
import pch.apps.pchsweeps.dagger.modules.StorageModule_ProvidesAppLoadManager$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.StorageModule_ProvidesExceptionCache$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.StorageModule_ProvidesLifeFeedManager$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.StorageModule_ProvidesPendingExecutionQueue$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.dagger.modules.StorageModule_ProvidesServerConfig$app_prodBuildReleaseModulesReleaseFactory;
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager;
import pch.apps.pchsweeps.persistence.exception_logging.ExceptionCache;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.MyTrueTime;
import pch.apps.pchsweeps.utils.ServerConfig;
import pch.apps.pchsweeps.utils.pending_execution_queue.PendingExecutionQueue;

public final class DaggerApplicationComponent implements ApplicationComponent {

    /**
     * Provider fields are assigned only in the constructor, in dependency order.
     */
    public Provider<PCHApp> application;

    public Provider<AppPref> appPref;

    public Provider<ResourceHandler> resourceHandler;

    public Provider<SoundPlayerController> soundPlayerController;

    public Provider<SoundPlayer> soundPlayer;

    public Provider<AppLoadManager> appLoadManager;

    public Provider<AdvertisingIdClientHelper> advertisingIdClientHelper;

    public Provider<Gson> gson;

    public Provider<MyTrueTime> myTrueTime;

    public Provider<AnalyticsManagerEngine> analyticsManagerEngine;

    public Provider<LifeFeedManager> lifeFeedManager;

    public Provider<PendingExecutionQueue> pendingExecutionQueue;

    public Provider<ExceptionCache> exceptionCache;

    public Provider<ServerConfig> serverConfig;

    public DaggerApplicationComponent(ApplicationModule applicationModule, StorageModule storageModule) {

        // application is assigned first because four later factories take it as a dependency;
        // passing the field before it is set would hand those factories null.
        this.application = DoubleCheck.provider(new ApplicationModule_ProvidesApplication$app_prodBuildReleaseModulesReleaseFactory(applicationModule));

        this.appPref = DoubleCheck.provider(new StorageModule_ProvideSharedPreferencesFactory(storageModule, application));

        this.resourceHandler = DoubleCheck.provider(new StorageModule_ProvideErrorDictionaryFactory(storageModule, application));

        // The sound chain runs appPref, then soundPlayerController, then soundPlayer, so these
        // lines must keep this order.
        this.soundPlayerController = DoubleCheck.provider(new ApplicationModule_ProvidesSoundPlayerController$app_prodBuildReleaseModulesReleaseFactory(applicationModule, appPref));

        this.soundPlayer = DoubleCheck.provider(new ApplicationModule_ProvidesSoundPoolPlayer$app_prodBuildReleaseModulesReleaseFactory(applicationModule, soundPlayerController));

        // This factory and the Gson, MyTrueTime, LifeFeedManager and PendingExecutionQueue
        // factories take only their module, so their position matters only relative to the
        // bindings that consume them.
        this.appLoadManager = DoubleCheck.provider(new StorageModule_ProvidesAppLoadManager$app_prodBuildReleaseModulesReleaseFactory(storageModule));

        this.advertisingIdClientHelper = DoubleCheck.provider(new ApplicationModule_ProvidesAdvertisingIdClientHelper$app_prodBuildReleaseModulesReleaseFactory(applicationModule, application));

        this.gson = DoubleCheck.provider(new StorageModule_ProvideGsonFactory(storageModule));

        this.myTrueTime = DoubleCheck.provider(new ApplicationModule_ProvidesMyTrueTime$app_prodBuildReleaseModulesReleaseFactory(applicationModule));

        // The analytics engine depends on five providers, all of which must already be assigned
        // above; because of DoubleCheck its construction happens once, on the first get(), not at
        // this line.
        this.analyticsManagerEngine = DoubleCheck.provider(new ApplicationModule_ProvidesAnalyticsManager$app_prodBuildReleaseModulesReleaseFactory(applicationModule, appLoadManager, appPref, advertisingIdClientHelper, gson, myTrueTime));

        this.lifeFeedManager = DoubleCheck.provider(new StorageModule_ProvidesLifeFeedManager$app_prodBuildReleaseModulesReleaseFactory(storageModule));

        this.pendingExecutionQueue = DoubleCheck.provider(new StorageModule_ProvidesPendingExecutionQueue$app_prodBuildReleaseModulesReleaseFactory(storageModule));

        // Receives the same gson provider as the analytics engine, so both share one Gson
        // instance.
        this.exceptionCache = DoubleCheck.provider(new StorageModule_ProvidesExceptionCache$app_prodBuildReleaseModulesReleaseFactory(storageModule, gson, application));

        this.serverConfig = DoubleCheck.provider(new StorageModule_ProvidesServerConfig$app_prodBuildReleaseModulesReleaseFactory(storageModule, appPref));
    }

    @Override
    public AdvertisingIdClientHelper getAdvertisingIdClientHelper() {
        // Each getter calls get() on a DoubleCheck provider, so repeated calls return the same
        // instance; the first call builds it along with any dependencies it needs.
        return advertisingIdClientHelper.get();
    }

    @Override
    public AppPref getAppPref() {
        return appPref.get();
    }

    @Override
    public PCHApp getApp() {
        return application.get();
    }

    @Override
    public MyTrueTime getMyTrueTime() {
        return myTrueTime.get();
    }

    /**
     * Returns a fresh Builder; build() validates that both modules were supplied before calling
     * the constructor.
     */
    public static Builder builder() {
        return new Builder();
    }

    /** Collects the modules and the parent component; build() requires each of them. */
    public static final class Builder {
        private ApplicationModule applicationModule;
        private StorageModule storageModule;

        private Builder() {
        }

        /**
         * checkNotNull rejects a null module at once with a NullPointerException; calling a setter
         * twice keeps the later module.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder storageModule(StorageModule storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }

        public DaggerApplicationComponent build() {
            // Throws IllegalStateException if either setter was never called, naming the missing
            // module class.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
            return new DaggerApplicationComponent(applicationModule, storageModule);
        }
    }
}
