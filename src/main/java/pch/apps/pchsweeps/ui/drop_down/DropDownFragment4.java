package pch.apps.pchsweeps.ui.drop_down;

import pch.apps.libraries.ui.drop_down.ObservableScrollView;

/**
 * Scroll listener that scrollToContentEnd registers; ObservableScrollView reads its fragment.
 */
public class DropDownFragment4 implements ObservableScrollView.OnScrollChangeListener {
	public final DropDownFragment fragment;

	public DropDownFragment4(DropDownFragment fragment) {
		this.fragment = fragment;
	}
}
