/*
 * Animator listener that, once its animation starts, removes the tile's tint and hides the check
 * container on the given holder.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker;

import android.animation.Animator;
import android.view.View;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;

public class IconViewHolder$1 extends SimpleStartAnimatorListener {
	public final IconViewHolder holder;

	public IconViewHolder$1(IconViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Drops any tint left by setTileColor or IconViewHolder$2.
		this.holder.ivTile.setColorFilter(null);
		this.holder.checkContainer.setVisibility(View.GONE);
	}
}
