/*
 * Presenter contract for DoubleAlertCompleteView, declaring nothing beyond the generic Presenter.
 */
package pch.apps.pchsweeps.mvp.presenter.modal;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.modal.DoubleAlertCompleteView;

public interface DoublerAlertCompletePresenter extends Presenter<DoubleAlertCompleteView>{
}
