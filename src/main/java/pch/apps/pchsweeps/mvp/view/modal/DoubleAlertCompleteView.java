package pch.apps.pchsweeps.mvp.view.modal;

import pch.apps.pchsweeps.mvp.view.View;

public interface DoubleAlertCompleteView extends View {

    /**
     * Shows a single message string; this view declares no other operations.
     */
    void showMessage(String message);
}
