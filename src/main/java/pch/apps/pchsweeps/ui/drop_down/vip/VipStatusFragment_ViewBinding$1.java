package pch.apps.pchsweeps.ui.drop_down.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Handles the more button. Debouncing drops repeat clicks that arrive before the main thread
 * re-enables it.
 */
public class VipStatusFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final VipStatusFragment fragment;

  public VipStatusFragment_ViewBinding$1(VipStatusFragment_ViewBinding paramVipStatusFragment_ViewBinding, VipStatusFragment paramVipStatusFragment) {
    this.fragment = paramVipStatusFragment;
  }

  @Override
  public void doClick(View paramView) {
    this.fragment.resetAutoDismiss();
    // Each click flips the flag, and refreshMoreState runs afterwards so it sees the new value.
    this.fragment.expanded ^= true;
    this.fragment.refreshMoreState();
  }
}
