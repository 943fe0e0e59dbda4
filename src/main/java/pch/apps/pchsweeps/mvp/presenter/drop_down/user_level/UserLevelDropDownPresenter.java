/*
 * Presenter contract for the user-level drop-down view, adding nothing to the base Presenter.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.user_level;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.drop_down.UserLevelDropDownView;

public interface UserLevelDropDownPresenter extends Presenter<UserLevelDropDownView> {
}
