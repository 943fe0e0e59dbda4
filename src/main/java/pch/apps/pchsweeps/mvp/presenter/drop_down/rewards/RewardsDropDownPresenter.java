package pch.apps.pchsweeps.mvp.presenter.drop_down.rewards;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.drop_down.RewardsDropDownView;

/**
 * Presenter contract for the rewards drop-down: it loads the rewards.
 */
public interface RewardsDropDownPresenter extends Presenter<RewardsDropDownView> {
    void initializeRewards();
}
