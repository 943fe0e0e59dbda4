/*
 * Fills seventeen view fields of a SweepEntryOverlay from its layout by resource id and nulls them
 * again on unbind. Each lookup goes through one of four static helpers, one per result type
 * (glowing text, image, text and Bill). Each helper logs the call, checks whether the ButterKnife
 * SDK is enabled, wraps ButterKnife's typed lookup between startMeasure and stopMeasure, and
 * returns the view it found. Within this class the constructor is the only place the fields are
 * set, and unbind may run once per binding.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;

public class SweepEntryOverlay_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; null marks the bindings as released.
	 */
	public SweepEntryOverlay target;

	public SweepEntryOverlay_ViewBinding(SweepEntryOverlay target, View source) {
		this.target = target;
		// Lookups run in this order; the first missing or mistyped view throws from Utils, and the
		// constructor fails with the later fields unset.
		target.amount = (BaseGlowingTextView) safedkFindGlowingTextView(source, R.id.amount, "field 'amount'", BaseGlowingTextView.class);
		target.balloon = (ImageView) safedkFindImageView(source, R.id.balloon, "field 'balloon'", ImageView.class);
		// Each helper must match its field's type, since with the SDK disabled it builds an object
		// of its own fixed type, which the cast then checks; plain labels are TextView, while
		// their Duplicate and Yellow forms are BaseGlowingTextView.
		target.sweepEntryLabel1 = (TextView) safedkFindTextView(source, R.id.sweepEntryLabel1, "field 'sweepEntryLabel1'", TextView.class);
		target.sweepEntryLabel2 = (TextView) safedkFindTextView(source, R.id.sweepEntryLabel2, "field 'sweepEntryLabel2'", TextView.class);
		target.sweepEntryLabelEllipsis = (TextView) safedkFindTextView(source, R.id.sweepEntryLabelEllipsis, "field 'sweepEntryLabelEllipsis'", TextView.class);
		target.yellowAmount = (BaseGlowingTextView) safedkFindGlowingTextView(source, R.id.yellowAmount, "field 'yellowAmount'", BaseGlowingTextView.class);
		target.sweepEntryLabel1Duplicate = (BaseGlowingTextView) safedkFindGlowingTextView(source, R.id.sweepEntryLabel1Duplicate, "field 'sweepEntryLabel1Duplicate'", BaseGlowingTextView.class);
		target.sweepEntryLabel2Duplicate = (BaseGlowingTextView) safedkFindGlowingTextView(source, R.id.sweepEntryLabel2Duplicate, "field 'sweepEntryLabel2Duplicate'", BaseGlowingTextView.class);
		target.sweepEntryLabel1Yellow = (BaseGlowingTextView) safedkFindGlowingTextView(source, R.id.sweepEntryLabel1Yellow, "field 'sweepEntryLabel1Yellow'", BaseGlowingTextView.class);
		target.sweepEntryLabel2Yellow = (BaseGlowingTextView) safedkFindGlowingTextView(source, R.id.sweepEntryLabel2Yellow, "field 'sweepEntryLabel2Yellow'", BaseGlowingTextView.class);
		// The who text names the Java field, so a failed lookup of R.id.bill1_bottom reports field
		// 'bill1Bottom'.
		target.bill1 = (Bill) safedkFindBill(source, R.id.bill1, "field 'bill1'", Bill.class);
		target.bill1Bottom = (Bill) safedkFindBill(source, R.id.bill1_bottom, "field 'bill1Bottom'", Bill.class);
		target.bill2 = (Bill) safedkFindBill(source, R.id.bill2, "field 'bill2'", Bill.class);
		target.bill4 = (Bill) safedkFindBill(source, R.id.bill4, "field 'bill4'", Bill.class);
		target.bill5 = (Bill) safedkFindBill(source, R.id.bill5, "field 'bill5'", Bill.class);
		target.bill5Bottom = (Bill) safedkFindBill(source, R.id.bill5_bottom, "field 'bill5Bottom'", Bill.class);
		target.bill6 = (Bill) safedkFindBill(source, R.id.bill6, "field 'bill6'", Bill.class);
	}

	@Override
	public void unbind() {
		SweepEntryOverlay target = this.target;
		// A second unbind on the same binding throws IllegalStateException.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// From here on, SweepEntryOverlay code that reads any of these seventeen fields gets null.
		this.target = null;
		target.amount = null;
		target.balloon = null;
		target.sweepEntryLabel1 = null;
		target.sweepEntryLabel2 = null;
		target.sweepEntryLabelEllipsis = null;
		target.yellowAmount = null;
		target.sweepEntryLabel1Duplicate = null;
		target.sweepEntryLabel2Duplicate = null;
		target.sweepEntryLabel1Yellow = null;
		target.sweepEntryLabel2Yellow = null;
		target.bill1 = null;
		target.bill1Bottom = null;
		target.bill2 = null;
		target.bill4 = null;
		target.bill5 = null;
		target.bill5Bottom = null;
		target.bill6 = null;
	}

	// Looks the typed view up through SafeDK; an empty Bill stands in when the ButterKnife SDK is disabled.
	public static Object safedkFindBill(View source, int id, String who, Class cls) {
		// The Logger call runs before the enabled check, so it happens on both paths.
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			// The type named for generateEmptyObject must match the cast on this line, or the cast
			// throws ClassCastException.
			return (Bill) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/game_tracker/Bill;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("butterknife",
				"Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		// Throws IllegalStateException naming who when source has no view with this id or the view
		// is not an instance of cls.
		Object result = Utils.findRequiredViewAsType(source, id, who, cls);
		instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return result;
	}

	// Looks the typed view up through SafeDK; an empty TextView stands in when the ButterKnife SDK is disabled.
	public static Object safedkFindTextView(View source, int id, String who, Class cls) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			// Returns an object from generateEmptyObject without searching source, so id and who
			// go unused on this path.
			return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("butterknife",
				"Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		// Same lookup as safedkFindBill; only the object returned when the SDK is disabled
		// differs.
		Object result = Utils.findRequiredViewAsType(source, id, who, cls);
		instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return result;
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
		// Same lookup again; the Class argument, not the helper chosen, decides which type Utils
		// checks.
		Object result = Utils.findRequiredViewAsType(source, id, who, cls);
		instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return result;
	}

	// Looks the typed view up through SafeDK; an empty BaseGlowingTextView stands in when the ButterKnife SDK is disabled.
	public static Object safedkFindGlowingTextView(View source, int id, String who, Class cls) {
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		if (!DexBridge.isSDKEnabled("butterknife")) {
			return (BaseGlowingTextView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseGlowingTextView;");
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("butterknife",
				"Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		// Utils checks the view against cls, whichever of the four helpers makes the call.
		Object result = Utils.findRequiredViewAsType(source, id, who, cls);
		instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
		return result;
	}
}
