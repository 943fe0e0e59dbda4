package pch.apps.pchsweeps;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's run listener: a thread's uncaught exception is printed and the run goes on. Mixpanel,
 * which the app starts, hands such an exception to the default handler it finds and, with none,
 * exits the whole test JVM.
 */
public class UncaughtExceptions extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in thread " + thread.getName() + ":");
            e.printStackTrace();
        });
    }
}
