/*
 * Click listener for the tokens-status close button: on a debounced click it calls the fragment's
 * notifyModalClosed.
 */
package pch.apps.pchsweeps.ui.drop_down;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class TokensStatusDropDownFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final TokensStatusDropDownFragment val$target;

  public TokensStatusDropDownFragment_ViewBinding$1(TokensStatusDropDownFragment_ViewBinding this$0, TokensStatusDropDownFragment val$target) {
    this.val$target = val$target;
  }

  @Override
  public void doClick(View view) {
    this.val$target.notifyModalClosed();
  }
}
