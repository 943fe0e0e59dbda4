/*
 * Robolectric tests for the app's event-delivery runnables and player listener invocations. Every
 * listener is a dynamic proxy from recorder, and each call it gets becomes one text line in the
 * shared events list. One ordered assertion can therefore check both which callback each runnable
 * reaches and the simple arguments it passes. A second test checks FormatBitrates.getBitrates with
 * a given array and with a missing one, and what the HLS playlist tracker factory returns.
 */
package app.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.exoplayer.events.*;
import app.exoplayer.tasks.dash.DashSourceCTask;
import app.exoplayer.tasks.dash.DashSourceDTask;
import app.exoplayer.tasks.hls.HlsPeriodTask;
import app.exoplayer.tasks.hls.HlsStreamWrapperKTask;
import app.exoplayer.tasks.hls.HlsStreamWrapperMTask;
import app.exoplayer.tasks.hls.playlist.HlsPlaylistTrackerFactory;
import app.media.bandwidth.BandwidthSampleEvent;
import app.media.bandwidth.ConnectivityReceiverRunner;
import app.media.smooth.SsMediaSourceRunner;
import app.media.track.FormatBitrates;
import app.player.events.*;
import media.player.util.events.EventDispatchRunnable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaPeriod;
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExoPlayerEventsTest {
    /**
     * All recorders and the anonymous HlsMediaPeriod append to this one list, so their lines
     * interleave in call order; JUnit builds a fresh instance, and so an empty list, for each
     * test.
     */
    private final List<String> events = new ArrayList<>();

    /** A listener of the given type that records each call as "method arg arg...". */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Integer, Boolean and Long arguments are written by value, null as "null", and anything
        // else as "x", so the expected strings never rely on an object's toString. For example,
        // onLoadError called with 2, three objects, an IOException and true records "onLoadError 2
        // x x x x true".
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            // The proxy gets null args for a method with no parameters, so such calls record just
            // the method name, as in "onSourceInfoRefreshed".
            for (Object arg : args == null ? new Object[0] : args) {
                call.append(' ').append(arg instanceof Integer || arg instanceof Boolean || arg instanceof Long ? arg : arg == null ? "null" : "x");
            }
            events.add(call.toString());
            return null;
        });
    }

    @Test
    public void eachRunnableDeliversItsEventToItsListener() {
        MediaSourceEventListener listener = recorder(MediaSourceEventListener.class);
        MediaSource.MediaPeriodId period = new MediaSource.MediaPeriodId("period");
        // The window index 2 given here is why each of the first nine expected lines carries 2 as
        // its first argument.
        MediaSourceEventListener.EventDispatcher dispatcher = new MediaSourceEventListener.EventDispatcher(2, period);
        MediaSourceEventListener.LoadEventInfo info = new MediaSourceEventListener.LoadEventInfo(10);
        MediaSourceEventListener.MediaLoadData data = new MediaSourceEventListener.MediaLoadData(1);
        Player.EventListener player = recorder(Player.EventListener.class);
        // The values of this update come back in the lines of invocations A to E, such as 0 in
        // "onTimelineChanged 0" and true and 3 in "onPlayerStateChanged true 3".
        ExoPlayerImpl.PlaybackInfoUpdate update = new ExoPlayerImpl.PlaybackInfoUpdate(0, 1, true, true, 3);
        BandwidthMeter.EventListener bandwidth = recorder(BandwidthMeter.EventListener.class);
        ProgressiveMediaPeriod progressive = new ProgressiveMediaPeriod(recorder(ProgressiveMediaPeriod.Callback.class));
        DashMediaSource dash = new DashMediaSource(recorder(DashMediaSource.Listener.class));
        HlsSampleStreamWrapper wrapper = new HlsSampleStreamWrapper(recorder(HlsSampleStreamWrapper.Callback.class));
        // Only the period-level continue request records anything, as "hls period continue", so
        // HlsPeriodTask's call can be told apart from the wrapper's "onContinueLoadingRequested
        // x".
        HlsMediaPeriod hls = new HlsMediaPeriod() {
            @Override public void onPrepared() { }
            @Override public void onContinueLoadingRequested(HlsSampleStreamWrapper w) { }
            @Override public void onContinueLoadingRequested(HlsMediaPeriod p) { events.add("hls period continue"); }
        };
        // The 7 passed here reappears as "handleMessage 7 x", and the payload shows as "x".
        PlayerMessage message = new PlayerMessage(recorder(PlayerMessage.Target.class), 7, "payload");

        // Each of these 21 runnables adds exactly one line, in list order: for example,
        // DashSourceCTask and the SsMediaSourceRunner both yield "onManifestLoadRequested", and
        // ConnectivityReceiverRunner yields "onBandwidthSample 0 0 0".
        List<Runnable> runnables = Arrays.asList(
                new MediaPeriodEventRunnable(dispatcher, listener, period),
                new MediaEventTask(dispatcher, listener, period),
                new MediaPeriodDispatchRunnable(dispatcher, listener, period),
                new LoadStartedEventRunnable(dispatcher, listener, info, data),
                new LoadCompletedEventRunnable(dispatcher, listener, info, data),
                new LoadCanceledEventRunnable(dispatcher, listener, info, data),
                new LoadErrorEventRunnable(dispatcher, listener, info, data, new IOException(), true),
                new MediaPeriodUpstreamEventRunnable(dispatcher, listener, period, data),
                new UpstreamEventRunnable(dispatcher, listener, data),
                new ProgressiveMediaPeriodTask(progressive),
                new ProgressiveMediaPeriodRunnable(progressive),
                new DashSourceCTask(dash),
                new DashSourceDTask(dash),
                new SsMediaSourceRunner(new SsMediaSource(recorder(SsMediaSource.Listener.class))),
                new HlsStreamWrapperKTask(wrapper),
                new HlsStreamWrapperMTask(wrapper),
                new HlsPeriodTask(hls),
                new ConnectivityReceiverRunner(new DefaultBandwidthMeter.ConnectivityActionReceiver(), new DefaultBandwidthMeter(bandwidth, 500)),
                new EventDispatchRunnable(new EventDispatcher.HandlerAndListener(bandwidth), new BandwidthSampleEvent(20, 300, 4000)),
                new MessageDeliveryTask(new ExoPlayerImplInternal(), message),
                new NotifyListenersTask(new CopyOnWriteArrayList<>(List.of(player)), IntEventInvocation.INSTANCE));
        for (Runnable runnable : runnables) {
            // Each run happens synchronously on the test thread, so its line is recorded before
            // the next runnable starts.
            runnable.run();
        }
        // These eight invocations each call one method on the recorded player listener and add one
        // line after the 21 runnable lines.
        for (com.google.android.exoplayer2.BasePlayer.ListenerInvocation invocation : Arrays.asList(
                new PlaybackInfoUpdateInvocationA(update), new PlaybackInfoUpdateInvocationB(update), new PlaybackInfoUpdateInvocationC(update),
                new PlaybackInfoUpdateInvocationD(update), new PlaybackInfoUpdateInvocationE(update),
                new PlayerStateChangedInvocation(false, 4), new PlaybackParametersInvocation(new PlaybackParameters(1.5f)),
                new PlayerErrorInvocation(new ExoPlaybackException(new IOException())))) {
            invocation.invokeListener(player);
        }

        // The 29 expected lines are the 21 runnable lines followed by the 8 invocation lines. "a
        // 1" appears twice, once from NotifyListenersTask with IntEventInvocation and once from
        // invocation B.
        assertEquals(Arrays.asList(
                "onMediaPeriodCreated 2 x", "onReadingStarted 2 x", "onMediaPeriodReleased 2 x",
                "onLoadStarted 2 x x x", "onLoadCompleted 2 x x x", "onLoadCanceled 2 x x x", "onLoadError 2 x x x x true",
                "onUpstreamDiscarded 2 x x", "onDownstreamFormatChanged 2 x x",
                "onPrepared x", "onContinueLoadingRequested x", "onManifestLoadRequested", "onSourceInfoRefreshed",
                "onManifestLoadRequested", "onPrepared", "onContinueLoadingRequested x", "hls period continue",
                "onBandwidthSample 0 0 0", "onBandwidthSample 20 300 4000", "handleMessage 7 x", "a 1",
                "onTimelineChanged 0", "a 1", "onTracksChanged", "onLoadingChanged true", "onPlayerStateChanged true 3",
                "onPlayerStateChanged false 4", "onPlaybackParametersChanged x", "onPlayerError x"), events);
    }

    @Test
    public void bitratesFillTheGivenArrayOrANewOneAndTheTrackerFactoryBuildsTheDefaultTracker() throws Exception {
        // bitrates: a given array is filled, a missing one is made
        int[] given = new int[2];
        // A given array is returned as the same object, filled from the formats in order, so index
        // 1 holds the second format's 200.
        assertSame(given, FormatBitrates.getBitrates(new Format[] {new Format(100), new Format(200)}, null, null, given));
        assertEquals(200, given[1]);
        // With no array given, a new one is made; one format gives length 1.
        assertEquals(1, FormatBitrates.getBitrates(new Format[] {new Format(300)}, null, null, null).length);

        // Called with three nulls, the factory still returns a DefaultHlsPlaylistTracker.
        assertTrue(HlsPlaylistTrackerFactory.INSTANCE.a(null, null, null) instanceof DefaultHlsPlaylistTracker);
    }
}
