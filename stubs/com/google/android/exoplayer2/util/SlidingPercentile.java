/*
 * Stand-in for ExoPlayer's SlidingPercentile (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): its samples and the two
 * orders its callers sort them in, a by index and b by value.
 */
package com.google.android.exoplayer2.util;

public final class SlidingPercentile {
    public static final class Sample {
        public final int index;
        public final int weight;
        public final float value;

        public Sample(int index, int weight, float value) {
            this.index = index;
            this.weight = weight;
            this.value = value;
        }
    }

    public static int a(Sample lhs, Sample rhs) {
        return Integer.compare(lhs.index, rhs.index);
    }

    public static int b(Sample lhs, Sample rhs) {
        return Float.compare(lhs.value, rhs.value);
    }
}
