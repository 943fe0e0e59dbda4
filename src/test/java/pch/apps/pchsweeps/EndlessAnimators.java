package pch.apps.pchsweeps;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.animation.ValueAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Lets an animator repeat without end, as on a device: Robolectric's own shadow makes an endless
 * one stop after its first repeat, and the splash counts its sparkles' repeats. With the
 * Choreographer paused, endless animations run only as a test advances the clock.
 */
@Implements(ValueAnimator.class)
public class EndlessAnimators extends ShadowValueAnimator {

    @RealObject
    private ValueAnimator animator;

    @Implementation
    @Override
    protected void setRepeatCount(int count) {
        reflector(Repeats.class, animator).setRepeatCount(count);
    }

    @ForType(ValueAnimator.class)
    interface Repeats {
        @Direct
        void setRepeatCount(int count);
    }
}
