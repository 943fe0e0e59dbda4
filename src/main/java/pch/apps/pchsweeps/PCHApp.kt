/*
 * Application subclass that, at process start, builds the two-stage Dagger graph, sets up crash
 * reporting and logging according to build type, installs a shared Picasso instance backed by an
 * OkHttp disk cache, then starts analytics and fetches server configuration. A process-lifecycle
 * observer keeps a backgrounded flag; it starts true and decides whether analytics are started
 * once initialization emits. Other code stores, looks up and drops sub-components in a
 * string-keyed cache through cacheComponent, getComponent and removeComponent. The lateinit fields
 * are assigned only in onCreate, and isReady reports whether applicationComponent can be read yet.
 */
package pch.apps.pchsweeps

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.jakewharton.picasso.OkHttp3Downloader
import hu.akarnokd.rxjava.interop.RxJavaInterop
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.internal.special.SpecialsBridge
import com.safedk.android.utils.Logger
import com.squareup.picasso.Picasso
import okhttp3.Cache
import okhttp3.OkHttpClient
import pch.apps.pchsweeps.dagger.components.BaseApplicationComponent
import pch.apps.pchsweeps.dagger.components.DaggerApplicationComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.dagger.modules.ApplicationModule
import pch.apps.pchsweeps.dagger.modules.DomainModule
import pch.apps.pchsweeps.dagger.modules.NetworkModule
import pch.apps.pchsweeps.dagger.modules.PersistenceModule
import pch.apps.pchsweeps.dagger.modules.StorageModule
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl
import pch.apps.pchsweeps.persistence.exception_logging.ExceptionCache
import pch.apps.pchsweeps.persistence.exception_logging.PchExceptionHandler
import pch.apps.pchsweeps.utils.OkHttpClientTLS
import pch.apps.pchsweeps.utils.ServerConfig
import pch.apps.pchsweeps.utils.ServerConfigImpl
import pch.apps.pchsweeps.utils.logging.CrashlyticsTree
import pch.apps.pchsweeps.utils.logging.exceptions.ExceptionLoggingTree
import rx.Completable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.schedulers.Schedulers
import timber.log.Timber
import java.io.File

/*
* The name of the class must match the name specified on AndroidManifest file.
*/
class PCHApp : Application() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, which
     * isReady lets callers check for.
     */
    lateinit var applicationComponent: BaseApplicationComponent
    lateinit var serverConfig: ServerConfig
    lateinit var analyticsManagerEngine: AnalyticsManagerEngine
    lateinit var mExceptionCache: ExceptionCache


    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can be loaded
     * by the time onCreate runs.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /*
     *************************
     ******* Dagger **********
     *************************
     */

    /*
    * Initialize your dagger graph
    */

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lpch/apps/pchsweeps/PCHApp;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        super.onCreate()
        // track whether the whole app process is in the background
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            // The process-wide ON_STOP fires when the app as a whole leaves the foreground, not
            // when a single activity stops.
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun appBackgrounded() {
                this@PCHApp.backgrounded = true
            }

            // Clears the flag on process resume; because the flag starts true, analytics start
            // only if this has fired before initialize emits.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun appForegrounded() {
                this@PCHApp.backgrounded = false
            }
        })
        Timber.d("PCHAPP: calling initNewCrashlytics ...")
        // Hard-coded false, so the CrashlyticsCore built below is never disabled in any build
        // type.
        val isDisabled = false
        Timber.d("PCHAPP: Crashlytic isDisable: $isDisabled")

        val crashLyticsCore = CrashlyticsCore
                .Builder()
                .disabled(isDisabled)
                .build()


        SpecialsBridge.fabricWith(this, Crashlytics
                .Builder()
                .core(crashLyticsCore)
                .build())

        Timber.tag("dagger_cache").d("APP CREATED")

        val appComponent = DaggerApplicationComponent
                .builder()
                .applicationModule(ApplicationModule(this))
                .storageModule(StorageModule())
                .build()

        applicationComponent = DaggerBaseApplicationComponent
                .builder()
                .applicationComponent(appComponent)
                .networkModule(NetworkModule())
                .persistenceModule(PersistenceModule())
                .domainModule(DomainModule())
                .build()

        // These services come from the inner component, so they are available without going
        // through applicationComponent.
        serverConfig          = appComponent.serverConfig.get()
        analyticsManagerEngine = appComponent.analyticsManagerEngine.get()

        mExceptionCache = appComponent.exceptionCache.get()

        // Every build type except qaBuild and devBuild routes Timber logs to Crashlytics; those
        // two send logs into the exception cache instead.
        if(BuildConfig.BUILD_TYPE != "qaBuild"
                && BuildConfig.BUILD_TYPE != "devBuild") {
            Timber.d("PCHAPP: Crashlytic tree Enabled!")
            Timber.plant(CrashlyticsTree())
        } else {
            Timber.plant(ExceptionLoggingTree(mExceptionCache))

            // The instance is not stored, so any effect comes from its constructor alone.
            PchExceptionHandler(mExceptionCache)
        }

        // create, for later use, the builder for the dowload of the images
        var picassoBuilder = Picasso.Builder(this.applicationContext)

        // create the client for OKHttp, that downloads the images for picasso.
        // apart from the default image downloader, we change some parameter:
        /*
        * 1) a fixed-size disk cache in the app cache directory
        * 2) we prepare TLS 1.2 on API level 23 and below
        */
        var IMG_CACHE_SIZE  = 144363520L
        var picassoCacheDirName = "picassox-cache"
        var picassoCacheDir : File? = cacheDir
        // The cache directory sits under the app cache directory, which Android may clear when
        // storage runs low.
        picassoCacheDir = File(picassoCacheDir, picassoCacheDirName)
        val myCache = Cache(picassoCacheDir, IMG_CACHE_SIZE)

        Timber.d(" cache file for Picasso created at: %s", picassoCacheDir.toString())
        var client = OkHttpClient
                .Builder()
                .cache(myCache)
        if (android.os.Build.VERSION.SDK_INT <= 23) {
            OkHttpClientTLS.enableTls12(client)
        }
        picassoBuilder.downloader(OkHttp3Downloader((client.build()) ))

        // Picasso throws IllegalStateException if a singleton already exists; the earlier instance
        // then stays in use and this cached client is never applied.
        try {
            Picasso.setSingletonInstance(picassoBuilder.build())
        } catch(ise: IllegalStateException) {
            Timber.d("Picasso instance already used")
        }

        /*
        * Analytics Startup
        */
        ((this.analyticsManagerEngine) as AnalyticsManagerEngineImpl)
                .initialize()
                .flatMapCompletable { _: Boolean? ->
                    if (!backgrounded) RxJavaInterop.toV1Completable((analyticsManagerEngine as AnalyticsManagerEngineImpl).start(false))
                    else Completable.complete()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete { throwable: Throwable -> Timber.e(throwable, "Unable to start analytics engine(s)"); true }
                .subscribe(Action0 { Timber.i("Started Analytics correctly") })
        (this.serverConfig as ServerConfigImpl).fetch()

        StartTimeStats.getInstance().setLaunching(false, StartTimeStats.LaunchStatus.Application);
    }


    /*
    **************************
    *** Dagger Components      
    **************************
    */

    fun removeComponent(key:String) {
        // Removing a key that is not present does nothing.
        componentCache.remove(key)
        Timber.tag("dagger_cache").d("[after remove] Dagger Components in cache: %d",componentCache.size)
    }

    fun <C:BaseComponent> cacheComponent(key:String, component: C) {
        // Storing under an existing key replaces the earlier component.
        componentCache[key] = component
        Timber.tag("dagger_cache").d("[after put] Dagger Components in cache: %d", componentCache.size)
    }

    /**
     * Because C is erased, a wrong type argument is not caught here; it fails with
     * ClassCastException wherever the caller uses the result as C.
     */
    @Suppress("UNCHECKED_CAST")
    fun <C:BaseComponent> getComponent(key:String) : C? = componentCache[key] as C?

    fun isBackgrounded(): Boolean = backgrounded

    /** The component graph is built (onCreate has run). */
    fun isReady(): Boolean = ::applicationComponent.isInitialized

    /**
     * Although declared after the methods, this is initialized during construction, before any of
     * them can be called.
     */
    private val componentCache = hashMapOf<String, BaseComponent>()
    /**
     * Starts true, so the app counts as backgrounded until the first ON_RESUME.
     */
    private var backgrounded = true

    /*
     * Gives access to the PCHApp instance from any Context with a single method call.
     */
    companion object {
       /**
        * JvmStatic lets Java code call PCHApp.fromContext directly; the cast throws
        * ClassCastException if the application context is not a PCHApp.
        */
       @JvmStatic
       fun fromContext(context: Context): PCHApp = context.applicationContext as PCHApp
    }
}
