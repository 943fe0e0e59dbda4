/*
 * Downloads images for Picasso through an OkHttp call factory, turning Picasso's network-policy
 * bit flags into an OkHttp CacheControl on each request. load builds a request, runs it
 * synchronously, closes the body and throws on any status of 300 or above, and otherwise wraps the
 * body stream, a from-cache flag and the content length in a Downloader.Response. Every library
 * call goes through a static helper that logs it and times it when DexBridge reports that library
 * enabled; when it is not, the helper returns a default such as null, false or 0. The cache read
 * at construction is the one piece of state shutdown acts on.
 */
package com.jakewharton.picasso;

import android.net.Uri;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** A {@link Downloader} which uses OkHttp to download images. */
public final class OkHttp3Downloader implements Downloader {
  /**
   * Holds the client passed to the constructor; load creates one call per request from it.
   */
  public final Call.Factory callFactory;
  /**
   * The client's disk cache, read once at construction; null when the client has none or the
   * okhttp3 check was off then, and shutdown then does nothing.
   */
  public final Cache cache;

  /** Create a new downloader that uses the specified OkHttp instance. */
  public OkHttp3Downloader(final OkHttpClient client) {
    this.callFactory = client;
    this.cache = okHttpClientCache(client);
  }

  @Override public Response load(final Uri uri, final int networkPolicy) throws IOException {
    CacheControl cacheControl = null;
    // Policy 0 sets no flags, so the request carries no cache directive and OkHttp applies its
    // default caching.
    if (networkPolicy != 0) {
      // Offline-only takes precedence over the read and write flags: FORCE_CACHE makes OkHttp
      // answer from the cache alone.
      if (networkPolicyIsOfflineOnly(networkPolicy)) {
        cacheControl = getCacheControlForceCache();
      } else {
        final CacheControl.Builder builder = newCacheControlBuilder();
        // Example: a policy that forbids reading but allows writing adds only no-cache, so the
        // server is asked again and the fresh response can still be stored.
        if (!networkPolicyShouldReadFromDiskCache(networkPolicy)) {
          cacheControlBuilderNoCache(builder);
        }
        if (!networkPolicyShouldWriteToDiskCache(networkPolicy)) {
          cacheControlBuilderNoStore(builder);
        }
        cacheControl = cacheControlBuilderBuild(builder);
      }
    }

    // The Uri is passed in string form and OkHttp parses it again as an HTTP URL.
    final Request.Builder builder = requestBuilderUrl(newRequestBuilder(), uri.toString());
    // A null directive, either from policy 0 or from a disabled build helper, leaves the request
    // without a Cache-Control header.
    if (cacheControl != null) {
      requestBuilderCacheControl(builder, cacheControl);
    }

    final Request request = requestBuilderBuild(builder);

    // Blocks the calling thread; an IOException from execute reaches load's caller unchanged
    // through callExecute's rethrow.
    final okhttp3.Response response = callExecute(callFactoryNewCall(callFactory,request));
    final int responseCode = responseCode(response);
    // Unfollowed redirects, client errors and server errors all end here. The body is closed first
    // so the connection is released; for example, code 404 with message Not Found gives the text
    // "404 Not Found".
    if (responseCode >= 300) {
      responseBodyClose(responseBody(response));
      throw new ResponseException(responseCode + " " + responseMessage(response), networkPolicy,
          responseCode);
    }

    // cacheResponse is non-null when OkHttp used a stored response for this result, which Picasso
    // reads as a disk rather than a network load.
    final boolean fromCache = responseCacheResponse(response) != null;

    final ResponseBody responseBody = responseBody(response);
    // The body stays open here: the returned Response owns its stream, and the length is -1 when
    // the server sent none.
    return newDownloaderResponse(responseBodyByteStream(responseBody), fromCache,
        responseBodyContentLength(responseBody));
  }

  /**
   * Closes only the cache; the call factory and its connections are left untouched.
   */
  @Override public void shutdown() {
    if (cache != null) {
      try {
        // cacheClose rethrows IOException undeclared; this lets the catch below compile.
        if (false) {
          throw (IOException) null;
        }
        // An IOException from closing is swallowed, so shutdown never throws for it.
        cacheClose(cache);
      } catch (IOException ignored) {
      }
    }
  }

  // The helpers below log and time each library call; when the SDK is disabled they skip it
  // and return a default value.
  public static CacheControl cacheControlBuilderBuild(CacheControl.Builder p0) {
	// Builds the directive from the builder; null when the check is off, and load then sends no
	// directive.
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/CacheControl$Builder;->build()Lokhttp3/CacheControl;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/CacheControl$Builder;->build()Lokhttp3/CacheControl;");
		CacheControl result = p0.build();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/CacheControl$Builder;->build()Lokhttp3/CacheControl;");
    return result;
	}
	return null;
}

/**
 * Starts an empty builder; null when disabled, and while the check stays off the noCache, noStore
 * and build helpers skip without touching it.
 */
public static CacheControl.Builder newCacheControlBuilder() {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/CacheControl$Builder;-><init>()V");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/CacheControl$Builder;-><init>()V");
		CacheControl.Builder result = new CacheControl.Builder();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/CacheControl$Builder;-><init>()V");
    return result;
	}
	return null;
}

/**
 * Adds no-cache so a stored response is not used without asking the server; returns the same
 * builder, whose return value load ignores.
 */
public static CacheControl.Builder cacheControlBuilderNoCache(CacheControl.Builder p0) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/CacheControl$Builder;->noCache()Lokhttp3/CacheControl$Builder;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/CacheControl$Builder;->noCache()Lokhttp3/CacheControl$Builder;");
		CacheControl.Builder result = p0.noCache();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/CacheControl$Builder;->noCache()Lokhttp3/CacheControl$Builder;");
    return result;
	}
	return null;
}

/**
 * Adds no-store so the response is not written to the cache.
 */
public static CacheControl.Builder cacheControlBuilderNoStore(CacheControl.Builder p0) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/CacheControl$Builder;->noStore()Lokhttp3/CacheControl$Builder;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/CacheControl$Builder;->noStore()Lokhttp3/CacheControl$Builder;");
		CacheControl.Builder result = p0.noStore();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/CacheControl$Builder;->noStore()Lokhttp3/CacheControl$Builder;");
    return result;
	}
	return null;
}

/**
 * The try/catch lets the IOException from close escape this method without a throws clause, which
 * is why shutdown needs its unreachable throw to catch it.
 */
public static void cacheClose(Cache p0) {
  try {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Cache;->close()V");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/Cache;->close()V");
		p0.close();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/Cache;->close()V");
  }
  } catch (Throwable thrown) {
    throw rethrow(thrown);
  }
}

/**
 * Creates an unexecuted Call bound to the request; null when disabled.
 */
public static Call callFactoryNewCall(Call.Factory p0, Request p1) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Call$Factory;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/Call$Factory;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
		Call result = p0.newCall(p1);
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/Call$Factory;->newCall(Lokhttp3/Request;)Lokhttp3/Call;");
    return result;
	}
	return null;
}

/**
 * Runs the call and returns once the response headers are read; any failure is rethrown as it is,
 * checked or not.
 */
public static okhttp3.Response callExecute(Call p0) {
  try {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Call;->execute()Lokhttp3/Response;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/Call;->execute()Lokhttp3/Response;");
		okhttp3.Response result = p0.execute();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/Call;->execute()Lokhttp3/Response;");
    return result;
	}
	return null;
  } catch (Throwable thrown) {
    throw rethrow(thrown);
  }
}

/**
 * Wraps stream, from-cache flag and length in Picasso's response type; null when the picasso check
 * is off.
 */
public static Downloader.Response newDownloaderResponse(InputStream p0, boolean p1, long p2) {
	Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Downloader$Response;-><init>(Ljava/io/InputStream;ZJ)V");
	if (DexBridge.isSDKEnabled("com.squareup.picasso")) {
		StartTimeStats.getInstance().startMeasure("com.squareup.picasso","Lcom/squareup/picasso/Downloader$Response;-><init>(Ljava/io/InputStream;ZJ)V");
		Downloader.Response result = new Downloader.Response(p0, p1, p2);
		StartTimeStats.getInstance().stopMeasure("Lcom/squareup/picasso/Downloader$Response;-><init>(Ljava/io/InputStream;ZJ)V");
    return result;
	}
	return null;
}

/**
 * False when disabled, so load then takes the builder branch instead of FORCE_CACHE.
 */
public static boolean networkPolicyIsOfflineOnly(int p0) {
	Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/NetworkPolicy;->isOfflineOnly(I)Z");
	if (DexBridge.isSDKEnabled("com.squareup.picasso")) {
		StartTimeStats.getInstance().startMeasure("com.squareup.picasso","Lcom/squareup/picasso/NetworkPolicy;->isOfflineOnly(I)Z");
		boolean result = NetworkPolicy.isOfflineOnly(p0);
		StartTimeStats.getInstance().stopMeasure("Lcom/squareup/picasso/NetworkPolicy;->isOfflineOnly(I)Z");
    return result;
	}
	return false;
}

/**
 * False when disabled, which makes load add no-cache.
 */
public static boolean networkPolicyShouldReadFromDiskCache(int p0) {
	Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/NetworkPolicy;->shouldReadFromDiskCache(I)Z");
	if (DexBridge.isSDKEnabled("com.squareup.picasso")) {
		StartTimeStats.getInstance().startMeasure("com.squareup.picasso","Lcom/squareup/picasso/NetworkPolicy;->shouldReadFromDiskCache(I)Z");
		boolean result = NetworkPolicy.shouldReadFromDiskCache(p0);
		StartTimeStats.getInstance().stopMeasure("Lcom/squareup/picasso/NetworkPolicy;->shouldReadFromDiskCache(I)Z");
    return result;
	}
	return false;
}

/**
 * False when disabled, which makes load add no-store.
 */
public static boolean networkPolicyShouldWriteToDiskCache(int p0) {
	Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/NetworkPolicy;->shouldWriteToDiskCache(I)Z");
	if (DexBridge.isSDKEnabled("com.squareup.picasso")) {
		StartTimeStats.getInstance().startMeasure("com.squareup.picasso","Lcom/squareup/picasso/NetworkPolicy;->shouldWriteToDiskCache(I)Z");
		boolean result = NetworkPolicy.shouldWriteToDiskCache(p0);
		StartTimeStats.getInstance().stopMeasure("Lcom/squareup/picasso/NetworkPolicy;->shouldWriteToDiskCache(I)Z");
    return result;
	}
	return false;
}

/**
 * Returns the cache the client was built with, or null when it has none.
 */
public static Cache okHttpClientCache(OkHttpClient p0) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/OkHttpClient;->cache()Lokhttp3/Cache;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/OkHttpClient;->cache()Lokhttp3/Cache;");
    Cache result = p0.cache();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/OkHttpClient;->cache()Lokhttp3/Cache;");
    return result;
	}
	return null;
}

/**
 * Produces the request from the builder's current state.
 */
public static Request requestBuilderBuild(Request.Builder p0) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
		Request result = p0.build();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/Request$Builder;->build()Lokhttp3/Request;");
    return result;
	}
	return null;
}

/**
 * Sets the Cache-Control header from the directive, replacing any earlier value.
 */
public static Request.Builder requestBuilderCacheControl(Request.Builder p0, CacheControl p1) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->cacheControl(Lokhttp3/CacheControl;)Lokhttp3/Request$Builder;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/Request$Builder;->cacheControl(Lokhttp3/CacheControl;)Lokhttp3/Request$Builder;");
    Request.Builder result = p0.cacheControl(p1);
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/Request$Builder;->cacheControl(Lokhttp3/CacheControl;)Lokhttp3/Request$Builder;");
    return result;
	}
	return null;
}

/**
 * A fresh builder defaults to the GET method.
 */
public static Request.Builder newRequestBuilder() {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;-><init>()V");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/Request$Builder;-><init>()V");
    Request.Builder result = new Request.Builder();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/Request$Builder;-><init>()V");
    return result;
	}
	return null;
}

/**
 * OkHttp throws IllegalArgumentException for a string that is not an http or https URL.
 */
public static Request.Builder requestBuilderUrl(Request.Builder p0, String p1) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
    Request.Builder result = p0.url(p1);
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/Request$Builder;->url(Ljava/lang/String;)Lokhttp3/Request$Builder;");
    return result;
	}
	return null;
}

/**
 * Exposes the body as an InputStream; when disabled, the stream comes from
 * DexBridge.generateEmptyObject instead of being null.
 */
public static InputStream responseBodyByteStream(ResponseBody p0) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/ResponseBody;->byteStream()Ljava/io/InputStream;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/ResponseBody;->byteStream()Ljava/io/InputStream;");
    InputStream result = p0.byteStream();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/ResponseBody;->byteStream()Ljava/io/InputStream;");
    return result;
	}
	return (InputStream) DexBridge.generateEmptyObject("Ljava/io/InputStream;");
}

/**
 * Closing releases the body's connection; when disabled the body is left open.
 */
public static void responseBodyClose(ResponseBody p0) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/ResponseBody;->close()V");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/ResponseBody;->close()V");
		p0.close();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/ResponseBody;->close()V");
  }
}

/**
 * Returns the declared length, or -1 when unknown; 0 when disabled.
 */
public static long responseBodyContentLength(ResponseBody p0) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/ResponseBody;->contentLength()J");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/ResponseBody;->contentLength()J");
		long result = p0.contentLength();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/ResponseBody;->contentLength()J");
    return result;
	}
	return 0;
}

/**
 * Returns the response body, the one load either closes or hands on.
 */
public static ResponseBody responseBody(okhttp3.Response p0) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->body()Lokhttp3/ResponseBody;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/Response;->body()Lokhttp3/ResponseBody;");
    ResponseBody result = p0.body();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/Response;->body()Lokhttp3/ResponseBody;");
    return result;
	}
	return null;
}

/**
 * Returns the stored response behind this one, or null when none was used; null also when
 * disabled, which makes fromCache false.
 */
public static okhttp3.Response responseCacheResponse(okhttp3.Response p0) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->cacheResponse()Lokhttp3/Response;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/Response;->cacheResponse()Lokhttp3/Response;");
		okhttp3.Response result = p0.cacheResponse();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/Response;->cacheResponse()Lokhttp3/Response;");
    return result;
	}
	return null;
}

/**
 * Returns the HTTP status; 0 when disabled, which passes load's 300 check.
 */
public static int responseCode(okhttp3.Response p0) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->code()I");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/Response;->code()I");
		int result = p0.code();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/Response;->code()I");
    return result;
	}
	return 0;
}

/**
 * Returns the status reason phrase used in the exception text; when disabled the string comes from
 * DexBridge.generateEmptyObject.
 */
public static String responseMessage(okhttp3.Response p0) {
	Logger.d("OkHttp|SafeDK: Call> Lokhttp3/Response;->message()Ljava/lang/String;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/Response;->message()Ljava/lang/String;");
		String result = p0.message();
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/Response;->message()Ljava/lang/String;");
    return result;
	}
	return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
}

/**
 * FORCE_CACHE combines only-if-cached with an unlimited max-stale, so with no usable entry OkHttp
 * answers 504 and load throws a ResponseException with that code.
 */
public static CacheControl getCacheControlForceCache() {
	Logger.d("OkHttp|SafeDK: SField> Lokhttp3/CacheControl;->FORCE_CACHE:Lokhttp3/CacheControl;");
	if (DexBridge.isSDKEnabled("okhttp3")) {
		StartTimeStats.getInstance().startMeasure("okhttp3","Lokhttp3/CacheControl;->FORCE_CACHE:Lokhttp3/CacheControl;");
    CacheControl result = CacheControl.FORCE_CACHE;
		StartTimeStats.getInstance().stopMeasure("Lokhttp3/CacheControl;->FORCE_CACHE:Lokhttp3/CacheControl;");
    return result;
	}
	return null;
}

/** Rethrows any throwable, checked or not, without declaring it. */
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
  // Generics are erased, so the cast does nothing at runtime and a checked exception passes
  // through unchanged; returning RuntimeException lets callers write throw rethrow(...) so the
  // compiler sees that path end.
  throw (T) thrown;
}
}
