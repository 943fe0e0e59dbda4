/*
 * Presenter contract for the tokens-status drop-down view, adding nothing to the base Presenter.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.tokens_status;

import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.drop_down.TokensStatusDropDownView;

public interface TokensStatusDropDownPresenter extends Presenter<TokensStatusDropDownView> {
}
