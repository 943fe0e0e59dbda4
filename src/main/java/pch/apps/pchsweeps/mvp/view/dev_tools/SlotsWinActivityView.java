/*
 * Slots win view contract for dev tools, adding nothing beyond View.
 */
package pch.apps.pchsweeps.mvp.view.dev_tools;

import pch.apps.pchsweeps.mvp.view.View;

public interface SlotsWinActivityView extends View {

}
