/*
 * Drives the app wall screen: it maps offer-loading errors to view messages or a no-offer dialog,
 * filters offers down to apps not found among launcher activities, and puts the remaining offers
 * into the fragment's list adapter. offersByPackage is shared state rebuilt on each
 * showUninstalledOffers call. Several paths cast the view to AppWallFragment, so the view must be
 * that fragment. Only the error handler checks for an attached view; showUninstalledOffers and
 * openRedirectUrl expect one to be present.
 */
package pch.apps.pchsweeps.mvp.presenter;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxUnableToLogOut;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.AppWallOffer;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.AppWallOfferImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallOffersUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.GetAppWallStoreUrlUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.exception.RxNoAppWallOfferAvailableError;
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl;
import pch.apps.pchsweeps.mvp.view.AppWallView;
import pch.apps.pchsweeps.persistence.appwall.exception.RxAppWallRequestFailure;
import pch.apps.pchsweeps.ui.appwall.AppWallAdapter;
import pch.apps.pchsweeps.ui.appwall.AppWallFragment;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.cons.ERRORS;

import retrofit2.adapter.rxjava.HttpException;

import timber.log.Timber;

public class AppWallPresenterImpl extends RX1PresenterImpl<AppWallView> implements AppWallPresenter {

    public GetAppWallOffersUseCase getAppWallOffersUseCase;
    public GetAppWallStoreUrlUseCase getAppWallStoreUrlUseCase;
    public LogService logService;
    /**
     * Rebuilt from scratch on each showUninstalledOffers call; keys are offer ids, and a later
     * offer with the same id replaces an earlier one.
     */
    public Map<String, AppWallOffer> offersByPackage = new HashMap<>();

    public AppWallPresenterImpl(ActionPathHelper helper,
                                GetAppWallOffersUseCase getAppWallOffersUseCase,
                                GetAppWallStoreUrlUseCase getAppWallStoreUrlUseCase,
                                LogService logService) {
        super(helper);
        this.getAppWallOffersUseCase = getAppWallOffersUseCase;
        this.getAppWallStoreUrlUseCase = getAppWallStoreUrlUseCase;
        this.logService = logService;
    }

    /**
     * Logs the error through Timber first, then delegates to handleOffersError for the user-facing
     * response.
     */
    public void onOffersError(Throwable e) {
        Timber.e(e, "App Wall Error", new Object[0]);
        handleOffersError(e);
    }

    /**
     * Chooses the response by instanceof checks in order, so subclasses match too. HTTP failures
     * show the network error code and logout failures the invalid-logout code. The no-offer and
     * request-failure exceptions both open the no-offer dialog, and anything else shows the
     * unknown error. With no attached view, the error is dropped.
     */
    public final void handleOffersError(Throwable throwable) {
        if (getAttachedView() != null) {
            if (throwable instanceof HttpException) {
                getAttachedView().showMessage(ERRORS.NETWORK_ERROR.code);
            } else if (throwable instanceof RxUnableToLogOut) {
                getAttachedView().showMessage(ERRORS.INVALID_LOGOUT_ATTEMP.code);
            } else if (throwable instanceof RxNoAppWallOfferAvailableError) {
                noOfferAvailable();
            } else if (throwable instanceof RxAppWallRequestFailure) {
                noOfferAvailable();
            } else {
                getAttachedView().showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code);
            }
        }
    }

    /**
     * Shows a dialog with a single ok button whose action presses back on the fragment's activity.
     * The callback checks again for an attached view because it runs only after the tap, when the
     * view may have been detached.
     */
    private void noOfferAvailable(){
        ((AppWallView) getAttachedView()).showDialog(ERRORS.NO_APP_WALL_OFFER.code, "ok", () -> {
            if (getAttachedView() != null) {
                AppWallFragment fragment = ((AppWallFragment) getAttachedView());
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
            }
            // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE
            // explicitly.
            return Unit.INSTANCE;
        });
    }

    /**
     * For each offer, queries launcher activities and treats the app as installed when any package
     * name or activity class name equals the offer's trackingUrl, ignoring case. For example, a
     * trackingUrl of com.example.game hides the offer if com.Example.Game is installed. Kept
     * offers must be AppWallOfferImpl instances, since they are cast.
     */
    public final void showUninstalledOffers(List<AppWallOffer> offers) {
        boolean appInstalled;
        List<AppWallOffer> offersList = new ArrayList<>();
        // Clearing first keeps ids from an earlier call out of the map.
        offersByPackage.clear();
        for (AppWallOffer offer : offers) {
            appInstalled = false;
            String trackingUrl = ((AppWallOfferImpl) offer).trackingUrl;
            // Look for a launcher activity matching the offer to tell whether its app is already installed
            try {
                Intent intent1 = new Intent(Intent.ACTION_MAIN, null);
                intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                // Needs getView() to be an AppWallFragment with a non-null activity. Any exception
                // here, including a null activity, is caught below and counts as not installed, so
                // the offer stays visible.
                List<ResolveInfo> resolveInfoList = ((AppWallFragment) getView()).getActivity().getPackageManager().queryIntentActivities(intent1, 0);

                if (!resolveInfoList.isEmpty()) {
                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(trackingUrl)
                                || resolveInfo.activityInfo.name.equalsIgnoreCase(trackingUrl)) {
                            appInstalled = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Error occurred when checking if Offer Wall App was installed!", new Object[0]);
                appInstalled = false;
            }
            // Offers kept here are both listed and indexed by id in offersByPackage.
            if (!appInstalled) {
                    AppWallOfferImpl offerImpl = (AppWallOfferImpl)offer;
                    offersList.add(offerImpl);
                    offersByPackage.put(offerImpl.id, offerImpl);
            } else {
                Timber.d("App is already installed: %s", new Object[]{((AppWallOfferImpl) offer).name});
            }
        }
        // When every offer is filtered out, the list's current adapter is left unchanged and no
        // message is shown.
        if (!offersList.isEmpty()) {
            AppWallFragment fragment = (AppWallFragment) getView();
            // If the list view is null nothing is displayed, even though offersByPackage has
            // already been filled.
            if (fragment.mAppWallList != null) {
                // Tapping an offer row calls the fragment's showExpectations with that offer; row
                // colors come from the color_palette integer array resource.
                AppWallAdapter adapter = new AppWallAdapter(offersList,
                        appWallOffer -> fragment.showExpectations(appWallOffer),
                        fragment.getResources().getIntArray(R.array.color_palette));
                fragment.mAppWallList.setAdapter(adapter);
                fragment.mAppWallList.refreshDrawableState();
            }
        }
    }

    /**
     * Casts the attached view to AppWallFragment and opens the link through it without a null
     * check, so a view must be attached when this runs.
     */
    public void openRedirectUrl(String redirectUrl) {
        Timber.d("Redirect URL: %s", new Object[]{redirectUrl});
        ((AppWallFragment) getAttachedView()).openLink(redirectUrl);
    }
}
