package pch.apps.pchsweeps.mvp.view.drop_down;

import pch.apps.pchsweeps.mvp.view.View;

/**
 * Interface for drop down views
 */
public interface DropDownView extends View {

}
