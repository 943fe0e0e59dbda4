package pch.apps.pchsweeps.ui.slot_machines;

import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSLeftViewInterface;

/**
 * The slider's side of its game info panel, made by setGameInfoList. The panel's screens reach
 * the slider through this$0; closing or going back closes the menu.
 */
public class LeftSliderView$1 implements HSLeftViewInterface {
    public final LeftSliderView this$0;

    public LeftSliderView$1(LeftSliderView view) {
        this.this$0 = view;
    }

    @Override
    public void onClose() {
        this$0.eventListener.onMenuClosed();
    }

    public void goBack() {
        this$0.closeMenu();
    }
}
