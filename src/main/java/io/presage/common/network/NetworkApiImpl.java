/*
 * Sends the SDK's HTTP traffic (profile config, event batches, ad events, reports, plain GETs and
 * ad loads) through one HttpClient built in the constructor. Synchronous methods execute the
 * request within the call and return whatever HttpResponse execute produces, which may be an
 * HttpErrorResponse, without checking it. Task-returning methods build the request at once but
 * defer the call to a local action whose invoke turns an HttpErrorResponse into a thrown
 * exception, so the Task sees the failure. Headers come from the ConfigProvider on each call:
 * basicHeaders for profig, report and get, full headers elsewhere.
 */
package io.presage.common.network;

import io.presage.common.AdConfig;
import io.presage.common.log.SdkLogger;
import io.presage.common.network.models.AdRequestBody;
import io.presage.common.network.models.AdRequestInfo;
import io.presage.common.profig.AppInfo;
import io.presage.common.profig.DeviceInfo;
import io.presage.http.HttpClient;
import io.presage.http.HttpErrorResponse;
import io.presage.http.HttpRequest;
import io.presage.http.HttpResponse;
import io.presage.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkApiImpl implements NetworkApi {
    public final ConfigProvider configProvider;
    /**
     * Created once per instance and shared by every request method; the local action classes reach
     * it through getClient.
     */
    public final HttpClient client;
    public final AppInfo appInfo;
    public final DeviceInfo deviceInfo;

    public NetworkApiImpl(ConfigProvider configProvider, DeviceInfo deviceInfo, AppInfo appInfo) {
        this.configProvider = configProvider;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        // Each NetworkApiImpl builds its own client rather than sharing one across instances.
        this.client = new HttpClient(new ConnectionSetup());
    }

    /**
     * Static accessor the local action classes call with NetworkApiImpl.this to obtain the client.
     */
    public static final HttpClient getClient(NetworkApiImpl networkApi) {
        return networkApi.client;
    }

    @Override
    public final HttpResponse requestProfig(JSONObject requestBody) {
        // An empty JSON object selects a different profig URL than a body with keys: {} passes
        // true, {"a":1} passes false.
        String url = Endpoints.profigUrl(requestBody.length() == 0);
        String body = requestBody.toString();
        final HttpRequest request = new HttpRequest(url, "POST", body, this.configProvider.basicHeaders());
        // Error responses are returned, not thrown, so the caller must inspect the result type.
        return this.client.newCall(request).execute();
    }

    @Override
    public final Task sendEvents(JSONObject requestBody) {
        String url = Endpoints.eventsUrl();
        String body = requestBody.toString();
        // The body is serialized before the Task exists, so later changes to requestBody do not
        // affect what is sent.
        final HttpRequest request = new HttpRequest(url, "POST", body, this.configProvider.headers());
        final class SendEventsAction extends Lambda implements Function0 {
            private void send() {
                try {
                    HttpResponse response = NetworkApiImpl.getClient(NetworkApiImpl.this).newCall(request).execute();
                    // Converting an error response into a throw is what makes the Task fail
                    // instead of completing normally.
                    if (response instanceof HttpErrorResponse) {
                        throw ((HttpErrorResponse) response).getException();
                    }
                } catch (Throwable throwable) {
                    // Passes checked and unchecked throwables on unchanged, including those thrown
                    // by execute itself.
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public final Object invoke() {
                send();
                return Unit.INSTANCE;
            }

            public SendEventsAction() {
                super(0);
            }

            // Rethrows the request error without wrapping it.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // T is inferred as an unchecked type at the call site, so checked exceptions
                // escape without a throws clause; the RuntimeException return type only lets
                // callers write throw.
                throw (T) thrown;
            }
        }
        // The HTTP call happens only when the task invokes this action, not during sendEvents.
        return Task.Factory.create(new SendEventsAction());
    }

    @Override
    public final Task sendAdEvents(JSONObject requestBody) {
        String url = Endpoints.adEventsUrl();
        String body = requestBody.toString();
        // Same flow as sendEvents, only posting to the ad-events endpoint.
        final HttpRequest request = new HttpRequest(url, "POST", body, this.configProvider.headers());
        final class SendAdEventsAction extends Lambda implements Function0 {
            private void send() {
                try {
                    HttpResponse response = NetworkApiImpl.getClient(NetworkApiImpl.this).newCall(request).execute();
                    if (response instanceof HttpErrorResponse) {
                        throw ((HttpErrorResponse) response).getException();
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public final Object invoke() {
                send();
                return Unit.INSTANCE;
            }

            public SendAdEventsAction() {
                super(0);
            }

            // Rethrows the request error without wrapping it.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        return Task.Factory.create(new SendAdEventsAction());
    }

    @Override
    public final Task sendReport(String requestBody) {
        String url = Endpoints.reportUrl();
        // Unlike the JSON methods, the body is a ready-made string and only the basic headers are
        // sent.
        final HttpRequest request = new HttpRequest(url, "POST", requestBody, this.configProvider.basicHeaders());
        final class SendReportAction extends Lambda implements Function0 {
            private void send() {
                try {
                    HttpResponse response = NetworkApiImpl.getClient(NetworkApiImpl.this).newCall(request).execute();
                    if (response instanceof HttpErrorResponse) {
                        throw ((HttpErrorResponse) response).getException();
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public final Object invoke() {
                send();
                return Unit.INSTANCE;
            }

            public SendReportAction() {
                super(0);
            }

            // Rethrows the request error without wrapping it.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        return Task.Factory.create(new SendReportAction());
    }

    @Override
    public final HttpResponse get(String url) {
        // Sends an empty body and the basic headers; the response is returned without checking for
        // errors.
        final HttpRequest request = new HttpRequest(url, "GET", "", this.configProvider.basicHeaders());
        return this.client.newCall(request).execute();
    }

    @Override
    public final void getAsync(String url) {
        // Uses the full headers, unlike the synchronous get.
        final HttpRequest request = new HttpRequest(url, "GET", "", this.configProvider.headers());
        final class GetAction extends Lambda implements Function0 {
            private void send() {
                try {
                    HttpResponse response = NetworkApiImpl.getClient(NetworkApiImpl.this).newCall(request).execute();
                    if (response instanceof HttpErrorResponse) {
                        throw ((HttpErrorResponse) response).getException();
                    }
                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public final Object invoke() {
                send();
                return Unit.INSTANCE;
            }

            public GetAction() {
                super(0);
            }

            // Rethrows the request error without wrapping it.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // Fire-and-forget: the task is not returned, failures go to SdkLogger.e through the bound
        // reference, and completion runs the no-op action.
        Task.Factory.create(new GetAction()).onError(new NetworkApiImpl$LogErrorReference(SdkLogger.INSTANCE)).onComplete(NetworkApiImpl$NoOpAction.INSTANCE);
    }

    @Override
    public final HttpResponse loadAd(String adType, AdConfig adConfig, String extras) throws JSONException {
        String url = Endpoints.adUrl();
        DeviceInfo deviceInfo = this.deviceInfo;
        AppInfo appInfo = this.appInfo;
        // A null adConfig leaves the ad unit id null instead of failing.
        AdRequestInfo adRequestInfo = new AdRequestInfo(adType, adConfig != null ? adConfig.getAdUnitId() : null);
        // The body combines device, app and ad request data with the caller's extras string.
        String body = AdRequestBody.create(deviceInfo, appInfo, adRequestInfo, extras);
        final HttpRequest request = new HttpRequest(url, "POST", body, this.configProvider.headers());
        return this.client.newCall(request).execute();
    }
}
