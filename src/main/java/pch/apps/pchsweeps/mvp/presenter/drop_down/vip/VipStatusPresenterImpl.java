/*
 * Loads what the VIP status drop-down shows and writes it into the attached view, which it casts
 * to VipStatusFragment. initialize can first clear the VIP status, then zips an auto-close time,
 * the VIP status and the rules URL into one InitResult on the io scheduler. The main-thread
 * callback sets auto-dismiss, message text and color, badge and starting progress, then ends
 * loading and calls onDataLoaded. Failures go to the handler from createErrorHandler.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.vip;

import androidx.core.content.ContextCompat;

import pch.apps.libraries.ui.common.UserBadgeData;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipServiceImpl;
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus;
import pch.apps.pchsweeps.mvp.presenter.drop_down.DropDownPresenterImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.VipStatusView;
import pch.apps.pchsweeps.ui.drop_down.vip.VipStatusFragment;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.cons.ERRORS;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.internal.util.ScalarSynchronousObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@SuppressWarnings("FieldCanBeLocal")
public class VipStatusPresenterImpl extends DropDownPresenterImpl<VipStatusView> implements VipStatusPresenter
{

    /**
     * One zipped emission; points carries the auto-close time and message carries the rules URL.
     */
    private class InitResult
    {
        private long points;
        private VipService.VipStatus status;
        private String message;
    }

    /**
     * The app-load and clearing paths in initialize cast this to VipServiceImpl, so they need that
     * implementation.
     */
    public VipService vipService;

    public VipStatusPresenterImpl(final ActionPathHelper actionPathHelper,
                           DailyPrizeService dailyPrizeService,
                           VipService vipService)
    {
        super(actionPathHelper, dailyPrizeService);
        this.vipService = vipService;
    }

    @Override
    public void initialize(final boolean fetchPointsFromAppLoad, boolean requestNewMessage)
    {
        Observable<Long> pointsObservable;
        // With app load, an access token is fetched, used to load the app load, and mapped to the
        // VIP modal auto-close time; otherwise 0 is emitted, which later turns auto-dismiss off.
        if (fetchPointsFromAppLoad)
        {
            VipServiceImpl vipServiceImpl = (VipServiceImpl) vipService;
            pointsObservable = ((SessionServiceImpl) vipServiceImpl.getSessionService()).getAccessToken(false).toObservable()
                    .flatMap(accessToken -> vipServiceImpl.getAppLoad(accessToken))
                    .map(appLoad -> vipServiceImpl.getVipModalAutoCloseTime(appLoad));
        } else
        {
            Long noPoints = 0L;
            pointsObservable = Observable.just(noPoints);
        }
        Observable<String> messageObservable = vipService.getRulesUrl();
        Observable<VipService.VipStatus> statusObservable = vipService.getVipStatus();

        Timber.tag("QUEUE_MANAGER").d("VipStatusPresenter -> init -> notifyRequired: %s ", requestNewMessage);
        Completable actionCall;
        // When a new message is requested, the VIP status is cleared with an access token before
        // anything is loaded; otherwise a completed Completable lets the zip start at once.
        if (requestNewMessage)
        {
            VipServiceImpl vipServiceImpl = (VipServiceImpl) vipService;
            actionCall = ((SessionServiceImpl) vipServiceImpl.getSessionService()).getAccessToken(false)
                    .flatMapCompletable(appLoad -> vipServiceImpl.clearVipStatus(appLoad));
        } else
        {
            actionCall = Completable.complete();
        }

        // andThen subscribes the zip only after actionCall completes, so the status is read after
        // any clearing; a clearing failure or any source error reaches the error handler instead.
        // The zip combines the first item of each source, and views are touched only on the main
        // thread.
        subscribeObservableWithCallbacks(actionCall.andThen(
                Observable.zip(pointsObservable, statusObservable, messageObservable, (points, status, message) -> {
                    InitResult result = new InitResult();
                    result.points = points;
                    result.status = status;
                    result.message = message;

                    return result;
                }))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                initResult -> {
                    // 0 disables auto-dismiss; any other value becomes the delay, e.g. an
                    // auto-close time of 5000 sets autoDismissDelay to 5000.
                    if (initResult.points == 0)
                    {
                        ((VipStatusFragment) getAttachedView()).autoDismiss = false;
                    } else
                    {
                        ((VipStatusFragment) getAttachedView()).autoDismissDelay = initResult.points;
                    }

                    VipService.Message message = initResult.status.getMessage();
                    String rulesUrl2 = initResult.message;
                    // Without a nested message the title and body are blank and the styling is
                    // non-warning; only a type exactly equal to "warning" counts as a warning.
                    boolean messageWarning = message.getMessage() != null ? message.getMessage().getType().equals("warning") : false;
                    String messageTitle = message.getMessage() != null ? message.getMessage().getHeader() : "";
                    String messageBody = message.getMessage() != null ? message.getMessage().getBody() : "";

                    VipService.ProgressState currentState = initResult.status.getCurrentProgress();
                    currentState.getBadgeStatus();
                    currentState.getProgress();

                    // Badge and percent come from the previous progress, so the view is set up at
                    // the earlier state.
                    VipService.ProgressState prevState = initResult.status.getPreviousProgress();
                    VipBadgeStatus badgeStatus = prevState.getBadgeStatus();
                    int percent = prevState.getProgress();

                    VipStatusFragment fragment = (VipStatusFragment) getAttachedView();
                    fragment.mBackground.setChildrenEnabled(messageWarning);
                    UserBadgeData badgeData;
                    int progressInteger;
                    // VIP_ELITE and VIP get a fixed drawable with no text and share one integer
                    // resource; every other status uses the AVERAGE badge with another integer
                    // resource.
                    if (badgeStatus == VipBadgeStatus.VIP_ELITE)
                    {
                        badgeData = new UserBadgeData(R.drawable.vip_status_presenter_impl_008b, "", 0, VipBadgeStatus.VIP_ELITE.name());
                        progressInteger = fragment.getResources().getInteger(R.integer.vip_status_presenter_impl_0001);
                    } else if (badgeStatus == VipBadgeStatus.VIP)
                    {
                        badgeData = new UserBadgeData(R.drawable.vip_status_presenter_impl_008a, "", 0, VipBadgeStatus.VIP.name());
                        progressInteger = fragment.getResources().getInteger(R.integer.vip_status_presenter_impl_0001);
                    } else
                    {
                        // non-VIP users show their own badge text and count
                        badgeData = new UserBadgeData(R.drawable.vip_status_presenter_impl_008c, fragment.userInitials, fragment.userLevelColor, VipBadgeStatus.AVERAGE.name());
                        progressInteger = fragment.getResources().getInteger(R.integer.vip_status_presenter_impl_0000);
                    }
                    fragment.customerProgressView.setUpProgress(percent, badgeData, progressInteger);
                    fragment.mTvMessage.setText(messageTitle);
                    // Warning messages use one color resource, all others a second.
                    fragment.mTvMessage.setTextColor(messageWarning ? ContextCompat.getColor(fragment.getContext(), R.color.vip_status_presenter_impl_0196)
                            : ContextCompat.getColor(fragment.getContext(), R.color.vip_status_presenter_impl_0195));
                    fragment.mSvMore.setText(messageBody);
                    // loading is cleared before refreshLoadingState so the refresh sees the
                    // finished state.
                    fragment.loading = false;
                    fragment.refreshLoadingState();
                    // The rules URL is assigned before onDataLoaded so it is already set when that
                    // runs.
                    fragment.webViewUrl = rulesUrl2;
                    fragment.onDataLoaded();
                }, createErrorHandler());
    }

    /**
     * Logs the throwable and shows the generic unknown-error code on the attached view.
     */
    public final Action1<Throwable> createErrorHandler()
    {
        return (err) -> {
            Timber.e(err, "");
            getAttachedView().showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code);
        };
    }
}
