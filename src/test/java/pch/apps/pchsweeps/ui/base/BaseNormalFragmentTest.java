/*
 * Checks that a BaseNormalFragment passes its host activity's pause, stop and destroy on to a
 * LifeCycleView it holds, and drops its composite of such views once the fragment's view is gone.
 * A minimal subclass inflates a platform layout under a plain FragmentActivity.
 */
package pch.apps.pchsweeps.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import pch.apps.libraries.ui.base.LifeCycleView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseNormalFragmentTest {

    /**
     * Only getLayoutId is overridden, and the platform's single-line list item is used, so no app
     * resources or app graph are needed.
     */
    public static class ListFragment extends BaseNormalFragment {
        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
    }

    @Test
    public void lifeCycleViewsFollowTheFragmentUntilItsViewGoes() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ListFragment fragment = new ListFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView());
        List<String> calls = new ArrayList<>();
        // The view is added after commitNow has already resumed the fragment, so the expected
        // calls start at pause, with no resume.
        fragment.addLifeCycleView(new LifeCycleView() {
            @Override public void onDestroy() { calls.add("destroy"); }
            @Override public void onPause() { calls.add("pause"); }
            @Override public void onResume() { calls.add("resume"); }
            @Override public void onStop() { calls.add("stop"); }
        });
        controller.pause().stop().destroy();
        assertEquals("[pause, stop, destroy]", calls.toString());
        // Null once the fragment's view is destroyed, so no later callbacks can reach the removed
        // view.
        assertNull(fragment.getLifeCycleComposite());
    }
}
