/*
 * Click listener that closes the user-level drop-down modal by calling notifyModalClose on the
 * fragment it holds, with debouncing inherited from DebouncingOnClickListener.
 */
package pch.apps.pchsweeps.ui.drop_down;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class UserLevelDropDownFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final UserLevelDropDownFragment fragment;

  public UserLevelDropDownFragment_ViewBinding$1(UserLevelDropDownFragment_ViewBinding binding,
      UserLevelDropDownFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.notifyModalClose();
  }
}
