/*
 * Hosts the end-of-round pages in a ViewPager with left and right arrow buttons. The adapter holds
 * roundStatusView and tournamentStatusView, and this view passes results, handlers and animations
 * through to them. Construction inflates, binds, attaches the adapter and keeps swiping off, and
 * the arrows are refreshed on each page selection. setNavigator must come before bindRoundResult,
 * which hands the stored handler to both pages. createSlideAnimation scrolls the pager, then runs
 * the tournament page's entry animation, and swiping is turned on only when that finishes.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.slotcommons.component.TokenEarnedAnimationListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.animation.IntegerEvaluator;
import pch.apps.pchsweeps.animation.ScrollXProperty;
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.NavigationHandler;

public class SwipePanelView extends FrameLayout
{
    public SwipeViewPager mPager;

    public ImageView mBtnGoLeft;

    public ImageView mBtnGoRight;

    /**
     * Created in the constructor before updateArrows runs; updateArrows and the page listener both
     * read its count and pages.
     */
    public ViewPagerAdapter adapter;
    /**
     * Null until setNavigator is called; only bindRoundResult reads it.
     */
    public NavigationHandler navigationHandler;

    public SwipePanelView(Context context)
    {
        this(context, null);
    }

    public SwipePanelView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SwipePanelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.element_horizontal_slider_status_screen_layout, this);
        bindViews(this, this);

        adapter = new ViewPagerAdapter(getContext());
        mPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so the neighbouring page already
        // exists when the slide scrolls to it.
        mPager.setOffscreenPageLimit(1);
        mPager.addOnPageChangeListener(getPageChangeListener());
        // Asks ancestors not to intercept each touch, so a scrolling parent cannot steal
        // horizontal drags; returning false lets the pager still handle the event.
        mPager.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Stays off until createSlideAnimation's entry animation ends.
        mPager.setSwipeEnabled(false);
        // Sets the initial arrow state; at item 0 the left arrow starts disabled.
        updateArrows();
    }

    private ViewPager.OnPageChangeListener getPageChangeListener()
    {
        return new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // Repeats the disallow request during every scroll, programmatic ones included,
                // since a touch may not have started it.
                mPager.getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int position)
            {
                updateArrows();
                adapter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                //Unused
            }
        };
    }

    /**
     * Returns a new list, so callers can change it without affecting the adapter's collection.
     */
    public List<Animation> getAnimationViews()
    {
        List<Animation> result = new ArrayList<>();

        if (adapter != null)
        {
            result.addAll(adapter.getAnimations());
        }

        return result;
    }

    public void goLeft(View view)
    {
        // The View argument is not used; ViewPager clamps the index, so on page 0 this stays on
        // page 0.
        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
    }

    public void goRight(View view)
    {
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    public void setNavigator(NavigationHandler navigationHandler)
    {
        this.navigationHandler = navigationHandler;
    }

    /**
     * Example with a count of 2: at item 0 left is disabled at alpha 128 and right is enabled at
     * 255, and at item 1 it is the reverse. With a count of 1, both arrows are disabled.
     */
    public final void updateArrows()
    {
        boolean enableLeft = mPager.getCurrentItem() != 0;

        mBtnGoLeft.setEnabled(enableLeft);
        mBtnGoLeft.setImageAlpha(enableLeft ? 255 : 128);

        boolean enableRight = mPager.getCurrentItem() != (adapter.getCount() - 1);

        mBtnGoRight.setEnabled(enableRight);
        mBtnGoRight.setImageAlpha(enableRight ? 255 : 128);
    }

    /**
     * Splits the arguments between the two pages: score, tokens, seal and factor go to the round
     * page, and the quest score, places and place text go to the tournament page.
     */
    public void bindRoundResult(String score, String curQuestTokens, String curQuestScore, List<SpinResultWinner> curQuestPlaces, int curQuestPlace, String placeString,
      int sealColor, int newTokens, int factor, String factorText)
    {
        adapter.roundStatusView.setNavigationHandler(navigationHandler);
        adapter.roundStatusView.showRoundResult(score, curQuestTokens, sealColor, newTokens, factor, factorText);

        adapter.tournamentStatusView.setNavigationHandler(navigationHandler);
        adapter.tournamentStatusView.updateStatus(curQuestScore, curQuestPlaces, curQuestPlace, placeString);
    }

    public Animator createTokenAnimation(long duration, long firstDelay, int startValue, int increaseValue, int factorValue,
      String popupText, final TokenEarnedAnimationListener listener)
    {
        return adapter.roundStatusView.createTokenAnimation(duration, firstDelay, startValue, increaseValue, factorValue,
          popupText, listener);
    }

    public Animator createSlideAnimation(long duration, long delay)
    {
        // Example with a duration of 1000: halfDuration is 500, the pager scroll lasts 250, and
        // the entry animation receives 500 for both of its timing arguments.
        AnimatorSet result = SdkCallBridge.createDelayedSet(delay);
        long halfDuration = (long) (duration * .5f);

        // At item 0 the direction is +1 and the scroll target is one pager width; at item 1 it is
        // 0, and at item 2 it is -1.
        int direction = 1 - mPager.getCurrentItem();

        // Shared property and evaluator instances are created on first use
        if (ScrollXProperty.instance == null)
        {
            ScrollXProperty.instance = new ScrollXProperty();
        }
        if (IntegerEvaluator.instance == null)
        {
            IntegerEvaluator.instance = new IntegerEvaluator();
        }
        ObjectAnimator viewPagerAnimator = ObjectAnimator.ofObject(mPager,
            ScrollXProperty.instance, IntegerEvaluator.instance,
          0, mPager.getWidth() * direction);

        viewPagerAnimator.setDuration(halfDuration / 2);
        viewPagerAnimator.setStartDelay(0);
        viewPagerAnimator.addListener(new SimpleEndAnimatorListener()
        {
            @Override
            public void onAnimationDone(Animator animation)
            {
                // After the scroll, the pager's selected item is set to 1 to match where the
                // scroll ended; if the item changed, onPageSelected then refreshes the arrows.
                mPager.setCurrentItem(1);
            }
        });
        // Animators added by separate playTogether calls still start together, and each one's own
        // delay spaces them out.
        result.playTogether(viewPagerAnimator);

        SimpleEndAnimatorListener listener = new SimpleEndAnimatorListener()
        {
            @Override
            public void onAnimationDone(Animator animation)
            {
                // Token flipping and swiping start only once the entry animation has ended.
                adapter.tournamentStatusView.startFlipTokens();
                mPager.setSwipeEnabled(true);
            }
        };
        result.playTogether(adapter.tournamentStatusView.createEntryAnimation(halfDuration, halfDuration, listener));

        return result;
    }

    // Binds the views through the SafeDK measuring wrapper; skips binding when the SDK is disabled
    public static Unbinder bindViews(Object target, View source)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife"))
        {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
          "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // ButterKnife.bind fills the bound fields, including mPager and both arrows, which the
        // constructor reads right after this returns.
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
