/*
 * Click listener that passes a debounced tap on the accept button to the target's onAccept. The
 * binding argument is accepted but not kept.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailydoubler;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class DailyDoublerContent_ViewBinding$1 extends DebouncingOnClickListener {
  public final DailyDoublerContent target;

  public DailyDoublerContent_ViewBinding$1(final DailyDoublerContent_ViewBinding binding, final DailyDoublerContent target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onAccept(p0);
  }
}
