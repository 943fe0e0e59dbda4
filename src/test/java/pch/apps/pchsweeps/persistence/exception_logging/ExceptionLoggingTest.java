/*
 * Connects one ExceptionCacheImpl to a ConfigLauncherServiceImpl and a
 * GetLoggedExceptionsUseCaseImpl. A test can write through Timber, through the cache or through an
 * uncaught-exception handler, then read the kept log back with exceptionLog(). Timber's trees and
 * the JVM's default handler are static, so each test that changes them puts them back: the @After
 * uproots the trees, and a finally block restores the handler.
 */
package pch.apps.pchsweeps.persistence.exception_logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherServiceImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.GetLoggedExceptionsUseCaseImpl;
import pch.apps.pchsweeps.persistence.config_launcher.ConfigLauncherDAOImpl;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.logging.exceptions.ExceptionLoggingTree;
import pch.apps.pchsweeps.utils.logging.exceptions.LoggedException;
import timber.log.Timber;

/** Errors logged through Timber are kept for the debug builds and listed by the config launcher. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionLoggingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The logging tree, the exception handler and the service all share this one cache instance,
     * which is how written entries become readable.
     */
    private final ExceptionCacheImpl cache = new ExceptionCacheImpl(app, new Gson());
    private final ConfigLauncherServiceImpl service = new ConfigLauncherServiceImpl(new ConfigLauncherDAOImpl(new AppPrefImpl(app)), cache);
    private final GetLoggedExceptionsUseCaseImpl useCase = new GetLoggedExceptionsUseCaseImpl(service);

    @After
    public void uproot() {
        // Timber keeps its planted trees in static state; uprooting them stops one test's tree
        // from taking the next test's logs.
        Timber.uprootAll();
    }

    private String exceptionLog() {
        // getLoggedExceptions is an RxJava 1 Observable. It is flat-mapped into the log text, and
        // the first emission is taken; it is null when nothing is kept, as the next test asserts.
        return service.getLoggedExceptions().flatMap(useCase::buildExceptionLog).toBlocking().first();
    }

    @Test
    public void warningsAndErrorsWithoutThrowableAreNotKept() {
        Timber.plant(new ExceptionLoggingTree(cache));

        // A warning that has a throwable and an error that has none: the test expects neither to
        // be kept.
        Timber.w(new IllegalStateException("minor"), "Retrying");
        Timber.e("No throwable");

        assertNull(exceptionLog());
    }

    /** Entries older than an hour are dropped from the start of the list. */
    @Test
    public void expiredExceptionsAreRemoved() {
        long now = System.currentTimeMillis();
        List<LoggedException> list = new ArrayList<>();
        // One minute past the hour limit, 3,600,000 + 60,000 ms old, while the next entry is only
        // 60,000 ms old.
        list.add(new LoggedException("old", now - 3_600_000L - 60_000L, null));
        list.add(new LoggedException("recent", now - 60_000L, null));

        // removeExpired changes the list passed in; the assertions read that same list.
        cache.removeExpired(list);

        assertEquals(1, list.size());
        assertEquals("recent", list.get(0).getMessage());
    }

    /**
     * The debug builds' handler keeps a thread's uncaught exception, then hands it to the handler it
     * replaced and ends the process: the replaced handler here throws, which stops it short of System.exit.
     */
    @Test
    public void anUncaughtExceptionIsKeptBeforeTheAppEnds() throws InterruptedException {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        // The replacement default handler records what was handed to it, then throws.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            handedOn.set(e);
            throw new IllegalStateException("no exit in a test");
        });
        IllegalArgumentException crash = new IllegalArgumentException("Crashed on start");
        try {
            // The assertions pass only if this constructor installs the handler as the default and
            // keeps the lambda above as the one it replaced.
            new PchExceptionHandler(cache);
            Thread thread = new Thread(() -> { throw crash; });
            thread.start();
            // join waits for the thread to die, so the handler has finished before the assertions
            // run.
            thread.join();
        } finally {
            // The default handler is restored even when the thread or the handler fails, so later
            // tests run with the usual handler.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }

        // assertSame requires the very instance that was thrown, not a wrapper around it.
        assertSame(crash, handedOn.get());
        assertTrue(exceptionLog(), exceptionLog().contains("Crashed on start"));
    }
}
