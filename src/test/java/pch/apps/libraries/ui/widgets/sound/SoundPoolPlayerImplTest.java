/*
 * Checks that SoundPoolPlayerImpl plays a raw sound only once it has been loaded. The shadow of
 * its private SoundPool shows which resources were played and at what volume. The player is made
 * through its companion with a controller backed by the app's preferences.
 */
package pch.apps.libraries.ui.widgets.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.SoundPool;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.SoundPlayerControllerImpl;
import pch.apps.pchsweeps.utils.AppPrefImpl;

@RunWith(RobolectricTestRunner.class)
public class SoundPoolPlayerImplTest {

    private static final int SOUND = R.raw.balloon_show_view_0043;

    private final Application app = ApplicationProvider.getApplicationContext();
    private final SoundPoolPlayerImpl player = (SoundPoolPlayerImpl) SoundPoolPlayerImpl.Companion.create(app,
            new SoundPlayerControllerImpl(new AppPrefImpl(app)));

    private ShadowSoundPool pool() throws Exception {
        // Reflection reaches the private soundPool field so its shadow can be read; renaming that
        // field breaks this test.
        Field field = SoundPoolPlayerImpl.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(player));
    }

    /**
     * Repeats the preload every 10 ms while it returns a positive count, giving up after 200 tries
     * (about two seconds) without failing.
     */
    private void preload() throws InterruptedException {
        // The load runs on the player's worker thread; a loaded sound is not posted again
        for (int i = 0; i < 200 && player.preloadSounds(new int[]{SOUND}) > 0; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void playsARawSoundOnceLoaded() throws Exception {
        // A play before loading must leave no playback on the pool.
        player.playSound(SOUND);
        assertFalse("not loaded yet", pool().wasResourcePlayed(SOUND));

        preload();
        player.playSound(SOUND);
        List<ShadowSoundPool.Playback> plays = pool().getResourcePlaybacks(SOUND);
        // Once loaded, exactly one playback is recorded, with a left volume of 1.
        assertEquals(1, plays.size());
        assertEquals(1f, plays.get(0).leftVolume, 0f);
    }
}
