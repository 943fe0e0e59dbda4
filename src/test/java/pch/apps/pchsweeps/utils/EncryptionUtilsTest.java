package pch.apps.pchsweeps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptionUtilsTest {

    @Test
    public void twofishRoundTripWithARandomIv() {
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        String first = EncryptionUtils.encryptTwofish("player@example.com", key);
        String second = EncryptionUtils.encryptTwofish("player@example.com", key);
        // A fresh IV each time, yet both decrypt to the same text
        assertNotEquals(first, second);
        assertEquals("player@example.com", EncryptionUtils.decryptTwofish(first, key));
        assertEquals("player@example.com", EncryptionUtils.decryptTwofish(second, key));
        // Another key or a broken text never gives the text back, nor an exception
        assertNotEquals("player@example.com", EncryptionUtils.decryptTwofish(first, "other key"));
        assertEquals("", EncryptionUtils.decryptTwofish("not base64 at all!", key));
    }

    @Test
    public void ssoCookieDecodesWhatBlowfishEncoded() {
        String key = "SSO_COOKIE_CRYPT_KEY_PLACEHOLDER";
        EncryptionUtils.UserCredentialsHolder holder =
                EncryptionUtils.parseSsoCookie(EncryptionUtils.encryptBlowfish("em=player@example.com&gmt=12345&", key));
        assertEquals(EncryptionUtils.sha256Hex("player@example.com"), holder.getEmailHash());
        assertEquals("12345", holder.getGmtTime());
        // A hash given as emh= is taken as is; an unreadable cookie leaves both empty
        assertEquals("abc", EncryptionUtils.parseSsoCookie(EncryptionUtils.encryptBlowfish("emh=abc", key)).getEmailHash());
        assertEquals("", EncryptionUtils.parseSsoCookie("garbage").getGmtTime());
        assertEquals(64, EncryptionUtils.sha256Hex("x").length());
        assertEquals(40, EncryptionUtils.sha1Hex("x").length());
    }
}
