/*
 * Binds the five views of an IconViewHolder from its item view by resource id and clears them
 * again on unbind. The constructor does every lookup at once, each through a static helper that
 * logs, checks whether the ButterKnife SDK is enabled, times ButterKnife's Utils lookup between
 * startMeasure and stopMeasure, and returns the view it found. unbind may run only once per
 * binding.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class IconViewHolder_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; null here marks the bindings as already released.
	 */
	public IconViewHolder target;

	public IconViewHolder_ViewBinding(IconViewHolder target, View source) {
		this.target = target;
		// Only ivTile has its type checked, since its field is an ImageView; the other four fields
		// are plain Views.
		target.ivTile = (ImageView) safedkFindImageView(source, R.id.ivTile, "field 'ivTile'", ImageView.class);
		target.checkContainer = safedkFindRequiredView(source, R.id.checkContainer, "field 'checkContainer'");
		target.check = safedkFindRequiredView(source, R.id.check, "field 'check'");
		target.checkCircle = safedkFindRequiredView(source, R.id.checkCircle, "field 'checkCircle'");
		target.overlay = safedkFindRequiredView(source, R.id.overlay, "field 'overlay'");
	}

	@Override
	public void unbind() {
		IconViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// From here on the holder's fields are null, so setTileColor must not run after unbind.
		this.target = null;
		target.ivTile = null;
		target.checkContainer = null;
		target.check = null;
		target.checkCircle = null;
		target.overlay = null;
	}

	// Looks the view up through SafeDK; an empty View stands in when the ButterKnife SDK is disabled.
	public static View safedkFindRequiredView(View source, int id, String who) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			// A new View on the application context, which is not a child of source.
			return new View(SafeDK.getInstance().getApplicationContext());
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("butterknife",
				"Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
		// Throws IllegalStateException naming who when source holds no view with this id.
		View view = Utils.findRequiredView(source, id, who);
		instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
		return view;
	}

	// Looks the typed view up through SafeDK; an empty ImageView stands in when the ButterKnife SDK is disabled.
	public static Object safedkFindImageView(View source, int id, String who, Class cls) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("butterknife",
				"Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		// Also throws when the view found is not an instance of cls.
		Object result = Utils.findRequiredViewAsType(source, id, who, cls);
		instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return result;
	}
}
