/*
 * A FrameLayout that inflates its own layout, binds a label button and a list of arrow views, and
 * builds a combined slide animation. The constructor inflates, binds, then reads the optional
 * label text, so mLabel must be bound before setText runs. createSlideAnimation slides the whole
 * view from offsetX back to zero over 60% of the duration, while the arrows, built with 40% of it,
 * fade and move right one after another. Click listeners and text go to the label, not to the
 * frame.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.pchsweeps.R;

public class HSlideButtonView extends FrameLayout {

  public AnimatedButton mLabel;

  /**
   * This starts as an empty list so there is something to iterate before binding. Binding replaces
   * it with the arrow views in id order, and unbinding sets it to null.
   */
  public List<View> mArrowSetList = new ArrayList<>();

  /**
   * Lets a caller react when the view's own slide animator starts; the arrow animators do not call
   * it.
   */
  public interface SlideAnimatorListener {
    void onStart();
  }

  public HSlideButtonView(Context context) {
    this(context, null);
  }

  public HSlideButtonView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HSlideButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflating into this view must come before binding, so the ids the binding looks up exist as
    // children.
    LayoutInflater.from(getContext()).inflate(R.layout.hslide_button_view_0093, this);
    bindTracked(this, this);
    if (attrs != null) {
      // Attributes are read with no default style. Index 0 is the first attribute of the
      // HSlideButtonView styleable.
      TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.HSlideButtonView, 0, 0);
      try {
        String labelText = a.getString(0);
        mLabel.setText(labelText);
      } finally {
        // The recycle call is in finally, so the TypedArray is returned even if setText throws.
        a.recycle();
      }
    }

    // Turned off so children moved outside this view's bounds by the arrow translation are still
    // drawn.
    setClipChildren(false);
  }

  public Animator createSlideAnimation(long duration, long startDelay, float offsetX, final SlideAnimatorListener listener) {
    // Example: a duration of 1000 gives a 600 ms slide and an arrow group created with 400 ms.
    long slideDuration = (long) (duration * 0.6f);
    ObjectAnimator slideAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, offsetX, 0f));
    slideAnimator.setDuration(slideDuration);
    // Any delay is applied once on the outer set, not per animator.
    slideAnimator.setStartDelay(0);
    if (listener != null) {
      slideAnimator.addListener(new SimpleStartAnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
          listener.onStart();
        }
      });
    }

    AnimatorSet arrowSlideAnimatorSet = SdkCallBridge.createDelayedSet((long) (duration * 0.4f));
    // Each arrow keeps full alpha for the first half of its run, then fades to zero.
    Keyframe[] keyframes1 = {
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.5f, 1f),
        Keyframe.ofFloat(1f, 0f)
    };
    PropertyValuesHolder alphaKeyFrame = PropertyValuesHolder.ofKeyframe(View.ALPHA, keyframes1);

    // The 120dp travel is converted to pixels; at density 2.0 each arrow moves 240px.
    float targetOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
    Keyframe[] keyframes2 = {
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(1f, targetOffset)
    };
    PropertyValuesHolder translateKeyFrame = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, keyframes2);

    // This shortens each arrow's run by the stagger so the last arrow ends slideDuration after the
    // first starts. With 3 arrows and a 600 ms slide, each runs 400 ms, starting at 0, 100 and 200
    // ms. With an empty list this works out to slideDuration + 100.
    long animDuration = slideDuration - (100 * (mArrowSetList.size() - 1));

    for (int i = 0; i < mArrowSetList.size(); i++) {
      final View v = mArrowSetList.get(i);
      // Every arrow shares the same two value holders and gets i * 100 ms as its stagger.
      ObjectAnimator arrowAnimator = SdkCallBridge.animateValues(v, new PropertyValuesHolder[]{alphaKeyFrame, translateKeyFrame}, animDuration, i * 100L);
      arrowAnimator.addListener(new SimpleStartAnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
          // An arrow is made visible only when its own animator starts, so it can stay hidden
          // until then.
          v.setVisibility(VISIBLE);
        }
      });
      arrowSlideAnimatorSet.playTogether(arrowAnimator);
    }

    // Both the slide and the arrow group play at once, and startDelay holds back the whole set.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(slideAnimator);
    animatorSet.playTogether(arrowSlideAnimatorSet);
    animatorSet.setStartDelay(startDelay);
    return animatorSet;
  }

  @Override
  public void setOnClickListener(OnClickListener l) {
    // Clicks are routed to the label, so calling this never sets a listener on the frame itself.
    mLabel.setOnClickListener(l);
  }

  public void setText(String text) {
    mLabel.setText(text);
  }

  // Runs ButterKnife binding through SafeDK, which logs and times it; does nothing when the SDK is disabled.
  public static Unbinder bindTracked(Object target, View source) {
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
