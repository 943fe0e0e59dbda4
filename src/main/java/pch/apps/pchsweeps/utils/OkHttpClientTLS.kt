/*
 * Sets up an OkHttpClient.Builder with a TLSv1.2 SSLContext, wrapped in Tls12SocketFactory, and
 * the platform's default X509 trust manager, then sets three connection specs in a fixed order.
 * Every OkHttp and Timber access goes through a wrapper. The wrapper logs the call through
 * Logger.d and returns early when DexBridge reports that library disabled; otherwise it times the
 * real call between StartTimeStats.startMeasure and stopMeasure. Any exception in enableTls12 is
 * caught and logged, and steps already applied to the builder stay in place.
 */
package pch.apps.pchsweeps.utils

import android.util.Log
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import java.security.KeyStore
import java.util.ArrayList
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import pch.apps.pchsweeps.dagger.modules.Tls12SocketFactory
import timber.log.Timber

object OkHttpClientTLS {
    @JvmStatic
    fun enableTls12(okHttpClientBuilder: OkHttpClient.Builder) {
        try {
            // Throws if the platform has no TLSv1.2 context; the catch below then logs it and the
            // builder stays unchanged.
            val sc = SSLContext.getInstance("TLSv1.2")
            // Null arguments select the default key managers, trust managers and SecureRandom.
            sc.init(null, null, null)
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init(null as KeyStore?)
            var trustManager: X509TrustManager? = null
            // Takes the first X509TrustManager. If there is none, the socket factory step is
            // skipped but the connection specs are still set.
            for (tm in factory.trustManagers) {
                if (tm is X509TrustManager) {
                    trustManager = tm
                    break
                }
            }
            trustManager?.let {
                safedkOkHttpClientSslSocketFactory(okHttpClientBuilder,Tls12SocketFactory(sc.socketFactory),it)
            }

            // Starts from MODERN_TLS so its cipher suites are kept, then limits the protocols to
            // TLS 1.2 alone. The nested calls run inside out: init, then tlsVersions, then build.
            val cs = safedkConnectionSpecBuild(safedkConnectionSpecTlsVersions(safedkConnectionSpecInit(
                    safedkGetModernTls()), safedkGetTls12()))

            val specs: MutableList<ConnectionSpec?> = ArrayList()
            specs.add(cs)
            specs.add(safedkGetCompatibleTls())
            specs.add(safedkGetCleartext())

            safedkOkHttpClientConnectionSpecs(okHttpClientBuilder,specs)
        } catch (exc: Exception) {
            // The stack trace text fills the %s placeholder in the message.
            safedkTimberTreeB(safedkGetTimberTree(),"OkHttpTLSCompat: Error while setting TLS 1.2\n%s", Log.getStackTraceString(exc))
        }
    }

    /**
     * Like the wrappers below, it logs the call signature, returns early when okhttp3 is disabled,
     * and otherwise times the real call.
     */
    @JvmStatic
    fun safedkConnectionSpecBuild(builder: ConnectionSpec.Builder?): ConnectionSpec? {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/ConnectionSpec\$Builder;->build()Lokhttp3/ConnectionSpec;")
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("okhttp3", "Lokhttp3/ConnectionSpec\$Builder;->build()Lokhttp3/ConnectionSpec;")
        val spec = builder!!.build()
        stats.stopMeasure("Lokhttp3/ConnectionSpec\$Builder;->build()Lokhttp3/ConnectionSpec;")
        return spec
    }

    /**
     * Copies the given spec's settings into a new builder; !! throws if spec is null while okhttp3
     * is enabled.
     */
    @JvmStatic
    fun safedkConnectionSpecInit(spec: ConnectionSpec?): ConnectionSpec.Builder? {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/ConnectionSpec\$Builder;-><init>(Lokhttp3/ConnectionSpec;)V")
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("okhttp3", "Lokhttp3/ConnectionSpec\$Builder;-><init>(Lokhttp3/ConnectionSpec;)V")
        val builder = ConnectionSpec.Builder(spec!!)
        stats.stopMeasure("Lokhttp3/ConnectionSpec\$Builder;-><init>(Lokhttp3/ConnectionSpec;)V")
        return builder
    }

    /**
     * Replaces the builder's TLS versions with exactly the ones passed.
     */
    @JvmStatic
    fun safedkConnectionSpecTlsVersions(builder: ConnectionSpec.Builder?, vararg versions: TlsVersion): ConnectionSpec.Builder? {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/ConnectionSpec\$Builder;->tlsVersions([Lokhttp3/TlsVersion;)Lokhttp3/ConnectionSpec\$Builder;")
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("okhttp3",
                "Lokhttp3/ConnectionSpec\$Builder;->tlsVersions([Lokhttp3/TlsVersion;)Lokhttp3/ConnectionSpec\$Builder;")
        val result = builder!!.tlsVersions(*versions)
        stats.stopMeasure("Lokhttp3/ConnectionSpec\$Builder;->tlsVersions([Lokhttp3/TlsVersion;)Lokhttp3/ConnectionSpec\$Builder;")
        return result
    }

    /**
     * The unchecked cast does not inspect the elements; the list goes to connectionSpecs
     * unchanged.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun safedkOkHttpClientConnectionSpecs(builder: OkHttpClient.Builder, specs: List<ConnectionSpec?>): OkHttpClient.Builder? {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/OkHttpClient\$Builder;->connectionSpecs(Ljava/util/List;)Lokhttp3/OkHttpClient\$Builder;")
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("okhttp3",
                "Lokhttp3/OkHttpClient\$Builder;->connectionSpecs(Ljava/util/List;)Lokhttp3/OkHttpClient\$Builder;")
        val result = builder.connectionSpecs(specs as List<ConnectionSpec>)
        stats.stopMeasure("Lokhttp3/OkHttpClient\$Builder;->connectionSpecs(Ljava/util/List;)Lokhttp3/OkHttpClient\$Builder;")
        return result
    }

    /**
     * Returns the builder that OkHttp hands back, or null without changing anything when okhttp3
     * is disabled.
     */
    @JvmStatic
    fun safedkOkHttpClientSslSocketFactory(builder: OkHttpClient.Builder, socketFactory: SSLSocketFactory,
            trustManager: X509TrustManager): OkHttpClient.Builder? {
        Logger.d("OkHttp|SafeDK: Call> Lokhttp3/OkHttpClient\$Builder;->sslSocketFactory(Ljavax/net/ssl/SSLSocketFactory;Ljavax/net/ssl/X509TrustManager;)Lokhttp3/OkHttpClient\$Builder;")
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("okhttp3",
                "Lokhttp3/OkHttpClient\$Builder;->sslSocketFactory(Ljavax/net/ssl/SSLSocketFactory;Ljavax/net/ssl/X509TrustManager;)Lokhttp3/OkHttpClient\$Builder;")
        val result = builder.sslSocketFactory(socketFactory, trustManager)
        stats.stopMeasure("Lokhttp3/OkHttpClient\$Builder;->sslSocketFactory(Ljavax/net/ssl/SSLSocketFactory;Ljavax/net/ssl/X509TrustManager;)Lokhttp3/OkHttpClient\$Builder;")
        return result
    }

    /**
     * Logs at error level. When timber.log is disabled it returns before the !!, which is the same
     * case in which safedkGetTimberTree() yields null.
     */
    @JvmStatic
    fun safedkTimberTreeB(tree: Timber.Tree?, message: String, vararg args: Any?) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V")
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V")
        tree!!.e(message, *args)
        stats.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V")
    }

    /**
     * Like the two getters below, returns one of OkHttp's predefined specs as is, or null when
     * okhttp3 is disabled.
     */
    @JvmStatic
    fun safedkGetCleartext(): ConnectionSpec? {
        Logger.d("OkHttp|SafeDK: SField> Lokhttp3/ConnectionSpec;->CLEARTEXT:Lokhttp3/ConnectionSpec;")
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("okhttp3", "Lokhttp3/ConnectionSpec;->CLEARTEXT:Lokhttp3/ConnectionSpec;")
        val spec = ConnectionSpec.CLEARTEXT
        stats.stopMeasure("Lokhttp3/ConnectionSpec;->CLEARTEXT:Lokhttp3/ConnectionSpec;")
        return spec
    }

    @JvmStatic
    fun safedkGetCompatibleTls(): ConnectionSpec? {
        Logger.d("OkHttp|SafeDK: SField> Lokhttp3/ConnectionSpec;->COMPATIBLE_TLS:Lokhttp3/ConnectionSpec;")
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("okhttp3", "Lokhttp3/ConnectionSpec;->COMPATIBLE_TLS:Lokhttp3/ConnectionSpec;")
        val spec = ConnectionSpec.COMPATIBLE_TLS
        stats.stopMeasure("Lokhttp3/ConnectionSpec;->COMPATIBLE_TLS:Lokhttp3/ConnectionSpec;")
        return spec
    }

    @JvmStatic
    fun safedkGetModernTls(): ConnectionSpec? {
        Logger.d("OkHttp|SafeDK: SField> Lokhttp3/ConnectionSpec;->MODERN_TLS:Lokhttp3/ConnectionSpec;")
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return null
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("okhttp3", "Lokhttp3/ConnectionSpec;->MODERN_TLS:Lokhttp3/ConnectionSpec;")
        val spec = ConnectionSpec.MODERN_TLS
        stats.stopMeasure("Lokhttp3/ConnectionSpec;->MODERN_TLS:Lokhttp3/ConnectionSpec;")
        return spec
    }

    /**
     * Timber.asTree() returns the tree that forwards to every planted tree.
     */
    @JvmStatic
    fun safedkGetTimberTree(): Timber.Tree? {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
        val tree = Timber.asTree()
        stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
        return tree
    }

    /**
     * Unlike the other getters it cannot return null, so when okhttp3 is disabled it returns the
     * object made by DexBridge.generateEmptyObject, cast to TlsVersion.
     */
    @JvmStatic
    fun safedkGetTls12(): TlsVersion {
        Logger.d("OkHttp|SafeDK: SField> Lokhttp3/TlsVersion;->TLS_1_2:Lokhttp3/TlsVersion;")
        if (!DexBridge.isSDKEnabled("okhttp3")) {
            return DexBridge.generateEmptyObject("Lokhttp3/TlsVersion;") as TlsVersion
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("okhttp3", "Lokhttp3/TlsVersion;->TLS_1_2:Lokhttp3/TlsVersion;")
        val version = TlsVersion.TLS_1_2
        stats.stopMeasure("Lokhttp3/TlsVersion;->TLS_1_2:Lokhttp3/TlsVersion;")
        return version
    }
}
