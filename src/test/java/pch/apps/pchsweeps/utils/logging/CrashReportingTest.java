package pch.apps.pchsweeps.utils.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import pch.apps.pchsweeps.PCHApp;
import timber.log.Timber;

/** The release build: PCHApp plants CrashlyticsTree, which reports the errors and warnings that carry a throwable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class CrashReportingTest {

    @Test
    public void throwablesLoggedAsErrorsOrWarningsAreReported() {
        ShadowLog.clear();
        IllegalStateException boom = new IllegalStateException("boom");
        Timber.e(boom, "Saving the profile failed");
        Timber.w("Retrying without a throwable");
        Timber.d(new IllegalStateException("debug only"), "Not reported");

        List<ShadowLog.LogItem> reported = ShadowLog.getLogsForTag("Crashlytics");
        assertFalse(reported.isEmpty());
        for (ShadowLog.LogItem report : reported) assertEquals(boom, report.throwable);
    }
}
