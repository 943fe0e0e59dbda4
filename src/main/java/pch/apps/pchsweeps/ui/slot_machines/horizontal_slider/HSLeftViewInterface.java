package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider;

/**
 * The left slider's side of its game info panel: onClose reports that the panel was closed.
 */
public interface HSLeftViewInterface {
    void onClose();
}
