/*
 * Exercises the shared-preferences wrapper against Robolectric's app. It checks that values
 * written through one instance are read back by another, the defaults on empty storage and after
 * clearing, and the one-way migration of a profile from an older preferences file into encrypted
 * fields.
 */
package pch.apps.pchsweeps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPrefImplTest {

    /**
     * JUnit makes a new test object per test, so each test gets its own wrapper over the app's
     * preferences.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    private final AppPref pref = new AppPrefImpl(app);

    @Test
    public void keepsServerFlagAndUserValues() {
        assertEquals(0, pref.getServerFlag());
        pref.setServerFlag(2);
        // Seventeen characters in, stored as "alexandrina-" after the 12-character cut, then read
        // back as "Alexandrina-".
        pref.setUserFirstName("alexandrina-maria");
        pref.setMidTierGuestId(77);
        // A fresh AppPrefImpl reads what the first one wrote
        AppPref again = new AppPrefImpl(app);
        assertEquals(2, again.getServerFlag());
        // Cut to 12 characters on write, first letter upper-cased on read
        assertEquals("Alexandrina-", again.getUserFirstName());
        assertEquals(77, again.getMidTierGuestId());
        pref.clearPreferences();
        // The clear done through one instance shows through the other, since both read the same
        // stored preferences: the flag drops back to 0 and the guest id to -1.
        assertEquals(0, again.getServerFlag());
        assertEquals(-1, again.getMidTierGuestId());
    }

    @Test
    public void defaultsAndANullSetterKeepStoredFlags() {
        assertTrue(pref.isFirstTimeOpen());
        assertEquals(-1, pref.getRewardedDailyPlayCounter());
        assertTrue(pref.isSendUserDataToAdvertisers());
        pref.setAppConfigSaveServerResponses(true);
        // A null here leaves the stored true in place instead of clearing it.
        pref.setAppConfigSaveServerResponses(null);
        assertTrue(pref.isAppConfigSaveServerResponses());
        assertEquals("", pref.getDecryptedUserEmail());
    }

    @Test
    public void migratesThePreviousProfileEncrypted() throws Exception {
        // The older file is the package name plus ".v2.playerprefs", with the profile as
        // URL-encoded JSON under "profileInfo".
        SharedPreferences old = app.getSharedPreferences(app.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        old.edit().putString("profileInfo", URLEncoder.encode("{\"globalToken\":\"tok\",\"email\":\"player@example.com\"}", "UTF-8")).commit();
        assertTrue(pref.migratePreviousProfile(app));
        assertEquals("player@example.com", pref.getDecryptedUserEmail());
        assertEquals(EncryptionUtils.sha256Hex("player@example.com"), pref.getUserEmailSha256());
        // After a migration the app no longer counts as opened for the first time.
        assertFalse(pref.isFirstTimeOpen());
        // A profile without an email is not migrated
        old.edit().putString("profileInfo", URLEncoder.encode("{\"globalToken\":\"tok\"}", "UTF-8")).commit();
        assertFalse(new AppPrefImpl(app).migratePreviousProfile(app));
        // Nor is an empty one
        old.edit().putString("profileInfo", "").commit();
        assertFalse(new AppPrefImpl(app).migratePreviousProfile(app));
    }
}
