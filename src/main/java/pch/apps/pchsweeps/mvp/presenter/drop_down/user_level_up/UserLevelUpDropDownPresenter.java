package pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.drop_down.UserLevelUpDropDownView;

/**
 * Presenter for the user level up drop down: loads the level, shows the rewards page and errors.
 */
public interface UserLevelUpDropDownPresenter extends Presenter<UserLevelUpDropDownView> {
    void showError(Throwable error);

    void loadUserLevel();

    void showDialog(String url);
}
