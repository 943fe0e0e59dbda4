package pch.apps.pchsweeps.ui.secretspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pch.apps.pchsweeps.SignedInApp.waitFor;

import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.ui.dev_tools.DailyPrizeTestStatus;
import pch.apps.pchsweeps.ui.dev_tools.DevToolsDailyPrizeMenuPopUp;
import pch.apps.pchsweeps.utils.AppPrefImpl;

/** The secret spot: lists the carousels and picks one, toggles carousel testing, resets the coaching layer, sets the next chest and the daily prize's test status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class SecretSpotTest {

    @BeforeClass
    public static void startBackend() {
        StandInApp.startBackend();
    }

    @Test
    public void theSpotRunsItsTools() throws InterruptedException {
        StandInApp.app();
        SecretSpotActivity spot = Robolectric.buildActivity(SecretSpotActivity.class).setup().get();
        Spinner carousels = spot.findViewById(R.id.carouselSelectSpinner);
        waitFor(() -> carousels.getAdapter() != null);
        assertEquals("CAROUSEL_1", carousels.getAdapter().getItem(0));
        TextView toggle = spot.findViewById(R.id.btnCarouselTestToggle);
        assertEquals("Enable Carousel Testing", toggle.getText().toString());

        toggle.performClick();
        waitFor(() -> "Disable Carousel Testing".equals(toggle.getText().toString()));
        assertEquals("Disable Carousel Testing", toggle.getText().toString());

        AppPrefImpl pref = (AppPrefImpl) spot.mAppPref;
        pref.setCoachingLayerCurrentPhaseIndex(4);
        spot.findViewById(R.id.btn_reset_coaching_layer).performClick();
        assertEquals(1, pref.getPrefs().getInt("COACHING_LAYER_CURRENT_PHASE_INDEX", 0));

        // The next chest: one last shown a month ago; then the spot asks to restart the app (its own prompt, found
        // among the dialogs shown, not whatever dialog is the latest)
        pref.setFtueTreasureChestLastTimeShownDate(System.currentTimeMillis());
        spot.findViewById(R.id.btn_treasure_chest).performClick();
        Predicate<PopupGeneric> asksToRestart = prompt -> spot.getString(R.string.secret_exit_warning).equals(String.valueOf(prompt.getSubTitle()));
        waitFor(() -> shown(PopupGeneric.class, asksToRestart) != null);
        assertTrue(pref.getPrefs().getLong("FTUE_TREASURE_CHEST_LAST_TIME_SHOWN_DATE", 0) < System.currentTimeMillis() - 27 * 24 * 3_600_000L);
        assertTrue(shown(PopupGeneric.class, asksToRestart).isShowing());

        spot.findViewById(R.id.btn_daily_prize_mocks).performClick();
        shown(DevToolsDailyPrizeMenuPopUp.class, Dialog::isShowing).findViewById(R.id.testBtnScenario3).performClick();
        assertEquals(DailyPrizeTestStatus.SCENARIO3.ordinal(), pref.getPrefs().getInt("DAILY_PRIZE_TEST_FLAG", -1));
        assertTrue(spot.isFinishing());

        // Picking a carousel makes it the current one and hides the spot
        carousels.getOnItemSelectedListener().onItemSelected(carousels, carousels, 0, 0);
        waitFor(() -> Shadows.shadowOf(spot).getResultCode() == 1001);
        assertEquals(1001, Shadows.shadowOf(spot).getResultCode());
    }

    /** The last dialog of the type shown in this test that matches, or null. */
    private static <T extends Dialog> T shown(Class<T> type, Predicate<T> matches) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && matches.test(type.cast(dialogs.get(i)))) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }
}
