/*
 * Before and after callbacks fired by non-animated tracker centre state changes.
 */
package pch.apps.pchsweeps.ui.dashboard.tracker;

public interface TrackerStateChangeListener {
    void onBeforeStateChange();
    void onAfterStateChange();
}
