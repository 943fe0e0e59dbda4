/*
 * Keeps a group of subscriptions so they can all be ended together. a adds one, b removes one and
 * unsubscribes it, and unsubscribe ends every held one at once. Every change to the set happens
 * under the instance lock. The volatile flag lets callers skip the lock once the composite is
 * finished. After unsubscribe the set is dropped, and any later add unsubscribes its argument at
 * once instead of keeping it.
 */
package rx.subscriptions;

import com.robinhood.ticker.TickerUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;

public final class CompositeSubscription implements Subscription {

    // Held subscriptions, created on first add
    public Set<Subscription> a;
    // Set once this composite has been unsubscribed
    public volatile boolean b;

    /**
     * An argument that is already unsubscribed is ignored. The flag is checked again inside the
     * lock, so an add that races with unsubscribe either lands in the set before it is drained or
     * unsubscribes s itself. Adding the same subscription twice keeps one entry, because the set
     * is a HashSet.
     */
    public void a(Subscription s) {
        if (s.isUnsubscribed()) {
            return;
        }
        if (!b) {
            synchronized (this) {
                if (!b) {
                    if (a == null) {
                        a = new HashSet<>(4);
                    }
                    a.add(s);
                    return;
                }
            }
        }
        s.unsubscribe();
    }

    /**
     * Unsubscribes s only when it was really in the set, and does so outside the lock so that s's
     * own unsubscribe code never runs while this composite is locked. Removing after unsubscribe,
     * or before any add, does nothing.
     */
    public void b(Subscription s) {
        boolean unsubscribe = false;
        if (!b) {
            synchronized (this) {
                if (b || a == null) {
                    return;
                }
                unsubscribe = a.remove(s);
            }
        }
        if (unsubscribe) {
            s.unsubscribe();
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return b;
    }

    @Override
    public void unsubscribe() {
        if (!b) {
            Collection<Subscription> subs;
            // The set is detached under the lock and each member is then unsubscribed outside it.
            // A member that throws does not stop the rest: errors are collected in iteration order
            // and handed to TickerUtils.d, which gets null when none threw.
            synchronized (this) {
                if (b) {
                    return;
                }
                b = true;
                subs = a;
                a = null;
            }
            if (subs != null) {
                List<Throwable> es = null;
                for (Subscription subscription : subs) {
                    try {
                        subscription.unsubscribe();
                    } catch (Throwable e) {
                        if (es == null) {
                            es = new ArrayList<>();
                        }
                        es.add(e);
                    }
                }
                TickerUtils.d(es);
            }
        }
    }
}
