/*
 * Exercises the two presenter bases, RX1PresenterImpl and Rx2PresenterImpl, through the same
 * scenario for RxJava 1 and RxJava 2. Each test first subscribes a live subject. It then
 * subscribes a stream failing with UnknownHostException, which must open a dialog whose action
 * resubscribes, and a stream failing with another exception, which must reach the error callback.
 * Last, it checks that stop releases only the retry subscription or disposable, while destroy
 * releases the rest and detaches the view. The view records dialog titles and their actions in
 * parallel lists.
 */
package pch.apps.pchsweeps.mvp.presenter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Proxy;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.mvp.view.View;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.cons.ERRORS;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.Subscriptions;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenterBaseTest {

    /**
     * An ActionPathHelper whose every method returns null, passed to both presenter constructors.
     */
    private final ActionPathHelper helper = (ActionPathHelper) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{ActionPathHelper.class}, (p, m, a) -> null);
    /**
     * dialogs and retries are filled together, so index i of each belongs to the same showDialog
     * call.
     */
    private final List<Integer> dialogs = new ArrayList<>();
    private final List<Function0<Unit>> retries = new ArrayList<>();
    private final View view = new View() {
        @Override public void showMessage(int messageId) { }
        @Override public void showDialog(int title, String text, Function0<Unit> action) {
            dialogs.add(title);
            retries.add(action);
        }
    };

    @Test
    public void rx1KeepsSubscriptionsUntilDestroyAndOffersRetryOnNetworkErrors() {
        RX1PresenterImpl<View> presenter = new RX1PresenterImpl<>(helper);
        presenter.attachView(view);
        List<Object> items = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        PublishSubject<String> source = PublishSubject.create();
        // The subject stays subscribed after onNext, and the later hasObservers checks rely on
        // that.
        presenter.subscribeObservableWithCallbacks(source, items::add, errors::add);
        source.onNext("a");
        assertEquals(1, items.size());

        // A network error opens the retry dialog; retrying subscribes again
        AtomicInteger tries = new AtomicInteger();
        // doOnSubscribe counts each subscription, so a retry shows up as a second try.
        presenter.subscribeObservableWithCallbacks(
                rx.Observable.<String>error(new UnknownHostException()).doOnSubscribe(tries::incrementAndGet), items::add, errors::add);
        // The dialog title is the network error code, and this failure does not reach the error
        // callback.
        assertEquals(Integer.valueOf(ERRORS.NETWORK_ERROR.code), dialogs.get(0));
        assertTrue(errors.isEmpty());
        // Invoking the stored action subscribes again: tries goes from 1 to 2, the stream fails
        // again, and a second dialog is added.
        retries.get(0).invoke();
        assertEquals(2, tries.get());
        assertEquals(2, dialogs.size());
        // Any other error goes to the callback
        presenter.subscribeObservableWithCallbacks(rx.Observable.<String>error(new IllegalStateException("boom")), items::add, errors::add);
        // An IllegalStateException skips the dialog path, so errors now holds one throwable.
        assertEquals(1, errors.size());

        // stop releases only the retry subscriptions, destroy the rest and the view
        Subscription retrySub = Subscriptions.empty();
        // An empty Subscription registered as a retry subscription lets the test see whether stop
        // unsubscribes it.
        presenter.addRetrySubscription(retrySub);
        presenter.stop();
        assertTrue(retrySub.isUnsubscribed());
        // The first subject still has an observer after stop, so ordinary subscriptions survive
        // stop.
        assertTrue(source.hasObservers());
        presenter.destroy();
        // Only destroy unsubscribes it, and getView then returns null.
        assertFalse(source.hasObservers());
        assertNull(presenter.getView());
    }

    @Test
    public void rx2KeepsDisposablesUntilDestroyAndOffersRetryOnNetworkErrors() {
        Rx2PresenterImpl<View> presenter = new Rx2PresenterImpl<>(helper);
        presenter.attachView(view);
        List<Object> items = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        io.reactivex.subjects.PublishSubject<String> source = io.reactivex.subjects.PublishSubject.create();
        presenter.subscribeWithRetry(source, items::add, errors::add);
        source.onNext("a");
        assertEquals(1, items.size());

        AtomicInteger tries = new AtomicInteger();
        presenter.subscribeWithRetry(io.reactivex.Observable.<String>error(new UnknownHostException())
                .doOnSubscribe(d -> tries.incrementAndGet()), items::add, errors::add);
        // Unlike the RX1 test, this one checks only that one dialog opened, not its title.
        assertEquals(1, dialogs.size());
        assertTrue(errors.isEmpty());
        // JUnit creates a new test instance for each method, so index 0 is this test's own retry
        // action.
        retries.get(0).invoke();
        assertEquals(2, tries.get());
        presenter.subscribeWithRetry(io.reactivex.Observable.<String>error(new IllegalStateException("boom")), items::add, errors::add);
        assertEquals(1, errors.size());

        io.reactivex.disposables.Disposable retryDisposable = io.reactivex.disposables.Disposables.empty();
        presenter.addRetryDisposable(retryDisposable);
        presenter.stop();
        assertTrue(retryDisposable.isDisposed());
        assertTrue(source.hasObservers());
        presenter.destroy();
        assertFalse(source.hasObservers());
        assertNull(presenter.getView());
    }
}
