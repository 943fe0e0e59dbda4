/*
 * A click listener for the header button that passes each debounced click, with the clicked view,
 * to Header.onButtonClick.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class Header_ViewBinding$1 extends DebouncingOnClickListener {
  public final Header val$target;

  public Header_ViewBinding$1(Header_ViewBinding binding, Header header) {
    val$target = header;
  }

  @Override
  public void doClick(View view) {
     val$target.onButtonClick(view);
  }
}
