package pch.apps.pchsweeps.mvp.domain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.utils.AppPrefImpl;

/**
 * The sound menu item's switch: what the player turns off stays off for the next start's
 * controller, which reads the same preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundPlayerControllerImplTest {

    @Test
    public void soundTurnedOffStaysOffAcrossStarts() {
        Application app = ApplicationProvider.getApplicationContext();
        SoundPoolPlayerImpl player = (SoundPoolPlayerImpl) SoundPoolPlayerImpl.Companion.create(app,
                new SoundPlayerControllerImpl(new AppPrefImpl(app)));

        player.toggleSound();
        assertFalse(new SoundPlayerControllerImpl(new AppPrefImpl(app)).isSoundEnabled());

        player.toggleSound();
        assertTrue(new SoundPlayerControllerImpl(new AppPrefImpl(app)).isSoundEnabled());
    }
}
