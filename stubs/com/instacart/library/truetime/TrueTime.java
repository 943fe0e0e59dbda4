/*
 * Stand-in for TrueTime's clock (TrueTime, which no registry serves): once an NTP sync has given the offset of
 * the device clock, a() is true and b() is the device time corrected by it.
 */
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {
    static volatile Long clockOffsetMs;

    public static boolean a() {
        return clockOffsetMs != null;
    }

    public static Date b() {
        Long offset = clockOffsetMs;
        if (offset == null) {
            throw new IllegalStateException("TrueTime was not initialized successfully yet");
        }
        return new Date(System.currentTimeMillis() + offset);
    }
}
