/*
 * Binds ten HeroTrackerView views from its inflated layout by id: the hero image and its
 * background, the progress view, a locked and an unlocked button group (container, image and label
 * each), and a black mask. ButterKnife's findRequiredViewAsType throws when an id is absent or has
 * the wrong type, and the quoted field name appears in that error. unbind clears all ten fields
 * and the target.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.AnimatedRelativeLayout;

public class HeroTrackerView_ViewBinding implements Unbinder {
  public HeroTrackerView target;

  /**
   * source must be the inflated hierarchy containing every id below. The first missing view stops
   * the binding, leaving later fields unset.
   */
  public HeroTrackerView_ViewBinding(HeroTrackerView target, View source) {
    this.target = target;

    target.ivHero = Utils.findRequiredViewAsType(source, R.id.iv_hero, "field 'ivHero'", ImageView.class);
    target.ivHeroBg = Utils.findRequiredViewAsType(source, R.id.iv_hero_bg, "field 'ivHeroBg'", ImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", SubscreenProgressView.class);
    // The locked and unlocked groups are looked up in matching order (container, image, label), so
    // they bind as parallel sets of three views.
    target.lockedBtnContainer = Utils.findRequiredViewAsType(source, R.id.hero_tracker_view_view_binding_0491, "field 'lockedBtnContainer'", AnimatedRelativeLayout.class);
    target.lockedImg = Utils.findRequiredViewAsType(source, R.id.hero_tracker_view_view_binding_0343, "field 'lockedImg'", ImageView.class);
    target.lockedBtnLabel = Utils.findRequiredViewAsType(source, R.id.hero_tracker_view_view_binding_0620, "field 'lockedBtnLabel'", TextView.class);
    target.unLockedBtnContainer = Utils.findRequiredViewAsType(source, R.id.hero_tracker_view_view_binding_0498, "field 'unLockedBtnContainer'", AnimatedRelativeLayout.class);
    target.unLockedImg = Utils.findRequiredViewAsType(source, R.id.hero_tracker_view_view_binding_034e, "field 'unLockedImg'", ImageView.class);
    target.unLockedBtnLabel = Utils.findRequiredViewAsType(source, R.id.hero_tracker_view_view_binding_0632, "field 'unLockedBtnLabel'", TextView.class);
    target.animatedBlackMask = Utils.findRequiredViewAsType(source, R.id.hero_tracker_view_view_binding_00ad, "field 'animatedBlackMask'", AnimatedBlackMask.class);
  }

  @Override
  public void unbind() {
    HeroTrackerView target = this.target;
    // Guards against a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the target no longer holds these views after
    // unbinding.
    target.ivHero = null;
    target.ivHeroBg = null;
    target.progressView = null;
    target.lockedBtnContainer = null;
    target.lockedImg = null;
    target.lockedBtnLabel = null;
    target.unLockedBtnContainer = null;
    target.unLockedImg = null;
    target.unLockedBtnLabel = null;
    target.animatedBlackMask = null;
  }
}
