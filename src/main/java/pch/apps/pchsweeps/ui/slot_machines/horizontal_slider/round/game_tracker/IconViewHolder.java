/*
 * View holder for one icon tile: it holds the tile image, the check with its circle and container,
 * and an overlay, all assigned by the ButterKnife binding during construction, and offers a direct
 * way to tint the tile.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class IconViewHolder extends RecyclerView.ViewHolder {
	public ImageView ivTile;

	public View checkContainer;

	public View check;

	public View checkCircle;

	public View overlay;

	public IconViewHolder(View itemView) {
		super(itemView);
		// The fields are set only if ButterKnife runs; with the SDK disabled they stay null, as
		// nothing else in this class assigns them.
		safedkBind(this, itemView);
	}

	public void setTileColor(int currentColor) {
		// Applies the same SRC_ATOP tint that IconViewHolder$2 sets after its fade, but at once;
		// ivTile must already be bound.
		ivTile.setColorFilter(new PorterDuffColorFilter(currentColor, PorterDuff. Mode.SRC_ATOP));
	}

	// Binds through SafeDK's instrumentation; yields null when the ButterKnife SDK is disabled.
	public static Unbinder safedkBind(Object target, View source) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("butterknife",
				"Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		Unbinder unbinder = ButterKnife.bind(target, source);
		instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		return unbinder;
	}
}
