/*
 * Wires a SwipePanelView to its inflated layout. The constructor looks up a title TextView, a
 * ViewPager and four buttons under the source view and stores them in the target's fields. It also
 * attaches debounced click listeners to the buttons that forward to the target's goRight, goLeft,
 * goNext and goHome. Every lookup, cast and listener creation goes through one of the static
 * safedk* helpers below, which log, check DexBridge and then time the butterknife call. unbind may
 * run once after construction; it nulls the target's view fields and detaches the listeners
 * through this binding's own button handles.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.swipepanel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import pch.apps.pchsweeps.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSlideButtonView;

public class SwipePanelView_ViewBinding implements Unbinder {
  /**
   * The bound view, non-null from construction until unbind; unbind sets it to null, so a second
   * call throws.
   */
  public SwipePanelView target;

  /**
   * Untyped handles to the four buttons, saved alongside the target's typed fields so unbind can
   * still remove their listeners after those fields are nulled.
   */
  public View btnGoRight;

  public View btnGoLeft;

  public View btnNext;

  public View btnHome;

  /**
   * Each button is handled in the same order: found, cast into the target's typed field, saved in
   * this binding, then given its listener. The constructor depends on every lookup succeeding,
   * because a throw part way leaves earlier fields set and later ones untouched.
   */
  public SwipePanelView_ViewBinding(final SwipePanelView target, View source) {
    this.target = target;

    // With the SDK enabled, butterknife's Utils throws IllegalStateException naming the quoted
    // field if the id is absent under source or the view is not of the requested class.
    target.mTitle = (TextView) safedkFindTextView(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPager = (ViewPager) safedkFindViewPager(source, R.id.swipe_panel_view_view_binding_042f, "field 'mPager'", ViewPager.class);
    // The description names both the field and the click method because this one view serves both;
    // it only appears in the exception message.
    View view = safedkFindRequiredView(source, R.id.swipe_panel_view_view_binding_026a, "field 'mBtnGoRight' and method 'goRight'");
    target.mBtnGoRight = (ImageView) safedkCastImageView(view, R.id.swipe_panel_view_view_binding_026a, "field 'mBtnGoRight'",
                                                         ImageView.class);
    btnGoRight = view;
    // The listener captures target directly, so taps keep reaching goRight until unbind removes
    // the listener from the view.
    view.setOnClickListener(safedkNewGoRightListener(this, target));
    view = safedkFindRequiredView(source, R.id.swipe_panel_view_view_binding_0269, "field 'mBtnGoLeft' and method 'goLeft'");
    target.mBtnGoLeft = (ImageView) safedkCastImageView(view, R.id.swipe_panel_view_view_binding_0269, "field 'mBtnGoLeft'",
                                                        ImageView.class);
    btnGoLeft = view;
    view.setOnClickListener(safedkNewGoLeftListener(this, target));
    view = safedkFindRequiredView(source, R.id.swipe_panel_view_view_binding_00e8, "field 'mBtnNext' and method 'goNext'");
    target.mBtnNext = (HSlideButtonView) safedkCastHSlideButtonView(view, R.id.swipe_panel_view_view_binding_00e8, "field 'mBtnNext'",
                                                                    HSlideButtonView.class);
    btnNext = view;
    view.setOnClickListener(safedkNewGoNextListener(this, target));
    // Home needs no cast helper: the looked-up view is assigned to mBtnHome as is.
    view = safedkFindRequiredView(source, R.id.swipe_panel_view_view_binding_00e4, "field 'mBtnHome' and method 'goHome'");
    target.mBtnHome = view;
    btnHome = view;
    view.setOnClickListener(safedkNewGoHomeListener(this, target));
  }

  @Override
  public void unbind() {
    // Target is copied locally and the field nulled before anything else, so a repeated unbind
    // fails at the check instead of calling methods on handles that are already null.
    SwipePanelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPager = null;
    target.mBtnGoRight = null;
    target.mBtnGoLeft = null;
    target.mBtnNext = null;
    target.mBtnHome = null;

    // Listeners are removed through this binding's handles rather than the target's fields, which
    // were nulled just above; each handle is then nulled so the binding keeps no views.
    btnGoRight.setOnClickListener(null);
    btnGoRight = null;
    btnGoLeft.setOnClickListener(null);
    btnGoLeft = null;
    btnNext.setOnClickListener(null);
    btnNext = null;
    btnHome.setOnClickListener(null);
    btnHome = null;
  }

  // Each safedk* helper runs its call only while the butterknife SDK is enabled and measures its time.
  public static DebouncingOnClickListener safedkNewGoRightListener(SwipePanelView_ViewBinding binding,
                                                                   final SwipePanelView target) {
    // The descriptor string is logged and then passed unchanged to both startMeasure and
    // stopMeasure, so those two calls name the same operation.
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    // With the SDK disabled nothing is timed and null is returned, so the constructor's
    // setOnClickListener(null) leaves the right button with no click handler.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    // DebouncingOnClickListener calls doClick from onClick and drops further clicks on any such
    // listener until its posted re-enable runs on the main thread, so a rapid double tap calls
    // goRight once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRight(p0);
      }
    };
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    return listener;
  }

  public static DebouncingOnClickListener safedkNewGoLeftListener(SwipePanelView_ViewBinding binding,
                                                                  final SwipePanelView target) {
    // Same steps as the right-button helper; only the measurement key and the forwarded method,
    // goLeft, differ.
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLeft(p0);
      }
    };
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    return listener;
  }

  public static DebouncingOnClickListener safedkNewGoNextListener(SwipePanelView_ViewBinding binding,
                                                                  final SwipePanelView target) {
    // Forwards to goNext; when the SDK is disabled the next button gets no click handler.
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$3;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$3;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext(p0);
      }
    };
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$3;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    return listener;
  }

  public static DebouncingOnClickListener safedkNewGoHomeListener(SwipePanelView_ViewBinding binding,
                                                                  final SwipePanelView target) {
    // Forwards to goHome, with a key distinct from those of the other three listener helpers.
    Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$4;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$4;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome(p0);
      }
    };
    instance.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding$4;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;)V");
    return listener;
  }

  public static Object safedkCastImageView(View p0, int p1, String p2, Class p3) {
    // With the SDK on, Utils.castView returns p0 as class p3 or throws IllegalStateException
    // quoting p2. With it off, p0 is ignored and the result comes from
    // DexBridge.generateEmptyObject instead.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // In this case mBtnGoRight or mBtnGoLeft receives a different object from the view saved in
      // btnGoRight or btnGoLeft.
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.castView(p0, p1, p2, p3);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Same as safedkCastImageView, except that the disabled path produces an HSlideButtonView for
   * mBtnNext.
   */
  public static Object safedkCastHSlideButtonView(View p0, int p1, String p2, Class p3) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (HSlideButtonView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/HSlideButtonView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.castView(p0, p1, p2, p3);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Used for all four buttons. With the SDK on, Utils.findRequiredView returns the view under p0
   * with id p1 or throws IllegalStateException quoting p2.
   */
  public static View safedkFindRequiredView(View p0, int p1, String p2) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // With the SDK off, a new View on the SafeDK application context is returned; it is not
      // attached to p0's layout, so user taps never reach listeners set on it.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    View view = Utils.findRequiredView(p0, p1, p2);
    instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  /**
   * Utils.findRequiredViewAsType combines the required lookup and the cast in one call and throws
   * the same exceptions; the class p3 fixes the returned type.
   */
  public static Object safedkFindViewPager(View p0, int p1, String p2, Class p3) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ViewPager) DexBridge.generateEmptyObject("Landroidx/viewpager/widget/ViewPager;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }

  /**
   * Identical to safedkFindViewPager apart from the disabled-path type, TextView, matching mTitle.
   */
  public static Object safedkFindTextView(View p0, int p1, String p2, Class p3) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object o = Utils.findRequiredViewAsType(p0, p1, p2, p3);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return o;
  }
}
