/*
 * Config launcher main menu view whose only call selects a button by an int server flag.
 */
package pch.apps.pchsweeps.mvp.view.config_launcher;

import pch.apps.pchsweeps.mvp.view.View;

public interface ConfigLauncherMainMenuView extends View {

    void selectButton(int serverFlag);
}
