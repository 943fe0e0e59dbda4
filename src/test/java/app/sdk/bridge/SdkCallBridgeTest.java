/*
 * Robolectric tests for SdkCallBridge's static helpers. The first test checks that the animator
 * and layout-params builders set the delay, duration, target and rule they are given. The second
 * test covers reading octets from a DER sequence, string joining, indexing from the end of a list,
 * and logging through Timber with the value wrapped.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Application;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkCallBridgeTest {

    @Test
    public void animationHelpersBuildWhatTheViewsPlay() {
        AnimatorSet set = SdkCallBridge.createDelayedSet(250);
        // The set carries the given delay as its start delay.
        assertEquals(250, set.getStartDelay());
        View view = new View(ApplicationProvider.getApplicationContext());
        ObjectAnimator values = SdkCallBridge.animateValues(view,
                new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", 0f, 1f)}, 300, 50);
        assertEquals(300, values.getDuration());
        assertEquals(50, values.getStartDelay());
        assertSame(view, values.getTarget());
        assertEquals(120, SdkCallBridge.animateFloat(view, View.ALPHA, new float[]{0f, 1f}, "alpha", 120).getDuration());
        // Only the rule is checked here: the given verb is set to RelativeLayout.TRUE.
        RelativeLayout.LayoutParams params = SdkCallBridge.createRuleParams(10, 20, RelativeLayout.CENTER_IN_PARENT);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_IN_PARENT]);
    }

    @Test
    public void gatedSdkCallsRunAndTextHelpersJoin() {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(new DEROctetString(new byte[]{1, 2}));
        // The octets of the DER octet string at index 0 come back unchanged.
        assertArrayEquals(new byte[]{1, 2}, SdkCallBridge.getOctetsAt(new DERSequence(vector), 0));
        assertEquals("ab", SdkCallBridge.appendTwo(new StringBuilder(), "a", "b"));
        assertEquals("x5y", SdkCallBridge.buildWithInt("x", 5, "y").toString());
        // Offset 1 gives the last element, 3 here; offset 0 throws IndexOutOfBoundsException.
        assertEquals(3, SdkCallBridge.elementFromEnd(Arrays.asList(1, 2, 3), 1));
        try {
            SdkCallBridge.elementFromEnd(Arrays.asList(1, 2, 3), 0);
            fail("offset 0 is past the end");
        } catch (IndexOutOfBoundsException expected) {
        }
        // The result is a reactive source, and its test observer sees the single value passed in,
        // true.
        SdkCallBridge.logAndWrap(Timber.tag("test"), "checked %s", new Object[]{"queue"}, true).test().assertValue(true);
    }
}
