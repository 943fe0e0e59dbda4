/*
 * Shows a dialog with an offer's image, title and instructions, and sends its two buttons back
 * through the presenter of the owning app wall fragment. onCreate builds the window, binds the
 * views, loads the image with Picasso and sets both click handlers, which look the offer up by
 * offerKey. The close handler logs a dismiss tap and closes the dialog. The other handler closes
 * the dialog, logs a download tap, then loads app data, asks the use case for the store URL and
 * passes it to presenter.openRedirectUrl, or the error to onOffersError. The library calls go
 * through static wrappers that log, check DexBridge.isSDKEnabled for that library and time the
 * call with StartTimeStats.
 */
package pch.apps.pchsweeps.ui.appwall;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.AppWallOffer;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.AppWallOfferImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallStoreUrlUseCaseImpl;
import pch.apps.pchsweeps.mvp.presenter.AppWallPresenterImpl;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * View fields are public so ExpectationsDialog_ViewBinding can assign them directly; the String
 * fields come from the constructor and are read in onCreate.
 */
public class ExpectationsDialog extends Dialog {

    /**
     * Assigned when onCreate binds the layout and set to null again by the binding's unbind, so
     * they are only usable between those two points.
     */
    public Button go_to_play_store;

    public ImageView appMask;

    public TextView appTitle;


    public TextView appInstructions;

    public RelativeLayout closeButton;

    public String imageUrl;
    public String titleText;
    public String instructionsText;
    /**
     * Lookup key into the presenter's offersByPackage map, read by both click handlers.
     */
    public String offerKey;

    /**
     * Source of the presenter at click time; the presenter is not kept in a field, so each click
     * reads it again through the fragment.
     */
    public EventListener listener;

    /**
     * The owner that receives this dialog's clicks.
     */
    interface EventListener {
        AppWallFragment getFragment();
    }

    /**
     * The listener's fragment must be attached, and offerKey must be a key in the presenter's
     * offers map. Both click handlers cast and look these up without checks.
     */
    public ExpectationsDialog(Context ctx, String imageUrl, String title, String instructions, String offerKey, EventListener listener) {
        super(ctx);

        this.imageUrl = imageUrl;
        this.titleText = title;
        this.instructionsText = instructions;
        this.offerKey = offerKey;

        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_expectations_layout);
        // Binding has to follow setContentView, since it searches the inflated layout; before that
        // the view fields are still null.
        safedkButterKnifeBind(this);

        // A touch outside the card no longer dismisses it, but the dialog stays cancelable by the
        // back key because setCancelable is never changed.
        setCanceledOnTouchOutside(false);
        // The transparent window background lets the layout's own shape form the visible edges
        // instead of the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Stretch the dialog across the screen width
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Read the nested wrappers from the inside out: Picasso.with(context), then
        // load(imageUrl), then memoryPolicy(NO_CACHE) with no further policies, then
        // into(appMask). NO_CACHE skips the memory-cache lookup, so the image is loaded again each
        // time the dialog is created.
        safedkRequestCreatorInto(safedkRequestCreatorMemoryPolicy(safedkPicassoLoad(safedkPicassoWith(getContext()),
                imageUrl), safedkMemoryPolicyNoCache(), new MemoryPolicy[0]),
                appMask);
        appTitle.setText(titleText);
        appInstructions.setText(instructionsText);

        // The logging call is fire and forget. It runs on the io scheduler, and its empty
        // callbacks drop both completion and any error. The dialog is then dismissed through the
        // fragment rather than with dismiss() here.
        closeButton.setOnClickListener(v -> {
            AppWallPresenterImpl presenter = (AppWallPresenterImpl) listener.getFragment().getPresenter();
            AppWallOffer offer = presenter.offersByPackage.get(offerKey);
            LogService logService = presenter.logService;
            String offerId = ((AppWallOfferImpl) offer).id;
            logService.logBonusEntriesDismissTap(offerId).subscribeOn(Schedulers.io())
                    .observeOn(safedkAndroidSchedulersMainThread()).subscribe(() -> { }, error -> { });
            ((AppWallFragment) presenter.getView()).dismissExpectations();
        });

        // Unlike close, this handler dismisses the dialog first and then logs. The store URL is
        // resolved after the dialog is gone, so its result is handled by the presenter rather than
        // by this dialog.
        go_to_play_store.setOnClickListener(v -> {
            AppWallPresenterImpl presenter = (AppWallPresenterImpl) listener.getFragment().getPresenter();
            ((AppWallFragment) presenter.getView()).dismissExpectations();
            AppWallOffer offer = presenter.offersByPackage.get(offerKey);
            LogService logService = presenter.logService;
            String offerId = ((AppWallOfferImpl) offer).id;
            logService.logBonusEntriesDownloadTap(offerId).subscribeOn(Schedulers.io())
                    .observeOn(safedkAndroidSchedulersMainThread()).subscribe(() -> { }, error -> { });
            GetAppWallStoreUrlUseCaseImpl useCase = (GetAppWallStoreUrlUseCaseImpl) presenter.getAppWallStoreUrlUseCase;
            // The flatMap feeds the loaded app data together with the captured offer into
            // getAppWallStoreUrl. The work runs on io and the callbacks run on the main thread,
            // where openRedirectUrl or onOffersError receives the outcome.
            presenter.subscribeObservableWithCallbacks(useCase.getAppDataService().loadAppLoadManager(false, false)
                            .flatMap(appData -> useCase.getAppWallStoreUrl(offer, appData))
                            .subscribeOn(Schedulers.io()).observeOn(safedkAndroidSchedulersMainThread()),
                    url -> presenter.openRedirectUrl(url), error -> presenter.onOffersError(error));
        });
    }

    /**
     * Returns AndroidSchedulers.mainThread(), or null when rx.android is reported disabled.
     */
    public static Scheduler safedkAndroidSchedulersMainThread() {
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        if (!DexBridge.isSDKEnabled("rx.android")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        // startMeasure and stopMeasure bracket only the wrapped call and use the same label, so
        // the timing covers that single call.
        stats.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        Scheduler scheduler = AndroidSchedulers.mainThread();
        stats.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        return scheduler;
    }

    /**
     * Returns ButterKnife's Unbinder for the dialog, or null without binding when butterknife is
     * disabled, in which case the view fields stay unset.
     */
    public static Unbinder safedkButterKnifeBind(Dialog dialog) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Landroid/app/Dialog;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Landroid/app/Dialog;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(dialog);
        stats.stopMeasure("Lbutterknife/ButterKnife;->a(Landroid/app/Dialog;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * Returns null without loading when Picasso is disabled; the other Picasso wrappers follow the
     * same log, check and time pattern.
     */
    public static RequestCreator safedkPicassoLoad(Picasso picasso, String path) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator creator = picasso.load(path);
        stats.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        return creator;
    }

    public static Picasso safedkPicassoWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        Picasso picasso = Picasso.with(context);
        stats.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return picasso;
    }

    /**
     * Returns nothing either way; when Picasso is disabled, appMask is left untouched.
     */
    public static void safedkRequestCreatorInto(RequestCreator creator, ImageView target) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        creator.into(target);
        stats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
    }

    /**
     * Passes the policy and the extra array to memoryPolicy unchanged; an empty array means no
     * extra policies.
     */
    public static RequestCreator safedkRequestCreatorMemoryPolicy(RequestCreator creator,
            MemoryPolicy policy, MemoryPolicy[] additional) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->memoryPolicy(Lcom/squareup/picasso/MemoryPolicy;[Lcom/squareup/picasso/MemoryPolicy;)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->memoryPolicy(Lcom/squareup/picasso/MemoryPolicy;[Lcom/squareup/picasso/MemoryPolicy;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator result = creator.memoryPolicy(policy, additional);
        stats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->memoryPolicy(Lcom/squareup/picasso/MemoryPolicy;[Lcom/squareup/picasso/MemoryPolicy;)Lcom/squareup/picasso/RequestCreator;");
        return result;
    }

    /**
     * Unlike the other wrappers, the disabled path returns the object
     * DexBridge.generateEmptyObject builds for MemoryPolicy instead of null.
     */
    public static MemoryPolicy safedkMemoryPolicyNoCache() {
        Logger.d("Picasso|SafeDK: SField> Lcom/squareup/picasso/MemoryPolicy;->NO_CACHE:Lcom/squareup/picasso/MemoryPolicy;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return (MemoryPolicy) DexBridge.generateEmptyObject("Lcom/squareup/picasso/MemoryPolicy;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/MemoryPolicy;->NO_CACHE:Lcom/squareup/picasso/MemoryPolicy;");
        MemoryPolicy policy = MemoryPolicy.NO_CACHE;
        stats.stopMeasure("Lcom/squareup/picasso/MemoryPolicy;->NO_CACHE:Lcom/squareup/picasso/MemoryPolicy;");
        return policy;
    }
}
