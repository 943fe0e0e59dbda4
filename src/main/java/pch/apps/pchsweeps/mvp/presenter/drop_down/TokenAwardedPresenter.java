/*
 * Presenter contract for the token awarded drop-down, typed to TokenAwardedView.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down;

import pch.apps.pchsweeps.mvp.view.drop_down.TokenAwardedView;

public interface TokenAwardedPresenter extends DropDownPresenter<TokenAwardedView> {
}
