package pch.apps.pchsweeps.ui.slot_machines;

import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSLeftViewInterface;

/**
 * The slider's side of its game info panel, made by setGameInfoList. The panel's screens reach
 * the slider through its slider field; closing or going back closes the menu.
 */
public class LeftSliderView$1 implements HSLeftViewInterface {
    public final LeftSliderView slider;

    public LeftSliderView$1(LeftSliderView view) {
        this.slider = view;
    }

    @Override
    public void onClose() {
        slider.eventListener.onMenuClosed();
    }

    public void goBack() {
        slider.closeMenu();
    }
}
