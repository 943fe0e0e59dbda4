/*
 * Plays a confetti animation as a CoreSprite whose frames are drawable resource IDs. On the first
 * non-zero size it gathers 48 frame IDs and passes them to setUpSource. decodeFrame turns each ID
 * into a bitmap sized to mSize. sourcesLoaded guards this loading and is cleared when iterations
 * finish, so a later size change loads the frames again.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import app.sdk.bridge.SdkCallBridge;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.widgets.animations.CoreSprite;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;

import pch.apps.pchsweeps.R;
import timber.log.Timber;

public class ConfettiSprite extends CoreSprite<Integer, Integer> {

	public ConfettiSprite(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ConfettiSprite(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Zero sizes are skipped without setting sourcesLoaded, so loading waits for the first
		// real measurement.
		if (getWidth() > 0 && getHeight() > 0) {
			if (!sourcesLoaded) {
				// Only load source images the first time...
				sourcesLoaded = true;
			} else {
				return;
			}
			final List<Integer> confettiPieces = new ArrayList<>();
			mSpriteName = "ConfettiSprite";
			// Frames run 1 through 48; %04d pads the index to four digits, so j = 7 gives 0007
			// after the balloon_confetti prefix.
			for (int j = 1; j <= 48; j++) {
				final String drawableName = SdkCallBridge.newBuilder("balloon_confetti").append(String.format("%04d", j)).toString();
				// getIdentifier searches this package's drawables and returns 0 when no resource
				// has that name.
				confettiPieces.add(getResources().getIdentifier(drawableName, "drawable", getContext().getPackageName()));
			}
			setUpSource(confettiPieces);
		}
	}

	@Override
	public void setUpImageSource(final List<? extends Integer> resource) {
		// The list is kept as the same object, not copied.
		mImageSource = (List<Integer>) resource;
	}

	public void playSound(final SoundPlayer soundPlayer) {
		// The sound player must be a SoundPoolPlayerImpl; any other implementation makes the cast
		// throw ClassCastException.
		super.start();
		((SoundPoolPlayerImpl) soundPlayer).playSound(R.raw.confetti_sprite_0009);
	}

	@Override
	public Bitmap decodeFrame(final int position, final Bitmap reusable) {
		// The helper's result holds a bitmap at index 0 and a number at index 1.
		final Object[] results = TickerUtils.decodeSampledBitmapWithSize(getResources(), mImageSource.get(position), mSize.x, mSize.y,
			reusable, getCounter());
		// The number is stored as the counter only while the counter is still 0, so the first
		// decode sets it and later decodes pass it back in.
		if (getCounter() == 0) {
			setCounter((int) results[1]);
		}
		return (Bitmap) results[0];
	}

	@Override
	public void releaseResources() {
		super.releaseResources();
	}

	@Override
	public void onDestroy() {
		// Both helpers check the same timber.log key, so when it is disabled the tree is null and
		// logWithStats returns before using it.
		logWithStats(tagWithStats(mSpriteName), "onDestroy", new Object[0]);
		releaseResources();
	}

	@Override
	public void onStop() {
		logWithStats(tagWithStats(mSpriteName), "onStop", new Object[0]);
	}

	// Logs through SafeDK; nothing is logged while the SDK is disabled
	public static void logWithStats(final Timber.Tree tree, final String message, final Object[] args) {
		Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
		if (!DexBridge.isSDKEnabled("timber.log")) {
			return;
		}
		final StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
		tree.d(message, args);
		stats.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
	}

	// Gets a tagged tree through SafeDK; null while the SDK is disabled
	public static Timber.Tree tagWithStats(final String tag) {
		Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
		if (!DexBridge.isSDKEnabled("timber.log")) {
			return null;
		}
		final StartTimeStats stats = StartTimeStats.getInstance();
		stats.startMeasure("timber.log", "Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
		final Timber.Tree tree = Timber.tag(tag);
		stats.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
		return tree;
	}

	@Override
	public long getFrameDelay(final int i) {
		return -1;
	}

	@Override
	public void onIterationsDone() {
		// Clearing the flag lets the next non-zero onSizeChanged load the 48 frames again.
		sourcesLoaded = false;
	}

	public void setOnFinishListener(final OnFinishListener onFinishListener) {

	}

	public interface OnFinishListener {

	}

	public boolean sourcesLoaded;
}
