/*
 * Fills its width with rows of gold stars and returns one animator that makes them spin, fall and
 * fade in staggered waves. createShowerAnimator rebuilds the stars on each call and reads the
 * view's width and height, so it needs a laid-out view. When the width is below one star or the
 * duration is under 400 ms, no stars are made.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.StarView;

public class StarShower extends FrameLayout {

  public List<StarView> stars = new ArrayList<>();
  public Random random = new Random();

  public StarShower(Context context) {
    this(context, null);
  }

  public StarShower(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StarShower(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setClipChildren(false);
  }

  public Animator createShowerAnimator(long duration, long delay) {

    // One wave per whole 400 ms: 1200 gives 3, and 399 gives 0.
    int stackCount = (int) (duration / 400);
    removeAllViews();
    stars.clear();

    //Create stars
    int parentWidth = getWidth();
    int starDrawerSize = getResources().getDimensionPixelOffset(R.dimen.star_view_size);
    int starCount = parentWidth / starDrawerSize;
    for (int i = 0; i < starCount * stackCount; i++) {
      // Stars fill columns left to right, and each new row starts again at x 0.
      int x = (i % starCount) * starDrawerSize;
      int color = ContextCompat.getColor(getContext(), R.color.gold);

      final StarView view = new StarView(getContext());
      LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      view.setLayoutParams(params);
      view.setY(0);
      view.setX(x);
      view.setColor(color);
      view.setVisibility(INVISIBLE);
      if (view != null)
        addView(view);
      stars.add(view);
    }

    //Star animators
    AnimatorSet set = new AnimatorSet();
    set.setStartDelay(delay);
    for (int i = 0; i < stars.size(); i++) {
      // Star i belongs to wave i / starCount, since stars.size() / stackCount equals starCount. It
      // starts at a random point within that wave's 400 ms. With width 1000, star size 100 and
      // duration 1200, there are 30 stars, and star 25 starts between 800 and 1199 ms.
      long delayTime = (random.nextInt(400)) + (int) Math.floor(i / (stars.size() / stackCount)) * 400;
      long spinDuration = 2000L;

      // Spins are cut so each star stops by the end of duration: a star starting at 900 ms in a
      // 1200 ms shower gets 300 ms instead of 2000.
      if (duration <= (delayTime + spinDuration))
        spinDuration = duration - delayTime;

      final StarView view = stars.get(i);
      final AnimatorSet subSet = new AnimatorSet();
      subSet.setStartDelay(delayTime);

      Animator spinAnimator = view.createSpinAnimator(spinDuration, 0);
      spinAnimator.addListener(new SimpleStartAnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
          view.setVisibility(VISIBLE);
        }
      });
      subSet.playTogether(spinAnimator);

      // Falls from 10% of the height above its start to 0.75 of the height scaled by spin length:
      // a 2000 ms spin ends at 0.75 of the height, and a 300 ms spin at about 0.11.
      Animator fadeTranslate = ObjectAnimator.ofPropertyValuesHolder(view,
          PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f),
          PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, (-0.1f) * getHeight(), spinDuration / 2000F * 0.75f * getHeight())
      );
      fadeTranslate.setDuration(spinDuration);
      subSet.playTogether(fadeTranslate);

      set.playTogether(subSet);
    }
    set.addListener(new SimpleStartAnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        setVisibility(VISIBLE);
      }
    });

    return set;
  }
}
