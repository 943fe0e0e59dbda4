/*
 * Forwards a debounced click on the reward modal's close button to the fragment's closeModal; the
 * binding argument is accepted but never stored.
 */
package pch.apps.pchsweeps.ui.drop_down;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class RewardsDropDownFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final RewardsDropDownFragment fragment;

  public RewardsDropDownFragment_ViewBinding$1(RewardsDropDownFragment_ViewBinding rewardsDropDownFragment_ViewBinding,RewardsDropDownFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View arg0) {
    fragment.closeModal();
  }
}
