/*
 * Binds a SwipePanelView to its inflated layout. The constructor finds the pager and the right and
 * left buttons in the source view and stores them in the target's fields. It then gives each
 * button a click listener that calls the target's goRight or goLeft. Every lookup and listener
 * goes through a static helper that logs the call and checks whether the butterknife SDK is
 * enabled through DexBridge; when it is, the helper times the ButterKnife call between
 * startMeasure and stopMeasure. unbind undoes the constructor, clearing the fields and the
 * listeners, and works only once per binding.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class SwipePanelView_ViewBinding implements Unbinder {
    public SwipePanelView target;

    /**
     * The clicked views are kept here so unbind can take the listener off the same view object the
     * constructor gave it to.
     */
    public View viewGoRight;
    public View viewGoLeft;

    public SwipePanelView_ViewBinding(final SwipePanelView target, View source) {
        this.target = target;

        View view;
        // The pager is found and checked against SwipeViewPager in one call; when the SDK is
        // disabled, the placeholder that findPager returns is stored instead.
        target.mPager = (SwipeViewPager) findPager(source, R.id.pager, "field 'mPager'", SwipeViewPager.class);
        // The button is first found as a plain View and only then cast, because the same object is
        // needed again for viewGoRight and for the click listener.
        view = findView(source, R.id.btn_right, "field 'mBtnGoRight' and method 'goRight'");
        target.mBtnGoRight = (ImageView) castImageView(view, R.id.btn_right, "field 'mBtnGoRight'", ImageView.class);
        viewGoRight = view;
        // When the SDK is disabled, newGoRightListener returns null, so this call leaves the
        // button with no click handler.
        view.setOnClickListener(newGoRightListener(this, target));
        view = findView(source, R.id.btn_left, "field 'mBtnGoLeft' and method 'goLeft'");
        target.mBtnGoLeft = (ImageView) castImageView(view, R.id.btn_left, "field 'mBtnGoLeft'", ImageView.class);
        viewGoLeft = view;
        view.setOnClickListener(newGoLeftListener(this, target));
    }

    @Override
    public void unbind() {
        SwipePanelView target = this.target;
        // Setting this.target to null right after this check is what makes a second unbind call
        // throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mBtnGoRight = null;
        target.mBtnGoLeft = null;

        // Taking the listener off the view also drops the view's path to the target, which the
        // anonymous listener captured.
        viewGoRight.setOnClickListener(null);
        viewGoRight = null;
        viewGoLeft.setOnClickListener(null);
        viewGoLeft = null;
    }

    // The helpers below are measured through SafeDK and yield a placeholder when the butterknife SDK is disabled.
    public static DebouncingOnClickListener newGoRightListener(SwipePanelView_ViewBinding binding,
            final SwipePanelView target) {
        // The call is logged before the SDK check, so it is logged whether or not butterknife is
        // enabled.
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // The measurement covers only building the listener, not any later click it handles.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView;)V");
        // ButterKnife's DebouncingOnClickListener hands each click it accepts to doClick, and this
        // passes the clicked view to goRight.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goRight(v);
            }
        };
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView;)V");
        return listener;
    }

    public static DebouncingOnClickListener newGoLeftListener(SwipePanelView_ViewBinding binding,
            final SwipePanelView target) {
        // Same steps as newGoRightListener, except the listener calls goLeft on the target.
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView;)V");
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goLeft(v);
            }
        };
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipePanelView;)V");
        return listener;
    }

    /**
     * Casts a view that has already been found, through Utils.castView, which fails with a message
     * built from who if the view is not of cls. When the SDK is disabled, it returns an empty
     * ImageView from DexBridge, and view is not used.
     */
    public static Object castImageView(View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.castView(view, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Utils.findRequiredView fails with a message built from who when source has no view with this
     * id. When the SDK is disabled, the method returns a new View built on SafeDK's application
     * context, which is not part of the layout.
     */
    public static View findView(View source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    /**
     * Finds and type-checks the view in one step with findRequiredViewAsType; when the SDK is
     * disabled, it returns an empty SwipeViewPager from DexBridge instead.
     */
    public static Object findPager(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (SwipeViewPager) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/SwipeViewPager;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
