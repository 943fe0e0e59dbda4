package pch.apps.pchsweeps.mvp.view.modal;

import pch.apps.pchsweeps.mvp.view.View;

public interface DoubleAlertCompleteView extends View {

    /**
     * Shows the completed doubler for the given user name.
     */
    void showContent(String userName);
}
