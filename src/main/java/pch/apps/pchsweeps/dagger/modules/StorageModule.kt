/*
 * Supplies app-wide singletons to the Dagger graph: preferences, server configuration, resource
 * access, a pending-execution queue, managers, an exception cache and a shared Gson. Providers
 * that need the application take the PCHApp instance from the graph. ServerConfig is built on the
 * provided AppPref and ExceptionCache on the provided Gson, so Dagger resolves those bindings
 * first. Each provider is @Singleton, so a scoped component hands out one instance per binding.
 */
package pch.apps.pchsweeps.dagger.modules

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.utils.ResourceHandlerImpl
import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.MenuLinks
import pch.apps.pchsweeps.mvp.model.app_load.MenuLinksDeserializer
import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FramesDefinition
import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FramesDefinitionDeserializer
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtData
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtDataDeserializer
import pch.apps.pchsweeps.persistence.exception_logging.ExceptionCache
import pch.apps.pchsweeps.persistence.exception_logging.ExceptionCacheImpl
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.ServerConfig
import pch.apps.pchsweeps.utils.ServerConfigImpl
import pch.apps.pchsweeps.utils.pending_execution_queue.PendingExecutionQueue
import pch.apps.pchsweeps.utils.pending_execution_queue.PendingExecutionQueueImpl

@Module
class StorageModule {

    @Provides
    @Singleton
    fun createResourceHandler(app: PCHApp): ResourceHandler = ResourceHandlerImpl(app)

    @Provides
    @Singleton
    fun createAppPref(app: PCHApp): AppPref = AppPrefImpl(app)

    /**
     * Built with no graph dependencies; the one instance is shared by every injection site.
     */
    @Provides
    @Singleton
    fun createLifeFeedManager(): LifeFeedManager = LifeFeedManager()

    @Provides
    @Singleton
    fun createPendingExecutionQueue(): PendingExecutionQueue = PendingExecutionQueueImpl()

    /**
     * Receives the same singleton AppPref that createAppPref returns.
     */
    @Provides
    @Singleton
    fun createServerConfig(appPref: AppPref): ServerConfig = ServerConfigImpl(appPref)

    @Provides
    @Singleton
    fun createAppLoadManager(): AppLoadManager = AppLoadManager()

    /**
     * Parameter order differs from the constructor's (app, gson); this cache serializes with the
     * Gson configured below.
     */
    @Provides
    @Singleton
    fun createExceptionCache(gson: Gson, app: PCHApp): ExceptionCache =
            ExceptionCacheImpl(app, gson)

    /**
     * SimpleDateFormat reads the trailing Z letters as an RFC 822 offset such as -0800. The three
     * custom deserializers apply only to their exact registered types, not subclasses.
     */
    @Provides
    @Singleton
    fun createGson(): Gson =
            GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                    .registerTypeAdapter(MenuLinks::class.java, MenuLinksDeserializer())
                    .registerTypeAdapter(FramesDefinition::class.java, FramesDefinitionDeserializer())
                    .registerTypeAdapter(ExpiryGmtData::class.java, ExpiryGmtDataDeserializer())
                    .create()

}
