/*
 * Builds the four-page results panel shown when a tournament ends: it inflates its layout, binds
 * the child views, and puts a ViewPager over an adapter whose page views (token reward,
 * leaderboard, winners, all-time totals) are reached directly through adapter fields. showResults
 * fills those pages from score strings and winner lists, setWinnersDate starts the winner lists'
 * flipping, and createRevealAnimator builds an unstarted entrance animation for the buttons and
 * the reward page. The left and right arrows page the pager and are dimmed at either end, while
 * home and next hand off to the NavigationHandler given through setNavigator. The constructor must
 * bind views before it touches mPager, and the other methods depend on the adapter's page views
 * that the constructor sets up.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.swipepanel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.sdk.bridge.SdkCallBridge;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pch.apps.libraries.slotcommons.component.ScoreboardItem;
import pch.apps.libraries.slotcommons.component.TokenEarnedAnimationListener;
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.libraries.ui.utils.Utility;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSlideButtonView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.NavigationHandler;

public class SwipePanelView extends FrameLayout
{

	/**
	 * These fields are filled by the ButterKnife bind in the constructor and stay null until that
	 * call runs.
	 */
	@BindView(R.id.vp_swipe_content)			public ViewPager				mPager;
	@BindView(R.id.swipe_title)				public TextView				mTitle;
	
	@BindView(R.id.btn_go_left)				public ImageView				mBtnGoLeft;
	@BindView(R.id.btn_go_right)				public ImageView				mBtnGoRight;
	@BindView(R.id.btn_home)					public View					mBtnHome;
	@BindView(R.id.btn_next)					public HSlideButtonView		mBtnNext;

	/**
	 * The adapter is created in the constructor, and its page view fields are read directly by
	 * showResults, setWinnersDate, createRevealAnimator and the page listener.
	 */
	public ViewPagerAdapter pagerAdapter;

	/**
	 * This may be null, so the home and next click handlers check it before use.
	 */
	public NavigationHandler navigationHandler;

	public SwipePanelView(Context context)
	{
		this(context, null, 0);
	}

	public SwipePanelView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SwipePanelView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		
		// The layout is inflated into this frame, so binding against this view finds the layout's
		// children.
		LayoutInflater.from(getContext()).inflate(R.layout.swipe_panel, this);

		// This must run before mPager is used below, because the bound fields are null until then.
		safedkButterKnifeBind(this, this);

		pagerAdapter = new ViewPagerAdapter(getContext());
		mPager.setAdapter(pagerAdapter);

		// A limit of 4 keeps up to four pages on each side alive, which holds every page of a
		// four-page adapter, so pages that are not showing keep the data showResults writes.
		mPager.setOffscreenPageLimit(4);
		mPager.addOnPageChangeListener(getPageChangeListener());

		mPager.setOnTouchListener(new OnTouchListener()
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
			    // Stops the parent from taking the touch stream so horizontal drags stay with the
			    // pager; returning false still lets the pager handle the event.
			    v.getParent().requestDisallowInterceptTouchEvent(true);
			    return false;
			}
		});

		// The page listener fires only on later changes, so the arrows and title for the first
		// page are set here by hand.
		updateArrowButtons();

		mTitle.setText(pagerAdapter.getPageTitle(mPager.getCurrentItem()));
	}

	public void setNavigator(NavigationHandler navigationHandler)
	{
		this.navigationHandler = navigationHandler;
	}

	public void showResults(String yourDailyScore, String topScore,
							List<SpinResultWinner> topScores,
							List<SpinResultWinner> yesterdayWinners,
							List<SpinResultWinner> yesterdayDrawingWinners,
							List<SpinResultWinner> allTimeHighScores,
							String yourAllTimeScore,
							String yesterdayDate,
							String yesterdayDrawingsDate,
							@DrawableRes int sealImg)
	{
		TokensRewardView tokensRewardView = pagerAdapter.tokensRewardView;
		tokensRewardView.mScoreBox.setScore(yourDailyScore);
		tokensRewardView.mScoreBox.setSealImage(sealImg);

		LeaderBoardView leaderBoardView = pagerAdapter.leaderBoardView;
		leaderBoardView.mDailyHighScore.setScore(topScore);
		leaderBoardView.mTopScorersList.clearItems();
		// Caps the leaderboard at five rows, so 8 scores give 5 rows and 3 give 3. Unlike the
		// winner lists, topScores is not null-checked.
		int count = Math.min(topScores.size(), 5);
		for (int i = 0; i < count; ++i)
		{
			SpinResultWinner scoreHolder = topScores.get(i);
			String name = scoreHolder.getName();
			String score = StringUtils.formatNumber(scoreHolder.getScore());
			leaderBoardView.mTopScorersList.addItem(name, score);
		}

		WinnersView winnersView = pagerAdapter.winnersView;
		String yesterdayTitleSub = winnersView.getContext().getString(R.string.swiper_yesterday_winners_title, yesterdayDate);
		// A null list leaves the subtitle as the date title alone; otherwise a space and the
		// plural form for the list size are appended, for example the form for 3 when three
		// winners are listed.
		if (yesterdayWinners != null) {
			StringBuilder yesterdayTitleSubNew = new StringBuilder(yesterdayTitleSub).append(" ");
			yesterdayTitleSubNew.append(winnersView.getContext().getResources().getQuantityString(R.plurals.pch_input_players_count, yesterdayWinners.size()));
			yesterdayTitleSub = yesterdayTitleSubNew.toString();
		}
		winnersView.mYesterdayWinners.setSubtitle(yesterdayTitleSub);
		List<ScoreboardItem> yesterdayWinnersItems = new ArrayList<>();
		if (yesterdayWinners != null) {
			for (SpinResultWinner resultWinner : yesterdayWinners) {
				yesterdayWinnersItems.add(new ScoreboardItem(resultWinner.getName(), StringUtils.formatNumber(resultWinner.getScore())));
			}
		}
		// A null source still passes an empty list here, not null.
		winnersView.mYesterdayWinners.setData(yesterdayWinnersItems);
		// Animation starts off; onPageSelected turns it on only while the winners page is
		// selected.
		winnersView.mYesterdayWinners.setAnimationEnabled(false);
		String todaysDrawingsTitleSub = winnersView.getContext().getString(R.string.swiper_yesterday_drawing_winners_title, yesterdayDrawingsDate);
		if (yesterdayDrawingWinners != null) {
			StringBuilder todaysDrawingsTitleSubNew = new StringBuilder(todaysDrawingsTitleSub).append(" ");
			todaysDrawingsTitleSubNew.append(winnersView.getContext().getResources().getQuantityString(R.plurals.pch_input_drawings_listed_count, yesterdayDrawingWinners.size()));
			todaysDrawingsTitleSub = todaysDrawingsTitleSubNew.toString();
		}
		winnersView.mYesterdayDrawingWinners.setSubtitle(todaysDrawingsTitleSub);
		List<ScoreboardItem> yesterdayDrawingWinnersItems = new ArrayList<>();
		if (yesterdayDrawingWinners != null) {
			for (SpinResultWinner resultWinner : yesterdayDrawingWinners) {
				yesterdayDrawingWinnersItems.add(new ScoreboardItem(resultWinner.getName(), StringUtils.formatNumber(resultWinner.getScore())));
			}
		}
		winnersView.mYesterdayDrawingWinners.setData(yesterdayDrawingWinnersItems);
		winnersView.mYesterdayDrawingWinners.setAnimationEnabled(false);

		AllTimeTotalsView allTimeTotalsView = pagerAdapter.allTimeTotalsView;
		allTimeTotalsView.mYourScore.setScore(yourAllTimeScore);
		allTimeTotalsView.mTopScoresList.clearItems();
		// Uses the same five-row cap as the daily leaderboard.
		count = Math.min(allTimeHighScores.size(), 5);
		for (int i = 0; i < count; ++i)
		{
			SpinResultWinner scoreHolder = allTimeHighScores.get(i);
			String name = scoreHolder.getName();
			String score = StringUtils.formatNumber(scoreHolder.getScore());
			allTimeTotalsView.mTopScoresList.addItem(name, score);
		}
	}

	public void setWinnersDate(@NonNull Date winnersDate, long resultsPerGroupNumber)
	{
		WinnersView winnersView = pagerAdapter.winnersView;
		// Both winner lists get the same date and group size, so they flip on the same schedule.
		winnersView.mYesterdayWinners.scheduleFlipping(winnersDate, resultsPerGroupNumber);
		winnersView.mYesterdayDrawingWinners.scheduleFlipping(winnersDate, resultsPerGroupNumber);
	}

	@OnClick(R.id.btn_home)
	public void goHome(View v)
	{
		if (navigationHandler != null)
		{
			navigationHandler.goBack();
		}
	}

	@OnClick(R.id.btn_go_left)
	public void goLeft(View v)
	{
		// The left arrow is disabled on page 0 by updateArrowButtons, so this normally runs only
		// when a lower page exists.
		mPager.setCurrentItem(mPager.getCurrentItem() - 1);
	}

	@OnClick(R.id.btn_next)
	public void goNext(View v)
	{
		if (navigationHandler != null)
		{
			navigationHandler.goNext();
		}
	}

	@OnClick(R.id.btn_go_right)
	public void goRight(View v)
	{
		mPager.setCurrentItem(mPager.getCurrentItem() + 1);
	}

	/**
	 * Returns the set without starting it, and every timing is a fraction of duration. For
	 * duration 1000 ms, the right arrow starts at 910 ms and runs 60 ms, the next and home buttons
	 * start at 860 ms and run 130 ms, and the reward animator spans the full 1000 ms, all after
	 * startDelay.
	 */
	public Animator createRevealAnimator(long duration,
										 long startDelay,
										 int tokensEarned,
										 TokenEarnedAnimationListener callback)
	{
		AnimatorSet resultAnimation;
		{
			{
				resultAnimation = SdkCallBridge.createDelayedSet(startDelay);
			}
			{
				float displacement = getResources().getDimensionPixelOffset(R.dimen.start_animation_offset);

				// Keyframes are spaced evenly, so alpha goes from 0 to 1 over the first half and
				// then holds. Translation stays at 0 for the first third, moves out by
				// displacement by two thirds, then returns to 0.
				PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f, 1f);
				PropertyValuesHolder pvhTranslation = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, 0f, displacement, 0f);
				ObjectAnimator animatorRightArrow = SdkCallBridge.animateValues(mBtnGoRight, new PropertyValuesHolder[]{pvhAlpha, pvhTranslation}, (long) (0.06f * duration), (long) (0.91f * duration));
				animatorRightArrow.addListener(new SimpleStartAnimatorListener()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{
						mBtnGoRight.setVisibility(VISIBLE);
					}
				});

				// Hides the right arrow when the whole set starts, so it stays hidden through the
				// set's delay until its own animator starts and makes it visible.
				resultAnimation.addListener(new SimpleStartAnimatorListener()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{
						mBtnGoRight.setVisibility(INVISIBLE);
					}
				});
				resultAnimation.playTogether(animatorRightArrow);
			}
			{
				// The next button's slide uses a negative full screen width as its offset, and it
				// becomes visible through the callback passed in.
				Animator slideAnimator = mBtnNext.createSlideAnimation(
						(long) (0.13f * duration),
						(long) (0.86f * duration),
						-Utility.INSTANCE.getScreenWidth(getContext()),
						() -> mBtnNext.setVisibility(VISIBLE));
				resultAnimation.playTogether(slideAnimator);
			}
			{
				// Screen width minus this panel's X gives the screen's right edge in the panel's
				// coordinates, so the home button starts just past that edge and slides to its
				// laid-out X. That X is read now, so layout must already have run.
				float startPos = Utility.INSTANCE.getScreenWidth(getContext()) - getX();
				ObjectAnimator animator = ObjectAnimator.ofFloat(mBtnHome, FrameLayout.X, startPos, mBtnHome.getX());
				animator.addListener(new SimpleStartAnimatorListener()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{
						mBtnHome.setVisibility(VISIBLE);
					}
				});
				animator.setDuration((long) (0.13f * duration));
				animator.setStartDelay((long) (0.86f * duration));
				resultAnimation.playTogether(animator);
			}
			{
				// The reward animator has no delay of its own, so it starts as soon as the set's
				// delay ends and lasts the whole duration.
				Animator animator = pagerAdapter.tokensRewardView.createRewardAnimator((long) (1.0f * duration), 0, tokensEarned, callback);

				// Clipping is turned off on the pager and the panel while the set runs, so the
				// reward animation can draw outside their bounds, and it is turned back on when
				// the set is done.
				resultAnimation.addListener(new SimpleEndAnimatorListener()
				{
					@Override
					public void onAnimationStart(Animator animation)
					{
						mPager.setClipChildren(false);
						setClipChildren(false);
					}

					@Override
					public void onAnimationDone(Animator animation)
					{
						mPager.setClipChildren(true);
						setClipChildren(true);
					}
				});
				resultAnimation.playTogether(animator);
			}
		}
		return resultAnimation;
	}

	private ViewPager.OnPageChangeListener getPageChangeListener()
	{
		return new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int i, float v, int i1)
			{
				// Asks the parent again on every scroll step so the parent does not take over a
				// swipe midway.
				mPager.getParent().requestDisallowInterceptTouchEvent(true);
			}

			@Override
			public void onPageSelected(int i) 
			{
				updateArrowButtons();
				mTitle.setText(pagerAdapter.getPageTitle(i));

				// Only index 2 animates the winner lists, so their animation stops whenever
				// another page is selected.
				if (i == 2) {
					pagerAdapter.winnersView.setAnimated(true);
				} else {
					pagerAdapter.winnersView.setAnimated(false);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i)
			{

			}
		};
	}

	public final void updateArrowButtons()
	{
		boolean showLeft;
		boolean showRight;
		{
			// Left is enabled on every page except 0 and right on every page except 3. Disabled
			// arrows are drawn at alpha 0x80, about half of the full 0xff.
			showLeft = mPager.getCurrentItem() != 0;
			int currentItem = mPager.getCurrentItem();
			pagerAdapter.getCount();
			// index 3 is the last page
			showRight = currentItem != 3;
		}

		mBtnGoLeft.setEnabled(showLeft);
		mBtnGoLeft.setImageAlpha(showLeft ? 0xff : 0x80);

		mBtnGoRight.setEnabled(showRight);
		mBtnGoRight.setImageAlpha(showRight ? 0xff : 0x80);
	}

	// Binds the views through SafeDK's measured ButterKnife call; skipped when the SDK is disabled
	public static Unbinder safedkButterKnifeBind(Object target, View source)
	{
		Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		// When enabled, the bind call is wrapped between startMeasure and stopMeasure using the
		// same key string, so its time is recorded under the butterknife SDK name.
		if (!DexBridge.isSDKEnabled("butterknife"))
		{
			return null;
		}
		StartTimeStats startTimeStats = StartTimeStats.getInstance();
		startTimeStats.startMeasure("butterknife",
				"Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		Unbinder unbinder = ButterKnife.bind(target, source);
		startTimeStats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
		return unbinder;
	}
}
