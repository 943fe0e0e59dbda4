/*
 * Handles a debounced click on the view the binding registers it on by calling the fragment's
 * resetAutoDismiss and then dismissDropDown, in that order.
 */
package pch.apps.pchsweeps.ui.drop_down.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class VipStatusFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public final VipStatusFragment fragment;

  public VipStatusFragment_ViewBinding$2(VipStatusFragment_ViewBinding paramVipStatusFragment_ViewBinding, VipStatusFragment paramVipStatusFragment) {
    this.fragment = paramVipStatusFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.resetAutoDismiss();
    this.fragment.dismissDropDown();
  }
}
