/*
 * Stand-in for OMID's view tree walker (the IAB Open Measurement SDK as the ad SDK bundles it, which no registry serves): while running it counts one walk of
 * the ad views every 200 ms on its handler; a() starts it, b() stops it (c() pauses it the same way),
 * and f holds what a walk found.
 */
package com.iab.omid.library.appnexus.walking;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TreeWalker {
    public static final TreeWalker a = new TreeWalker();
    public static final Handler b = new Handler(Looper.getMainLooper());

    public final List<Object> f = new ArrayList<>();
    public int walks;
    private final Runnable walk = new Walk(this);

    public void a() {
        b.removeCallbacks(walk);
        b.postDelayed(walk, 200);
    }

    public void b() {
        b.removeCallbacks(walk);
    }

    public void c() {
        b();
    }

    static final class Walk implements Runnable {
        private final TreeWalker walker;

        Walk(TreeWalker walker) {
            this.walker = walker;
        }

        @Override
        public void run() {
            walker.walks++;
            b.postDelayed(this, 200);
        }
    }
}
