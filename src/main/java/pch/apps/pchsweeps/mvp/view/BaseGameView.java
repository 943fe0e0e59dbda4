/*
 * Common game-screen contract: show loading, request a permission, enable or disable input, and
 * close the game.
 */
package pch.apps.pchsweeps.mvp.view;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission;

public interface BaseGameView extends View {

    void showLoading();

    void showPermission(UserTypePermission loginForResult);

    void setEnabled(boolean enabled);

    void dismissGame();
}
