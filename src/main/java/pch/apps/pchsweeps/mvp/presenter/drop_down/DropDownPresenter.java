/*
 * Presenter contract for drop-down views, generic over the view type, adding playPendingAnimation
 * to Presenter.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.drop_down.DropDownView;

public interface DropDownPresenter<T extends DropDownView> extends Presenter<T> {
    void playPendingAnimation();
}
