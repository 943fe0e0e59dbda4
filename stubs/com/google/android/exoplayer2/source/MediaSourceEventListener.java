/*
 * Stand-in for ExoPlayer's MediaSourceEventListener (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served). The dispatcher's minified
 * members each deliver one event to the listener given, with the dispatcher's window index and media
 * period id.
 */
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSourceEventListener {
    void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
            IOException error, boolean wasCanceled);

    void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

    /**
     * Holds only the byte count of a load, unlike ExoPlayer's LoadEventInfo, which also carries
     * the data spec, URI, response headers, elapsed realtime and load duration.
     */
    final class LoadEventInfo {
        public final long bytesLoaded;

        public LoadEventInfo(long bytesLoaded) {
            this.bytesLoaded = bytesLoaded;
        }
    }

    /**
     * Holds only the track type, unlike ExoPlayer's MediaLoadData, which also carries the data
     * type, track format, selection reason and data, and media start and end times.
     */
    final class MediaLoadData {
        public final int trackType;

        public MediaLoadData(int trackType) {
            this.trackType = trackType;
        }
    }

    final class EventDispatcher {
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;

        public EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public void a(MediaSourceEventListener listener, MediaSource.MediaPeriodId periodId) {
            listener.onMediaPeriodCreated(windowIndex, periodId);
        }

        public void b(MediaSourceEventListener listener, MediaSource.MediaPeriodId periodId) {
            listener.onReadingStarted(windowIndex, periodId);
        }

        public void c(MediaSourceEventListener listener, MediaSource.MediaPeriodId periodId) {
            listener.onMediaPeriodReleased(windowIndex, periodId);
        }

        public void a(MediaSourceEventListener listener, LoadEventInfo info, MediaLoadData data) {
            listener.onLoadStarted(windowIndex, mediaPeriodId, info, data);
        }

        public void b(MediaSourceEventListener listener, LoadEventInfo info, MediaLoadData data) {
            listener.onLoadCompleted(windowIndex, mediaPeriodId, info, data);
        }

        public void c(MediaSourceEventListener listener, LoadEventInfo info, MediaLoadData data) {
            listener.onLoadCanceled(windowIndex, mediaPeriodId, info, data);
        }

        public void a(MediaSourceEventListener listener, LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled) {
            listener.onLoadError(windowIndex, mediaPeriodId, info, data, error, wasCanceled);
        }

        public void a(MediaSourceEventListener listener, MediaSource.MediaPeriodId periodId, MediaLoadData data) {
            listener.onUpstreamDiscarded(windowIndex, periodId, data);
        }

        public void a(MediaSourceEventListener listener, MediaLoadData data) {
            listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, data);
        }
    }
}
