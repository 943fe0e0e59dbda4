/*
 * Presenter contract for the daily doubler pop-up, typed to DailyDoublerPopUpView, with no methods
 * of its own.
 */
package pch.apps.pchsweeps.mvp.presenter.daily_doubler;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.daily_doubler.DailyDoublerPopUpView;

public interface DailyDoublerPresenter extends Presenter<DailyDoublerPopUpView> {
}
