/*
 * Checks how a link's scheme and host together choose its type. The same promo-verified host
 * counts as a promo only under the app's own scheme and resolves to nothing over https.
 */
package pch.apps.pchsweeps.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which kind of link opened the app: promo links only on the promo hosts, support links on theirs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkUtilsTest {
    private DeepLinkUtils.Type type(String link) {
        Context context = ApplicationProvider.getApplicationContext();
        // Resolves through the shared DeepLinkUtils instance with the app context, so the host
        // lists come from the app's resources and config.
        return DeepLinkUtils.INSTANCE.resolveType(context, Uri.parse(link));
    }

    @Test
    public void linksResolveByTheirSchemeAndHost() {
        assertEquals(DeepLinkUtils.Type.PROMO, type("https://promo.example.com/?promo-key=SPRING"));
        assertEquals(DeepLinkUtils.Type.PROMO, type("sweepsapp://promo-verified.example.com/?promo-key=SPRING"));
        // Same host as the line above but over https, and it resolves to NONE: a host only counts
        // together with its scheme.
        assertEquals(DeepLinkUtils.Type.NONE, type("https://promo-verified.example.com/?promo-key=SPRING"));
        assertEquals(DeepLinkUtils.Type.APP_SUPPORT, type("https://support.example.com/help"));
        assertEquals(DeepLinkUtils.Type.UNI_WEB_VIEW, type("uniwebview://close"));
        assertEquals(DeepLinkUtils.Type.PCH_APP, type("sweeps://home"));
        // An unlisted host falls through every case to NONE.
        assertEquals(DeepLinkUtils.Type.NONE, type("https://elsewhere.example.org/"));
    }
}
