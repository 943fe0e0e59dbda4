/*
 * Handles a click on an app wall view by asking the activity's presenter to close. The target must
 * be an AppWallActivity whose presenter is an AppWallPresenterImpl, or the casts throw
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.AppWallPresenterImpl;
import pch.apps.pchsweeps.ui.app_wall_v2.AppWallActivity;

/**
 * Click listener that forwards a close request to the presenter of an {@link AppWallActivity}.
 * */
public final class AppWallClickListener implements android.view.View.OnClickListener {

    public final int action;
    public final Object target;

    public AppWallClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }


    @Override
    public void onClick(View v) {
        // Indices 0 and 1 do the same thing. Any other index throws a NullPointerException from
        // throw null.
        switch (action) {
            case 0:
                ((AppWallPresenterImpl) ((AppWallActivity) target).getAppWallPresenter()).onCloseRequest();
                break;
            case 1:
                ((AppWallPresenterImpl) ((AppWallActivity) target).getAppWallPresenter()).onCloseRequest();
                break;
            default:
                throw null;
        }
    }
}
