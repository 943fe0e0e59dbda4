/*
 * Plays a one-shot burst on an icon tile when RecyclerView reports a change: after a configured
 * delay the overlay fades in and back out while the check and its circle pop in scale, and the
 * tile ends up tinted. IconViewHolder$1 and IconViewHolder$2 turn the tint and check off when the
 * set starts and back on when the fade-in ends. Each holder given to animateChange is reported
 * finished, either at once or when the set ends.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.sdk.bridge.SdkCallBridge;

import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

import timber.log.Timber;

/**
 * Animates only changes, and only for icons whose check is showing. The other overrides
 * return false or do nothing.
 */
public class IconsRVItemAnimator extends RecyclerView.ItemAnimator {
	public long delay;
	public long duration;
	/**
	 * Color int handed to IconViewHolder$2 for the final tint.
	 */
	public int color;

	public IconsRVItemAnimator(long duration, long delay, int color) {
		this.duration = duration;
		this.delay = delay;
		this.color = color;
	}

	@Override
	public void runPendingAnimations() {
	}

	@Override
	public boolean animateDisappearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
			RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
		// Reporting finished at once and returning false means RecyclerView requests no
		// runPendingAnimations pass for this holder.
		dispatchAnimationFinished(holder);
		return false;
	}

	@Override
	public boolean animateAppearance(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
			RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
		dispatchAnimationFinished(holder);
		return false;
	}

	@Override
	public boolean animatePersistence(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
			RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
		dispatchAnimationFinished(holder);
		return false;
	}

	@Override
	public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
		// Assumes every holder in this RecyclerView is an IconViewHolder; any other type throws
		// ClassCastException.
		IconViewHolder holder = (IconViewHolder) newHolder;
		// The check on the rebound holder selects the animation; a hidden check means the change
		// is finished with no motion.
		if (holder.checkContainer.getVisibility() == View.VISIBLE) {
			safedkTreeLog(safedkGetTimberTree(), "Round Completed..scheduling an item animation", new Object[0]);
			AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(this.delay);
			// IconViewHolder$1 hides the check and clears the tint when the set starts, so both
			// come back only when the fade-in ends.
			animatorSet.addListener(new IconViewHolder$1(holder));
			float durationFloat = this.duration;
			// With duration 1000 the fade-in lasts 200 and the fade-out 270, delayed by 200 so it
			// runs from 200 to 470.
			long circleExpDuration = (long) (0.2f * durationFloat);
			ObjectAnimator circleExp = ObjectAnimator.ofFloat(holder.overlay, View.ALPHA, new float[]{0.0f, 1.0f});
			circleExp.addListener(new IconViewHolder$2(holder, this.color));
			circleExp.setDuration(circleExpDuration);
			// Each playTogether call adds its animator to start with the set, so ordering comes
			// only from the start delays.
			animatorSet.playTogether(new Animator[]{circleExp});
			long circleDimDuration = (long) (0.27f * durationFloat);
			ObjectAnimator circleDim = ObjectAnimator.ofFloat(holder.overlay, View.ALPHA, new float[]{1.0f, 0.0f});
			circleDim.setDuration(circleDimDuration);
			circleDim.setStartDelay(circleExpDuration);
			animatorSet.playTogether(new Animator[]{circleDim});
			PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, new float[]{0.8f, 1.2f, 1.0f});
			PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, new float[]{0.8f, 1.2f, 1.0f});
			// The check gets 0.47 of duration (470 of 1000) and the circle 0.6 (600); both scale
			// from 0.8 up to 1.2 and back to 1.0.
			animatorSet.playTogether(new Animator[]{SdkCallBridge.animateValues(holder.check, new PropertyValuesHolder[]{scaleX, scaleY}, (long) (0.47f * durationFloat), circleDimDuration)});
			animatorSet.playTogether(new Animator[]{SdkCallBridge.animateValues(holder.checkCircle, new PropertyValuesHolder[]{scaleX, scaleY}, (long) (0.6f * durationFloat), circleDimDuration)});
			// The new holder is reported finished only when the whole set ends.
			animatorSet.addListener(new SimpleEndAnimatorListener() {
				@Override
				public void onAnimationDone(Animator animation) {
					IconsRVItemAnimator.this.dispatchAnimationFinished(holder);
				}
			});
			animatorSet.start();
		} else {
			dispatchAnimationFinished(newHolder);
		}
		// Distinct old and new holders both need reporting; when they are the same holder, this
		// call would report it a second time.
		if (oldHolder != newHolder) {
			dispatchAnimationFinished(oldHolder);
		}
		// false: the set is already running, so no runPendingAnimations pass is requested.
		return false;
	}

	// Logs through SafeDK; skipped when the Timber SDK is disabled.
	public static void safedkTreeLog(Timber.Tree tree, String message, Object[] args) {
		Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
		if (!DexBridge.isSDKEnabled("timber.log")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
		// safedkGetTimberTree gives null only when timber.log is disabled, and the check above
		// returns in that case.
		tree.d(message, args);
		instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
	}

	// Reads Timber's static tree through SafeDK; null when the Timber SDK is disabled.
	public static Timber.Tree safedkGetTimberTree() {
		Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
		if (!DexBridge.isSDKEnabled("timber.log")) {
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
		Timber.Tree tree = Timber.asTree();
		instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
		return tree;
	}

	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	public void endAnimation(RecyclerView.ViewHolder item) {
	}

	@Override
	public void endAnimations() {
	}
}
