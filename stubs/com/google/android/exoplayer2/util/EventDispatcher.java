/*
 * Stand-in for ExoPlayer's util EventDispatcher (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): an event is delivered to
 * one listener with a(listener), and a handler-and-listener pair hands an event to its listener.
 */
package com.google.android.exoplayer2.util;

public final class EventDispatcher {
    public interface Event {
        void a(Object listener);
    }

    public static final class HandlerAndListener {
        public final Object listener;

        public HandlerAndListener(Object listener) {
            this.listener = listener;
        }

        public void a(Event event) {
            event.a(listener);
        }
    }
}
