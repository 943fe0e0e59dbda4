/*
 * Coordinates a set of loading children that must be ready together before one deadline. start
 * records the expected total, posts a timeout on a main-looper Handler and starts every child with
 * one shared callback. That callback raises count and reports onLoaded when all children have
 * settled, or onFailed on a hard failure. If the timeout fires first, the group succeeds when
 * every non-optional child is loaded and fails otherwise. Children must be added before start, and
 * reset cancels the timeout, releases and clears the children and clears the state for reuse.
 */
package io.presage.mraid.preload.group;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.List;

public final class PreloadGroup {
    public final List<LoadingChild> children;

    public final LoadCallback callback;
    public boolean finished;
    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread.
     */
    public Handler handler;
    public io.presage.mraid.preload.PreloadListener listener;
    /**
     * Number of children that have settled, either successfully or with a WebView error; it is
     * compared with children.size(), not with total.
     */
    public int count = 0;
    /**
     * Used only to detect a single-ad group, in which one WebView error fails the whole group.
     */
    public int total;


    public PreloadGroup() {
        this.children = new LinkedList<>();
        this.callback = createCallback();
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Accessors used by the callback and timeout classes
    public static final int getCount(PreloadGroup group) {
        return group.count;
    }

    public static final void setCount(PreloadGroup group, int count) {
        group.count = count;
    }

    public static final void checkProgress(PreloadGroup group) {
        group.updateProgress();
    }

    public static final boolean isCountComplete(PreloadGroup group) {
        return group.isComplete();
    }

    public static final boolean isFinished(PreloadGroup group) {
        return group.finished;
    }

    public static final void finishStep(PreloadGroup group) {
        group.notifyLoaded();
    }

    public static final void finishAll(PreloadGroup group) {
        group.abort();
    }

    public static final void advance(PreloadGroup group) {
        group.onTimeout();
    }

    private final void cancelTimeout() {
        // A null token removes every pending callback and message on this handler, which here is
        // just the timeout.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void setListener(io.presage.mraid.preload.PreloadListener preloadListener) {
        this.listener = preloadListener;
    }

    /**
     * j is the timeout in milliseconds for postDelayed. The timeout is posted before the children
     * start loading, so a child that finishes synchronously cancels it.
     */
    public final void start(long j, int total) {
        this.total = total;
        scheduleTimeout(j);
        for (LoadingChild child : this.children) {
            child.load(this.callback);
        }
    }

    public final void addChild(LoadingChild child) {
        this.children.add(child);
    }

    public final void reset() {
        // Cancelling before releasing stops a pending timeout from running on children that are
        // about to be cleared.
        cancelTimeout();
        releaseChildren();
        this.children.clear();
        this.count = 0;
        this.finished = false;
    }

    private final boolean isComplete() {
        int i = this.count;
        List<LoadingChild> list = this.children;
        return i == list.size();
    }

    private final boolean isSingle() {
        return this.total == 1;
    }

    private LoadCallback createCallback() {
        return new PreloadGroup$ChildCallback(this);
    }

    private final void scheduleTimeout(long j) {
        this.handler.postDelayed(new PreloadGroup$TimeoutRunnable(this), j);
    }

    private final void notifyLoaded() {
        cancelTimeout();
        io.presage.mraid.preload.PreloadListener preloadListener = this.listener;
        if (preloadListener != null) {
            preloadListener.onLoaded();
        }
    }

    private final void abort() {
        cancelTimeout();
        this.finished = true;
        io.presage.mraid.preload.PreloadListener preloadListener = this.listener;
        if (preloadListener != null) {
            preloadListener.onFailed();
        }
    }

    private final void updateProgress() {
        if (isSingle()) {
            // With a total of 1, the only child has errored, so there is nothing left to show and
            // the group fails at once.
            abort();
        } else if (isComplete()) {
            // Example: with two children, one loaded and one errored, count reaches 2, which
            // equals the size, and the group reports loaded.
            notifyLoaded();
        }
    }

    private final void releaseOptionalChildren() {
        for (LoadingChild child : this.children) {
            if (child instanceof OptionalChild) {
                child.release();
            }
        }
    }

    // Optional children count as ready even when they have not loaded
    private final boolean areChildrenReady() {
        for (LoadingChild child : this.children) {
            if (!child.isLoaded() && !(child instanceof OptionalChild)) {
                return false;
            }
        }
        return true;
    }

    private final void releaseChildren() {
        for (LoadingChild child : this.children) {
            child.release();
        }
    }

    // Runs when the load timeout expires
    private final void onTimeout() {
        if (areChildrenReady()) {
            notifyLoaded();
            // Runs after onLoaded and releases every optional child, whether it loaded or not.
            releaseOptionalChildren();
            return;
        }
        // On failure every child is released, required or optional, before onFailed is called.
        releaseChildren();
        io.presage.mraid.preload.PreloadListener preloadListener = this.listener;
        if (preloadListener != null) {
            preloadListener.onFailed();
        }
    }
}
