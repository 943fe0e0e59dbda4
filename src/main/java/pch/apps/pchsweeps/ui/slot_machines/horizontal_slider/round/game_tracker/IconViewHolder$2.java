/*
 * Listener for the overlay fade-in: its start shows the overlay, and its end tints the tile with
 * the stored color and shows the check container again; cancel and repeat do nothing, so a
 * cancelled fade leaves the tint and check off.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker;

import android.animation.Animator;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

public class IconViewHolder$2 implements Animator.AnimatorListener {
	public final IconViewHolder holder;
	public final int color;

	public IconViewHolder$2(IconViewHolder holder, int color) {
		this.holder = holder;
		this.color = color;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		this.holder.overlay.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// SRC_ATOP paints the color only where the tile has opaque pixels.
		this.holder.ivTile.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff. Mode.SRC_ATOP));
		this.holder.checkContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
