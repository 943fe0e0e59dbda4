package pch.apps.pchsweeps.utils.ad;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class RewardedVideoPopUp_ViewBinding implements Unbinder {
    /**
     * This stays non-null from construction until unbind, and unbind treats null here as a sign of
     * a second call.
     */
    public RewardedVideoPopUp target;

    /**
     * These are kept only so unbind can detach each listener; they are the same views passed to
     * setOnClickListener below.
     */
    public View noThanksView, closeView, okView;

    /**
     * source is the view tree searched by id; when the SDK is enabled, each lookup fails inside
     * ButterKnife's Utils if the id is missing, and the quoted description appears in that error.
     */
    public RewardedVideoPopUp_ViewBinding(final RewardedVideoPopUp target, View source) {
        this.target = target;

        target.mHeaderWithName = (TextView) findBoundViewAsType(source, R.id.screen_bonus_tokens_subtitle, "field 'mHeaderWithName'", TextView.class);
        // The view is looked up once as a plain View and then cast, because the same view serves
        // as the mNoThanksBtn field and as a click target.
        View view = findBoundView(source, R.id.screen_bonus_tokens_btn_no_thanks, "field 'mNoThanksBtn' and method 'onCancelBtnClicked'");
        target.mNoThanksBtn = (TextView) castBoundView(view, R.id.screen_bonus_tokens_btn_no_thanks, "field 'mNoThanksBtn'", TextView.class);
        noThanksView = view;
        // With the SDK disabled, the factory returns null, so setOnClickListener(null) leaves the
        // view without a click handler.
        view.setOnClickListener(newNoThanksClickListener(this, target));
        target.mTokenAmountLbl = (TextView) findBoundViewAsType(source, R.id.screen_rewarded_video_dialog_bonus_token_lbl, "field 'mTokenAmountLbl'", TextView.class);
        // The close and OK views are click targets only; no popup field holds them.
        view = findBoundView(source, R.id.close, "method 'onCloseButtonClicked'");
        closeView = view;
        view.setOnClickListener(newCloseClickListener(this, target));
        view = findBoundView(source, R.id.screen_bonus_tokens_btn_ok, "method 'onOkBtnClicked'");
        okView = view;
        view.setOnClickListener(newOkClickListener(this, target));
    }

    @Override
    public void unbind() {
        // The target is read into a local first, so the popup's fields can still be cleared after
        // this.target is nulled.
        RewardedVideoPopUp target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeaderWithName = null;
        target.mNoThanksBtn = null;
        target.mTokenAmountLbl = null;

        // Each listener holds the popup, so removing the listeners drops those references from the
        // views.
        noThanksView.setOnClickListener(null);
        noThanksView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        okView.setOnClickListener(null);
        okView = null;
    }

    /**
     * Builds the no-thanks handler inside a timed measurement, and returns null instead of a
     * listener when the SDK is disabled.
     */
    public static RewardedVideoPopUp_ViewBinding$1 newNoThanksClickListener(RewardedVideoPopUp_ViewBinding viewBinding, RewardedVideoPopUp target) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding;Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding;Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp;)V");
        RewardedVideoPopUp_ViewBinding$1 rewardedVideoPopUp_ViewBinding$1 = new RewardedVideoPopUp_ViewBinding$1(viewBinding, target);
        instance.stopMeasure("Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding;Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp;)V");
        return rewardedVideoPopUp_ViewBinding$1;
    }

    /**
     * Same pattern as newNoThanksClickListener, for the close handler.
     */
    public static RewardedVideoPopUp_ViewBinding$2 newCloseClickListener(RewardedVideoPopUp_ViewBinding viewBinding, RewardedVideoPopUp target) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding;Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding;Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp;)V");
        RewardedVideoPopUp_ViewBinding$2 rewardedVideoPopUp_ViewBinding$2 = new RewardedVideoPopUp_ViewBinding$2(viewBinding, target);
        instance.stopMeasure("Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding;Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp;)V");
        return rewardedVideoPopUp_ViewBinding$2;
    }

    /**
     * Same pattern again, for the OK handler that leads to onAccepted.
     */
    public static RewardedVideoPopUp_ViewBinding$3 newOkClickListener(RewardedVideoPopUp_ViewBinding viewBinding, RewardedVideoPopUp target) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding$3;-><init>(Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding;Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding$3;-><init>(Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding;Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp;)V");
        RewardedVideoPopUp_ViewBinding$3 rewardedVideoPopUp_ViewBinding$3 = new RewardedVideoPopUp_ViewBinding$3(viewBinding, target);
        instance.stopMeasure("Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding$3;-><init>(Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp_ViewBinding;Lpch/apps/pchsweeps/utils/ad/RewardedVideoPopUp;)V");
        return rewardedVideoPopUp_ViewBinding$3;
    }

    /**
     * Casts a found view to resourceType through Utils.castView, which fails if the view has a
     * different type; the disabled-SDK result is a TextView whatever resourceType asks for.
     */
    public static Object castBoundView(View inView, int resourceId, String fieldName, Class resourceType) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object obj = Utils.castView(inView, resourceId, fieldName, resourceType);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return obj;
    }

    public static View findBoundView(View inView, int resourceId, String fieldName) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // A new View on the application context, attached to no layout, so clicks in the
            // dialog never reach it.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // This throws if source has no view with resourceId; fieldName only labels that error.
        View view = Utils.findRequiredView(inView, resourceId, fieldName);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    public static Object findBoundViewAsType(View inView, int resourceId, String fieldName, Class resourceType) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // As in castBoundView, the result here is a TextView whatever resourceType asks for.
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Finds and casts in one call, doing the work of findBoundView and castBoundView together.
        Object obj = Utils.findRequiredViewAsType(inView, resourceId, fieldName, resourceType);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return obj;
    }
}
