package pch.apps.libraries.ui.widgets.dialogs;

/**
 * Receives the result of a dialog: the id of the button that closed it.
 */
public interface GenericDlgCompleteListener {

    void onComplete(int result);
}
