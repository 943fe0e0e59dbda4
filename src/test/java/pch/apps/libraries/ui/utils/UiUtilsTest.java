/*
 * Checks three helpers under Robolectric. The first is the one-day wait before an upgrade is
 * suggested again. The second is the resource handler's fallbacks for an unknown error id and
 * drawable name. The third is the string helpers that shorten text, group digits and split with a
 * limit.
 */
package pch.apps.libraries.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {

    @Test
    public void upgradeSuggestionWaitsOneFullDay() {
        // Reading the clock once keeps every case relative to the same instant: one second past a
        // full day counts as passed, while 23 hours does not.
        long now = System.currentTimeMillis();
        assertTrue(Utility.INSTANCE.isOneDayPassed(now - TimeUnit.DAYS.toMillis(1) - 1000));
        assertFalse(Utility.INSTANCE.isOneDayPassed(now - TimeUnit.HOURS.toMillis(23)));
        // A last upgrade in the future never suggests again
        assertFalse(Utility.INSTANCE.isOneDayPassed(now + TimeUnit.DAYS.toMillis(2)));
    }

    @Test
    public void errorMessageFallsBackToTheGenericText() {
        // The assertion requires that id 987654 matches no error message, so the generic text is
        // returned; an unknown drawable name must give 0.
        ResourceHandlerImpl handler = new ResourceHandlerImpl(ApplicationProvider.<Application>getApplicationContext());
        assertEquals("An unexpected error occurred", handler.getErrorMessage(987654));
        assertEquals(0, handler.getDrawableId("no_such_drawable"));
    }

    @Test
    public void namesAreShortenedAndNumbersGrouped() {
        // With the flag set, the result keeps the last word " ij" after an ellipsis. Without it,
        // the text is cut to the five-character limit. Text within the limit comes back unchanged.
        assertEquals("abc... ij", StringUtils.ellipsize("abcdefgh ij", 5, true));
        assertEquals("abcde", StringUtils.ellipsize("abcdefgh", 5, false));
        assertEquals("short", StringUtils.ellipsize("short", 15, false));
        assertEquals("1,234,567", StringUtils.formatNumber(1234567L));
        // A null input gives an empty list, and a limit of 2 leaves the rest of the text, commas
        // included, in the last piece.
        assertTrue(StringUtils.split(null, ",", 0).isEmpty());
        assertEquals(Arrays.asList("a", "b,c"), StringUtils.split("a,b,c", ",", 2));
    }
}
