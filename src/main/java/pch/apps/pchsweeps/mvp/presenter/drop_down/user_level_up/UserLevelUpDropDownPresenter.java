package pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.drop_down.UserLevelUpDropDownView;

/**
 * Presenter for the user level up drop down.
 */
public interface UserLevelUpDropDownPresenter extends Presenter<UserLevelUpDropDownView> {
    void showError(Throwable error);

    void loadUserLevel();

    void showDialog(String url);
}
