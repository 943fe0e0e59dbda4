/*
 * Wires a DailyDoublerAnimation to its layout. The constructor looks up the content panel, the
 * flip tag image and the action button under the given source view, stores them in the target's
 * fields and attaches a click listener to the button. unbind reverses this by nulling those fields
 * and detaching the listener, and it may succeed only once per binding. Each library call goes
 * through a static wrapper. When the butterknife SDK is switched off, the wrapper returns a
 * placeholder (null, an empty object or a new bare View) instead of calling ButterKnife.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailydoubler;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.CloseButton;

public class DailyDoublerAnimation_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that as its already-cleared check.
     */
    public DailyDoublerAnimation target;
    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    public View actionButtonView;

    public DailyDoublerAnimation_ViewBinding(final DailyDoublerAnimation target, View source) {
        this.target = target;
        // The who strings only label the field in ButterKnife's error message when a required view
        // is missing or has the wrong type.
        target.dailyDoublerModal = (DailyDoublerContent) findDailyDoublerContent(source, R.id.main_content, "field 'dailyDoublerModal'", DailyDoublerContent.class);
        target.flipTag = (ImageView) findImageView(source, R.id.iv_tag_flip, "field 'flipTag'", ImageView.class);
        // The button is looked up once as a plain View and then cast, so the same instance gets
        // both the typed field and the listener.
        View view = findView(source, R.id.action_button, "field 'actionButton' and method 'onActionButtonClick'");
        target.actionButton = (CloseButton) findTypedView(view, R.id.action_button, "field 'actionButton'", CloseButton.class);
        this.actionButtonView = view;
        // When the butterknife SDK is off, the wrapper returns null and the button is left with no
        // click listener.
        view.setOnClickListener(newActionButtonListener(this, target));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The field is copied into a local and then nulled first, so a second unbind sees null and
        // throws instead of clearing twice.
        DailyDoublerAnimation target = this.target;
        if (target != null) {
            this.target = null;
            target.dailyDoublerModal = null;
            target.flipTag = null;
            target.actionButton = null;
            // Detaching the listener drops the button's path back to the animation, which the
            // listener holds in val$target.
            this.actionButtonView.setOnClickListener(null);
            this.actionButtonView = null;
            return;
        }
        // Reached when unbind runs again after a successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }

    // The helpers below go through SafeDK, which logs and times each call and skips it when the SDK is disabled.
    public static DailyDoublerAnimation_ViewBinding$1 newActionButtonListener(DailyDoublerAnimation_ViewBinding binding,
            DailyDoublerAnimation target) {
        // Creates the button's listener; the binding argument is passed on, but the listener keeps
        // only the target.
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerAnimation_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerAnimation_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerAnimation;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // Timing brackets only the library call, so the log line and the enabled check are not
        // counted.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerAnimation_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerAnimation_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerAnimation;)V");
        DailyDoublerAnimation_ViewBinding$1 result = new DailyDoublerAnimation_ViewBinding$1(binding, target);
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerAnimation_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerAnimation_ViewBinding;Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerAnimation;)V");
        return result;
    }

    /**
     * Casts the view found under source with this id to cls. When the SDK is off, it returns an
     * empty CloseButton whatever cls is.
     */
    public static Object findTypedView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (CloseButton) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/CloseButton;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.castView(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Returns the required view with this id under source. When the SDK is off, it returns a new
     * bare View built on SafeDK's application context, so the caller still gets a non-null view to
     * attach a listener to.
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
     * Finds the view with this id and checks it against cls in one step; when the SDK is off, it
     * returns an empty ImageView.
     */
    public static Object findImageView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same lookup as findImageView; only the placeholder differs, an empty DailyDoublerContent
     * returned when the SDK is off.
     */
    public static Object findDailyDoublerContent(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (DailyDoublerContent) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailydoubler/DailyDoublerContent;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
