package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider;

/**
 * A marker type with no methods. HSGameInfoView casts it to LeftSliderView$1 before calling
 * anything.
 */
public interface HSLeftViewInterface {
}
