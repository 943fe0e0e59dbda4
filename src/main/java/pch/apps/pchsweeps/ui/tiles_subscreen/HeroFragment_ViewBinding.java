/*
 * Fills and clears HeroFragment's ivHero. The constructor looks up R.id.iv_hero in the inflated
 * view and assigns it, and unbind nulls both that field and the stored target.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;

public class HeroFragment_ViewBinding implements Unbinder {
  public HeroFragment target;

  public HeroFragment_ViewBinding(HeroFragment target, View source) {
    this.target = target;

    target.ivHero = Utils.findRequiredViewAsType(source, R.id.iv_hero, "field 'ivHero'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeroFragment target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHero = null;
  }
}
