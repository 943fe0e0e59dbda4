/*
 * Base fragment for drop-down panels that slide over the screen. It builds a shared frame, puts
 * the subclass's content layout inside it, binds the views and creates the presenter. The
 * presenter gets the daily-prize enabled state on an IO thread and receives it on the main thread.
 * Touches on the scroll view either dismiss the panel or snap it back. Show and hide run as
 * animators whose listeners report start and end to the host activity, and the bar's sounds load,
 * pause, resume and unload along with the fragment.
 */
package pch.apps.pchsweeps.ui.drop_down;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import pch.apps.libraries.ui.drop_down.DropDown;
import pch.apps.libraries.ui.drop_down.ObservableScrollView;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.base.BaseComponent;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl;
import pch.apps.pchsweeps.mvp.presenter.drop_down.DropDownPresenter;
import pch.apps.pchsweeps.mvp.presenter.drop_down.DropDownPresenterImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.DropDownView;
import pch.apps.pchsweeps.ui.base.BaseFragment;
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.DailyPrizeBarView;
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Subclasses supply the presenter, the content layout, whether touch can dismiss, and the show and
 * hide animators.
 */
public abstract class DropDownFragment<T extends DropDownView>
		extends BaseFragment
		implements DropDownView, DropDown
{
	/**
	 * Null until onActivityCreated, and close() and refreshBarWrapper cast it to
	 * DropDownPresenterImpl, so createPresenter must return that type.
	 */
	public DropDownPresenter presenter;

	@Inject
	public SoundPlayer soundPlayer;

	/**
	 * Set in onCreateView and released in onDestroyView.
	 */
	public Unbinder unbinder;

	@BindView(R.id.main_container)
	public FrameLayout mMainContainer;

	@BindView(R.id.scroll_drop_down)
	public ObservableScrollView mScrollDropDown;

	@BindView(R.id.menu_bottom_bar_wrapper)
	public DailyPrizeBarWrapperView mBarWrapper;

	@BindView(R.id.parent_placeholder)
	public View mParentPlaceholderView;

	@BindView(R.id.scroll_drop_down_content)
	public View mScrollDropDownContent;

	/**
	 * The host context cast in onAttach, so a host that does not implement DropDownModalListener
	 * fails with ClassCastException on attach.
	 */
	public DropDownModalListener modalListener;
	/**
	 * Each createScrollAnimator call replaces this, so only the latest scroll animator can be
	 * cancelled.
	 */
	public ValueAnimator scrollAnimator;
	/**
	 * Holds the hide animator started by close() so cancelInProgressAnimations can stop it.
	 */
	public Animator currentAnimator;
	/**
	 * Passed to onModalEnd when a hide ends; it stays null unless something assigns it.
	 */
	public String modalTag = null;

	@Override
	public BaseComponent createComponent(ActivityInjectorComponent activityInjectorComponent)
	{
		// The cast requires the activity component to be the Dagger-generated implementation.
		return ((DaggerActivityInjectorComponent) activityInjectorComponent).newFragmentInjectorComponent();
	}

	public abstract DropDownPresenter createPresenter();

	public abstract boolean isDismissable();

	@Override
	public final int getLayoutId()
	{
		// Final, so every subclass shares this frame and adds its own views through
		// getContentLayoutId.
		return R.layout.drop_down_base_layout;
	}

	public abstract void setupViews();

	@LayoutRes
	public abstract int getContentLayoutId();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		modalListener = (DropDownModalListener) context;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter = createPresenter();
		DropDownPresenterImpl presenterImpl = (DropDownPresenterImpl) presenter;
		// Each Boolean the service emits goes to onVisibilityChanged on the main thread, and
		// errors go to the presenter's handler.
		presenterImpl.subscribeObservableWithCallbacks(
				((DailyPrizeServiceImpl) presenterImpl.dailyPrizeService).isDailyPrizeEnabled()
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread()),
				(Action1<Boolean>) dailyPrizeState -> presenterImpl.onVisibilityChanged(dailyPrizeState),
				presenterImpl.getErrorHandler());

		// Read once, so the touch listener keeps the value from this moment.
		boolean isDismissable = isDismissable();

		mScrollDropDown.setOnTouchListener((v, event) -> {
			// A non-dismissable panel consumes every touch, so the finger never scrolls it.
			if (!isDismissable) {
				return true;
			}

			switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// With an unspecified measure the container reports its natural height. At 800
					// px, releasing past scrollY 400 dismisses, and anything less smooth-scrolls
					// back to 0.
					mMainContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
					int measuredHeight = mMainContainer.getMeasuredHeight();

					if (mScrollDropDown.getScrollY() > (measuredHeight / 2)) {
						dismissDropDown();
					} else {
						mScrollDropDown.smoothScrollTo(0, 0);
					}
					return true;

				default:
					// Returning false lets the scroll view handle drags and other actions itself.
					return false;
			}
		});

		mScrollDropDown.setVerticalScrollBarEnabled(isDismissable);
		mScrollDropDown.setHorizontalScrollBarEnabled(isDismissable);
		mScrollDropDown.setWillNotDraw(false);

		((SoundPoolPlayerImpl) soundPlayer).preloadSounds(DailyPrizeBarView.getSoundIds(), new SoundPlayer.SoundPreloadListener() {
			// Counts every callback, even when preloaded is false. The bar gets the player only
			// once the count equals the number of sound ids.
			private int preloadedCount = 0;

			@Override
			public void onPreloaded(int soundId, boolean preloaded) {
				preloadedCount++;
				if (preloadedCount == DailyPrizeBarView.getSoundIds().length) {
					mBarWrapper.setSoundPlayer(soundPlayer);
				}
			}
		});
		// The opening animation waits until the drop-down's layout is ready (refreshBarWrapper).
		playPendingAnimation();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		setAttachViews(false);

		final View view = super.onCreateView(inflater, container, savedInstanceState);
		// The content layout is added under main_container before binding, so @BindView finds ids
		// in both layouts.
		FrameLayout frameLayout = (FrameLayout)view.findViewById(R.id.main_container);
		inflater.inflate(getContentLayoutId(), frameLayout);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	public abstract void onDropDownAnimated(boolean isModalAnimStart, Animator animation);

	public final void dismissDropDown()
	{
		// Only reports to the host; no animation runs here.
		modalListener.onModalScrollChanged(false);
	}

	public final void playPendingAnimation()
	{
		// Needs presenter to be set, which onActivityCreated does just before calling this.
		presenter.playPendingAnimation();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((SoundPoolPlayerImpl) soundPlayer).unloadSounds(DailyPrizeBarView.getSoundIds());
	}

	@Override
	public void onDestroyView()
	{
		// Animations stop before unbinding; the null checks in their update listeners cover frames
		// that arrive after unbind clears the fields.
		cancelAnimationIfRunning();
		mScrollDropDown.setOnTouchListener(null);
		unbinder.unbind();
		super.onDestroyView();
	}

	@Override
	public void close()
	{
		DropDownPresenterImpl presenterImpl = (DropDownPresenterImpl) presenter;
		// The flag is cleared before the hide starts, so repeated calls during or after hiding do
		// nothing.
		if (presenterImpl.isOpened) {
			presenterImpl.isOpened = false;
			DropDownFragment fragment = (DropDownFragment) presenterImpl.getView();
			fragment.currentAnimator = fragment.createHideAnimator();
			// HideAnimListener is an inner class, so it is created through that fragment instance.
			fragment.currentAnimator.addListener(fragment.new HideAnimListener());
			fragment.currentAnimator.start();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		((SoundPoolPlayerImpl) soundPlayer).pause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		((SoundPoolPlayerImpl) soundPlayer).resume();
	}

	/**
	 * Empty cancel and repeat callbacks mean the subclasses react only to start and end.
	 */
	private abstract class AnimListener implements Animator.AnimatorListener {
		@Override
		public void onAnimationCancel(Animator animator) { }

		@Override
		public void onAnimationRepeat(Animator animator) { }
	}

	public abstract Animator createShowAnimator();
	public abstract Animator createHideAnimator();

	public Animator createBackgroundAnimator(long duration, long delay, boolean isForHideAnimation) {
		int colorFrom = ContextCompat.getColor(getContext(), R.color.bottom_bar_transparent_colour);
		int colorTo = ContextCompat.getColor(getContext(), R.color.bottom_bar_background);

		ValueAnimator bgColorAnimator = new ValueAnimator();
		// Hide runs from bottom_bar_background to the transparent colour; show runs the reverse.
		bgColorAnimator.setIntValues(
				isForHideAnimation
						? colorTo
						: colorFrom,
				isForHideAnimation
						? colorFrom
						: colorTo);
		// ArgbEvaluator blends each colour channel; plain int interpolation would pass through
		// unrelated colours.
		bgColorAnimator.setEvaluator(new ArgbEvaluator());
		bgColorAnimator.addUpdateListener((animation) -> {
			// The animation may outlive the view binding, in which case it simply stops painting.
			if (mBarWrapper != null)
				mBarWrapper.setBackgroundColor((Integer) animation.getAnimatedValue());
		});

		// The animator comes back unstarted, and the caller combines and starts it.
		bgColorAnimator.setDuration(duration);
		bgColorAnimator.setStartDelay(delay);
		return bgColorAnimator;
	}

	public final Animator createScrollAnimator(long duration, long delay, boolean isForShowAnimation) {
		// Show scrolls to 0, and hide targets 1.5 times the natural height (800 px gives 1200).
		// Both start from the current scrollY, so a partly dragged panel continues from where it
		// is.
		mMainContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int to = isForShowAnimation
				? 0
				: (int) (mMainContainer.getMeasuredHeight() * 1.5f);
		scrollAnimator = ValueAnimator.ofInt(
				mScrollDropDown.getScrollY(),
				to);
		// Skips frames once the view binding is released.
		scrollAnimator.addUpdateListener((animation) -> {
			if (mScrollDropDown != null)
				mScrollDropDown.scrollTo(0, (Integer) animation.getAnimatedValue());
		});

		scrollAnimator.setDuration(duration);
		scrollAnimator.setStartDelay(delay);
		scrollAnimator.setInterpolator(new LinearInterpolator());

		return scrollAnimator;
	}

	/**
	 * Reports start and end with this fragment's tag; the end passes no modal tag.
	 */
	public class ShowAnimListener extends AnimListener {
		@Override
		public void onAnimationStart(Animator animation) {
			if (modalListener != null) {
				modalListener.onModalStart(getTag(), true);
			}
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			if (modalListener != null) {
				modalListener.onModalEnd(getTag(), true, null, false);
			}
		}
	}

	/**
	 * Unlike the show listener, the end passes modalTag on to the host.
	 */
	public class HideAnimListener extends AnimListener {
		@Override
		public void onAnimationStart(Animator animation) {
			if (modalListener != null) {
				modalListener.onModalStart(getTag(), false);
			}
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			if (modalListener != null) {
				modalListener.onModalEnd(getTag(), false, modalTag, false);
			}
		}
	}

	/**
	 * The opening that the presenters start (createShowAnimator): the host hears that a drop-down
	 * opens, and no end (TokenAwardDropDownActivity finishes on any modal end); the drop-down stays
	 * open until close() reports its end.
	 */
	public class ShowStartListener extends ShowAnimListener {
		@Override
		public void onAnimationEnd(Animator animation) { }
	}

	// Waits for the next layout of the bar before letting the presenter play a pending animation.
	public static void refreshBarWrapper(DropDownFragment fragment) {
		fragment.mBarWrapper.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Removed first, so it runs on a single layout pass.
				fragment.mBarWrapper.removeOnLayoutChangeListener(this);

				((DropDownPresenterImpl)fragment.presenter).isReady = true;
				// Plays only when the presenter recorded a request before it was ready.
				if (((DropDownPresenterImpl) fragment.presenter).isPending) {
					((DropDownPresenterImpl) fragment.presenter).playPendingAnimation();
				}
			}
		});
		// Forces a layout pass so the listener fires even if nothing else changes.
		fragment.mBarWrapper.invalidate();
		fragment.mBarWrapper.requestLayout();
	}

	/**
	 * Resizes the main container to the scroll view's height until both heights and the
	 * placeholder height have settled, then scrolls to the end of the content.
	 */
	public static class LayoutHeightListener implements View.OnLayoutChangeListener {
		private final DropDownFragment fragment;
		private final int placeholderHeight;

		public LayoutHeightListener(DropDownFragment fragment, int placeholderHeight) {
			this.fragment = fragment;
			this.placeholderHeight = placeholderHeight;
		}

		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			int scrollViewHeight = fragment.mScrollDropDown.getHeight();
			// Settled means the scroll view has height and the container matches it. With a 900 px
			// scroll view and a 600 px container, the container gets new 900 px LinearLayout
			// params, which triggers another layout and another check.
			boolean isScrollViewHeightNormal = scrollViewHeight > 0 && fragment.mMainContainer.getHeight() == scrollViewHeight;
			boolean isPlaceholderHeightNormal = fragment.mParentPlaceholderView.getHeight() == placeholderHeight;

			// If only the placeholder height differs, nothing changes and the listener waits for
			// the next layout.
			if (isScrollViewHeightNormal && isPlaceholderHeightNormal) {
				// Unregisters from mBarWrapper, the view it is expected to be added to.
				fragment.mBarWrapper.removeOnLayoutChangeListener(this);
				scrollToContentEnd(fragment);
			} else if (scrollViewHeight > 0 && !isScrollViewHeightNormal) {

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, scrollViewHeight);
				fragment.mMainContainer.setLayoutParams(layoutParams);
			}
		}
	}

	public static void scrollToContentEnd(DropDownFragment fragment) {
		// The scroll listener is added before scrolling so it sees this scroll. Each call adds
		// another one.
		fragment.mScrollDropDown.addOnScrollChangeListener(new DropDownFragment4(fragment));
		fragment.mScrollDropDown.scrollTo(0, fragment.mScrollDropDownContent.getHeight());
	}

	/**
	 * currentAnimator is cancelled only when the caller says it is running, while scrollAnimator
	 * is always cancelled. Listeners are removed before cancel, since cancel also ends an
	 * animator, so no onModalEnd reaches the host.
	 */
	public void cancelInProgressAnimations(boolean isAnimationRunning) {
		if (currentAnimator != null && isAnimationRunning) {
			if (currentAnimator instanceof AnimatorSet) {
				List<Animator> childAnimations = ((AnimatorSet) currentAnimator).getChildAnimations();
				if (childAnimations != null) {
					Timber.d("mInProgressAnim onPause has %s children animations", childAnimations.size());
					for (Animator anim : childAnimations) {
						anim.removeAllListeners();
						anim.cancel();
					}
				}
			}

			currentAnimator.removeAllListeners();
			currentAnimator.cancel();
			currentAnimator = null;
		}

		if (scrollAnimator != null) {
			// Only update listeners are removed here, which stops scrollTo calls on the view.
			scrollAnimator.removeAllUpdateListeners();
			scrollAnimator.cancel();
			scrollAnimator = null;
		}
	}

	public void cancelAnimationIfRunning() {
		// isRunning is false while an animator waits out its start delay, so in that case only
		// scrollAnimator is cancelled.
		boolean isAnimationRunning = currentAnimator != null && currentAnimator.isRunning();
		cancelInProgressAnimations(isAnimationRunning);
	}
}
