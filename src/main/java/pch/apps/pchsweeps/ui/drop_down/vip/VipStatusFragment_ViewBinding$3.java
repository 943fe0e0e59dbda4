package pch.apps.pchsweeps.ui.drop_down.vip;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import pch.apps.libraries.ui.widgets.dialogs.GenericWebViewDialog;

public class VipStatusFragment_ViewBinding$3 extends DebouncingOnClickListener {
  public final VipStatusFragment fragment;

  public VipStatusFragment_ViewBinding$3(VipStatusFragment_ViewBinding paramVipStatusFragment_ViewBinding, VipStatusFragment paramVipStatusFragment) {
    this.fragment = paramVipStatusFragment;
  }

  @Override
  public void doClick(View paramView) {
    // Built on the first click only and reused afterwards, so later clicks reshow it with the
    // context and URL from that first click.
    if (this.fragment.webViewDialog == null)
      this.fragment.webViewDialog = new GenericWebViewDialog(this.fragment.getContext(), this.fragment.webViewUrl, null, 0.9F, 0.9F); 
    this.fragment.webViewDialog.show();
  }
}
