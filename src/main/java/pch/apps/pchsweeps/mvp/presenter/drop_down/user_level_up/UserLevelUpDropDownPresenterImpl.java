/*
 * Drives the level-up drop-down. loadUserLevel fetches the user's details on an IO thread,
 * receives them on the main thread and fills the view with a ContentImpl. When a level-up is
 * pending, it also sends a nav bar status update carrying the level name. showDialog opens a web
 * dialog whose dismissal starts a second fetch that is only logged. Both methods need an attached
 * view that is a UserLevelUpDropDownFragment, because they cast it straight away.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.user_level_up;

import pch.apps.libraries.ui.widgets.dialogs.GenericDialogListener;
import pch.apps.pchsweeps.eventbus.nav_bar.NavBarEvent;
import pch.apps.pchsweeps.eventbus.nav_bar.NavBarEventBus;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level_up.LevelUpUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level_up.LevelUpUseCaseImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase;
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.UserLevelUpDropDownView;
import pch.apps.pchsweeps.ui.drop_down.level_up.UserLevelUpDropDownFragment;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.cons.ERRORS;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserLevelUpDropDownPresenterImpl extends RX1PresenterImpl<UserLevelUpDropDownView> implements UserLevelUpDropDownPresenter {
    public LevelUpUseCase levelUpUseCase;
    public FetchRewardsUrlUseCase fetchRewardsUrlUseCase;

    public UserLevelUpDropDownPresenterImpl(ActionPathHelper helper, LevelUpUseCase levelUpUseCase, FetchRewardsUrlUseCase fetchRewardsUrlUseCase) {
        super(helper);
        this.levelUpUseCase = levelUpUseCase;
        this.fetchRewardsUrlUseCase = fetchRewardsUrlUseCase;
    }

    @Override
    public void showError(Throwable error) {
        // The Throwable is ignored; the same general error code that a failed load shows is
        // displayed.
        getAttachedView().showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code);
    }

    @Override
    public void loadUserLevel() {
        Timber.d("User Level Up Drop Down initializing...", new Object[0]);
        ((UserLevelUpDropDownFragment) getAttachedView()).setLoading(true);

        // subscribeOn puts the fetch on the IO scheduler, and observeOn delivers results and
        // errors on the main thread, so the callbacks can touch the view.
        Observable<UserDetails> observable = ((LevelUpUseCaseImpl) levelUpUseCase)
                .fetchUserDetails(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());

        subscribeObservableWithCallbacks(observable,
                details -> {
                    // The view may detach while the fetch runs, so both callbacks check for an
                    // attached view before any view access.
                    if (isViewAttached()) {
                        if (((UserDetailsImpl) details).levelUpPending) {
                            // The event's sender is given as this presenter's simple class name.
                            NavBarEventBus.getInstance().dispatchEvent(new NavBarEvent(NavBarEvent.Type.UPDATE_STATUS,
                                            ((UserDetailsImpl) details).level.levelName),
                                    UserLevelUpDropDownPresenterImpl.class.getSimpleName());
                        }

                        ((UserLevelUpDropDownFragment) getView()).showContent(new ContentImpl(details));
                        ((UserLevelUpDropDownFragment) getView()).setLoading(false);
                    }
                },
                e -> {
                    Timber.e(e, "There was an unexpected error in the User Level Up Drop Down!", new Object[0]);
                    // Loading is cleared on failure just as on success, so the loading state never
                    // stays on after an error.
                    if (isViewAttached()) {
                        ((UserLevelUpDropDownFragment)getAttachedView()).setLoading(false);
                        getAttachedView().showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code);
                    }
                });
    }

    /**
     * The url is passed to the fragment unchanged, and the listener's onShow does nothing.
     */
    @Override
    public void showDialog(String url) {
        ((UserLevelUpDropDownFragment) getAttachedView()).showWebDialog(url, new GenericDialogListener() {
            @Override
            public void onShow() {
            }

            // The userInitiated flag is ignored, so any dismissal reported here starts a refresh
            // with fetchUserDetails(false).
            @Override
            public void onDismiss(boolean userInitiated) {
                // Refresh the user's details once the dialog is closed
                Observable<UserDetails> observable = ((LevelUpUseCaseImpl) levelUpUseCase)
                        .fetchUserDetails(false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io());
                // The refreshed details are only logged: the view is not updated, and neither
                // callback checks for an attached view.
                subscribeObservableWithCallbacks(observable,
                        details -> {
                            Timber.i("User details updated", new Object[0]);
                        },
                        e -> {
                            Timber.i("Could not get user details", new Object[0]);
                        });

            }
        });
    }

}
