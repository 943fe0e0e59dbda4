package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider;

/**
 * Where a horizontal-slider panel's next and home buttons lead.
 */
public interface NavigationHandler {
    void goNext();

    void goBack();
}
