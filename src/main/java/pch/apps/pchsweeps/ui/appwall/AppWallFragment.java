/*
 * Shows the app wall screen: a horizontal carousel of hero images over an optional three-color
 * gradient, and a vertical list of offers that the presenter fills. onCreate reads the colors,
 * base URL and image names from the arguments, and onResume builds the carousel from them.
 * onResume also hooks the back key and starts loading offers on an I/O thread, with results
 * delivered to the presenter on the main thread. Given an offer key, showExpectations logs the tap
 * and replaces any open ExpectationsDialog. The static helpers at the end wrap Android, RxAndroid
 * and Timber calls with logging, an SDK-enabled check and timing.
 */
package pch.apps.pchsweeps.ui.appwall;

import app.sdk.bridge.AppCallBridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.dagger.components.base.BaseComponent;
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.AppWallOffer;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.AppWallOfferImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallOffersUseCaseImpl;
import pch.apps.pchsweeps.mvp.model.appwall.Hero;
import pch.apps.pchsweeps.mvp.presenter.AppWallPresenter;
import pch.apps.pchsweeps.mvp.presenter.AppWallPresenterImpl;
import pch.apps.pchsweeps.mvp.presenter.base.Presenter;
import pch.apps.pchsweeps.mvp.view.AppWallView;
import pch.apps.pchsweeps.mvp.view.View;
import pch.apps.pchsweeps.ui.base.BaseFragment;
import pch.apps.pchsweeps.ui.common.SnappyRecyclerView;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AppWallFragment extends BaseFragment implements AppWallView {
    /**
     * Image names from the arguments; onResume appends each one to baseUrl to form one hero entry.
     */
    public ArrayList<String> images;
    public String bottomColor;
    public String middleColor;
    public String topColor;
    public ResourceHandler resourceHandler;
    /**
     * Starts empty, but onCreate overwrites it with the argument value, which is null when the key
     * is absent; onResume then skips building heroes.
     */
    public String baseUrl = "";

    /**
     * Both views are assigned by AppWallFragment_ViewBinding and set to null by its unbind, so
     * they can only be used between those two calls.
     */
    public SnappyRecyclerView mSnappyRecycler;
    public RecyclerView mAppWallList;

    public AppWallPresenter presenter;

    /**
     * The one dialog currently tracked; showExpectations dismisses it before replacing it, and
     * dismissExpectations closes it without clearing the reference.
     */
    public ExpectationsDialog expectationsDialog;


    @Override
    public void inject(BaseComponent appComponent) {
        // The incoming component must be the fragment component built by createComponent,
        // otherwise this cast throws ClassCastException.
        DaggerActivityInjectorComponent.FragmentInjectorComponentImpl fragmentInjectorComponent = (DaggerActivityInjectorComponent.FragmentInjectorComponentImpl) appComponent;
        presenter = fragmentInjectorComponent.appWallPresenter.get();

        // The resource handler comes from the application component reached through the parent,
        // and it is checked before being stored so that showMessage and showDialog have one to
        // use.
        ResourceHandler handler = ((DaggerBaseApplicationComponent)
                fragmentInjectorComponent.parentComponent.baseApplicationComponent).resourceHandler();
        TickerUtils.requireNonNullWithMessage(handler, "Cannot return null from a non-@Nullable component method");
        resourceHandler = handler;
    }

    public void showExpectations(String offerKey) {
        // Reads shared state directly from the concrete presenter, so this only works while the
        // injected presenter is an AppWallPresenterImpl.
        AppWallPresenterImpl presenter = (AppWallPresenterImpl) this.presenter;
        Object offerObject = presenter.offersByPackage.get(offerKey);
        LogService logService = presenter.logService;
        // offerKey must be present in offersByPackage, because offer.name is read below without a
        // null check.
        AppWallOfferImpl offer = (AppWallOfferImpl) offerObject;
        // The tap is logged fire-and-forget: both callbacks are empty, so a logging failure is
        // dropped and never reaches the UI.
        logService.logBonusEntriesAppWallTileTap(offer.name).subscribeOn(Schedulers.io()).observeOn(mainScheduler())
                .subscribe(() -> { }, error -> { });
        // The dialog is attached to the presenter's current view rather than to this instance,
        // which matters if the presenter has been bound to another fragment.
        AppWallFragment fragment = (AppWallFragment) presenter.getView();
        Dialog dialog = fragment.expectationsDialog;
        // Dismissing first keeps at most one expectations dialog on screen when offers are tapped
        // in quick succession.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The listener only exposes the fragment to the dialog, through getFragment.
        fragment.expectationsDialog = new ExpectationsDialog(fragment.getContext(), offer.getIconUrl(), offer.name, offer.getInstructions(), offerKey,
                new ExpectationsDialog.EventListener() {
                    @Override
                    public AppWallFragment getFragment() {
                        return fragment;
                    }
                });
        fragment.expectationsDialog.show();
    }

    public void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate the string, so resolving the link is left to whichever
        // activity handles ACTION_VIEW.
        setIntentData(intent, Uri.parse(url));

        launchActivity(getActivity(), intent);
    }

    @Override
    public Presenter<AppWallView> getPresenter() {
        return this.presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_wall_fragment_007e;
    }

    @Override
    public BaseComponent createComponent(ActivityInjectorComponent appComponent) {
        // Creates the fragment component whose concrete type inject casts to.
        return ((DaggerActivityInjectorComponent) appComponent).newFragmentInjectorComponent();
    }

    @Override
    public View getFragmentView() {
        return this;
    }

    @Override
    public void showMessage(int resId) {
        // Builds the popup from the injected resourceHandler and shows it at once, so inject must
        // have run first.
        AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, resId).getPopup().show();
    }

    @Override
    public void showDialog(int title, String message, Function0 action) {
        // Same as showMessage, but passes a title, a message and an action along to the popup.
        AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, title, message, action).getPopup().show();
    }

    public void dismissExpectations() {
        if (this.expectationsDialog != null) {
            this.expectationsDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: baseUrl stays empty, and the colors and
        // images stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            logTree(getTimberTree(), "Bundle is not null!", new Object[0]);
            this.topColor = bundle.getString("top_color");
            this.middleColor = bundle.getString("middle_color");
            this.bottomColor = bundle.getString("bottom_color");
            this.baseUrl = bundle.getString("baseUrl");
            this.images = bundle.getStringArrayList("images");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel gets a new horizontal layout manager on every resume, so it is rebuilt each
        // time the screen returns.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.mSnappyRecycler.setLayoutManager(horizontalLayoutManager);
        ArrayList<Hero> heroes = new ArrayList<>();
        ArrayList arrayList = this.images;
        // For example, baseUrl "h/" with images ["a.png", "b.png"] yields the heroes "h/a.png" and
        // "h/b.png"; a null list or a null base URL leaves the carousel empty.
        if (!(arrayList == null || this.baseUrl == null)) {
            for (int i = 0; i < arrayList.size(); i++) {
                heroes.add(new Hero(this.baseUrl + ((String) arrayList.get(i))));
            }
        }
        this.mSnappyRecycler.setAdapter(new HeroAdapter(getActivity(), heroes));
        String topColor = this.topColor;
        // The gradient runs top, middle, bottom and is applied only when all three colors exist;
        // Color.parseColor throws IllegalArgumentException on a value it cannot parse.
        if (!(topColor == null || this.middleColor == null || this.bottomColor == null)) {
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(topColor), Color.parseColor(this.middleColor), Color.parseColor(this.bottomColor)});
            this.mSnappyRecycler.setBackground(gradient);
        }
        // With two or more heroes the carousel opens on index 1; for example, three heroes start
        // on the middle one.
        if (heroes.size() >= 2) {
            this.mSnappyRecycler.scrollToPosition(1);
        }
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.mAppWallList.setLayoutManager(verticalLayoutManager);
        // The root view must be focusable and focused to receive key events, otherwise the back
        // listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new android.view.View.OnKeyListener() {
            @Override
            public boolean onKey(android.view.View view, int keyCode, KeyEvent keyEvent) {
                // Acts only on key release, so one press dispatches one BACK event; returning
                // false leaves the event unconsumed, so normal back handling still runs.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    logTree(getTimberTree(), "Back button on App Wall", new Object[0]);
                    ActionHelperEventBus.getInstance().dispatchEvent(new ActionHelperEventBus.ActionHelperEvent(ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.BACK), getClass().getName());
                }
                return false;
            }
        });
        AppWallPresenterImpl presenter = (AppWallPresenterImpl) this.presenter;
        GetAppWallOffersUseCaseImpl useCase = (GetAppWallOffersUseCaseImpl) presenter.getAppWallOffersUseCase;
        // Loads app data with both flags false, then flat-maps it to the offer list. The work runs
        // on the I/O scheduler, and the presenter either shows the uninstalled offers or handles
        // the error on the main thread.
        presenter.subscribeObservableWithCallbacks(useCase.appDataService.loadAppLoadManager(false, false).flatMap(appData -> {
            return (Observable<List<AppWallOffer>>) useCase.getAppWallOffers(appData);
        }).subscribeOn(Schedulers.io()).observeOn(mainScheduler()), offers -> presenter.showUninstalledOffers(offers),
                throwable -> presenter.onOffersError(throwable));
    }

    // SafeDK instrumentation wrappers around SDK calls
    public static void launchActivity(Activity activity, Intent intent) {
        // Logs the call, then starts the activity unless the intent is null, in which case nothing
        // happens.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static Scheduler mainScheduler() {
        // Returns null when rx.android is disabled, so callers get null instead of the main-thread
        // scheduler; otherwise the lookup is timed.
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        if (!DexBridge.isSDKEnabled("rx.android")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        Scheduler scheduler = AndroidSchedulers.mainThread();
        instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        return scheduler;
    }

    public static Intent setIntentData(Intent intent, Uri uri) {
        // A null intent yields an empty Intent from DexBridge instead of throwing; otherwise
        // setData returns the same intent with the URI set.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->setData(Landroid/net/Uri;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.setData(uri);
    }

    public static void logTree(Timber.Tree tree, String message, Object[] args) {
        // Logs only when timber.log is enabled; because getTimberTree checks the same key, a null
        // tree from it is never dereferenced here.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    public static Timber.Tree getTimberTree() {
        // Returns null when timber.log is disabled, otherwise the Timber tree that forwards to all
        // planted trees.
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
