/*
 * Welcome tokens drop-down view that extends View directly and adds no methods.
 */
package pch.apps.pchsweeps.mvp.view.drop_down;

import pch.apps.pchsweeps.mvp.view.View;

public interface WelcomeTokensDropDownView extends View {
}
