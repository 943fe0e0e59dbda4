/*
 * Loads the rewards drop-down content and writes it into the attached fragment. loadContent gets
 * EMH credentials from the session service held by the use case, fetches drop-down content with
 * them, and maps each result to a ContentImpl off the main thread. It then sets the title, body,
 * price, balance, level color and image on the fragment's widgets on the main thread.
 * initializeRewards and onMidnightRefresh both run this same load. On failure it logs the error
 * and, if a view is attached, shows an error dialog whose button dismisses the drop-down.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.rewards;

import android.graphics.Color;
import android.view.View;

import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.RewardsDropDownUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.RewardsDropDownContentImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.RewardsDropDownUseCaseImpl;
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.RewardsDropDownView;
import pch.apps.pchsweeps.ui.drop_down.RewardsDropDownFragment;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.cons.ERRORS;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RewardsDropDownPresenterImpl extends RX1PresenterImpl<RewardsDropDownView>
                                          implements RewardsDropDownPresenter {

    public RewardsDropDownUseCase rewardsUseCase;
    public FetchRewardsUrlUseCase fetchUrlUseCase;

    public RewardsDropDownPresenterImpl(ActionPathHelper actionPathHelper,
                                        RewardsDropDownUseCase rewardsUseCase,
                                        FetchRewardsUrlUseCase fetchUrlUseCase) {
        super(actionPathHelper);
        this.rewardsUseCase = rewardsUseCase;
        this.fetchUrlUseCase = fetchUrlUseCase;
    }

    /**
     * Shows the URL before closing the modal; the attached view must be a RewardsDropDownFragment
     * or the cast fails.
     */
    public void onUrlReceived(String url) {
        ((RewardsDropDownFragment) getView()).showUrl(url);
        ((RewardsDropDownFragment) getView()).closeModal();
    }

    @Override public void initializeRewards(){
        Timber.d("Rewards Drop Down initializing", new Object[0]);
        loadContent();
    }

    public void onMidnightRefresh(){
        Timber.d("Midnight event: Rewards Drop Down refreshing", new Object[0]);
        loadContent();
    }

    public final void loadContent(){

        // These casts require the injected use case to be a RewardsDropDownUseCaseImpl and its
        // session service a SessionServiceImpl, otherwise ClassCastException is thrown before
        // anything is subscribed.
        RewardsDropDownUseCaseImpl useCase = (RewardsDropDownUseCaseImpl) rewardsUseCase;
        SessionService sessionService = useCase.sessionService;

        // The credentials Single is flattened into the content stream, so every content emission
        // becomes one ContentImpl; subscribeOn(io) keeps the credential and fetch work off the
        // main thread, and observeOn(mainThread) lets the callbacks below touch views.
        subscribeObservableWithCallbacks(((SessionServiceImpl) sessionService).getCredentials(SessionService.CredentialsType.EMH)
                .flatMapObservable(credentials -> useCase.fetchRewardsDropDownContent(credentials))
                .map(content -> new ContentImpl(((RewardsDropDownContentImpl) content).reward, ((RewardsDropDownContentImpl) content).userDetails))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                content -> {

                    // Each emission rewrites every widget, so a refresh fully replaces the earlier
                    // content.
                    RewardsDropDownFragment dropDown = (RewardsDropDownFragment)getAttachedView();

                    dropDown.mDescriptionTitle.setText(((ContentImpl) content).title);
                    dropDown.mDescriptionBody.setText(((ContentImpl) content).body);
                    // post queues fitDescriptionLines to run on the UI thread after this callback
                    // returns, so it works on the body text just set.
                    dropDown.mDescriptionBody.post(dropDown::fitDescriptionLines);

                    // The price only becomes visible once content has arrived.
                    dropDown.mPrice.setText(dropDown.getString(R.string.dsp_rewards_drop_down_price, ((ContentImpl) content).price));
                    dropDown.mPrice.setVisibility(View.VISIBLE);

                    dropDown.mTokenBalance.setText(StringUtils.formatNumber(((ContentImpl) content).tokenBalance));
                    // The level color must be a string Color.parseColor accepts, such as
                    // "#RRGGBB"; otherwise it throws IllegalArgumentException.
                    dropDown.mBottomLine.setBackgroundColor(Color.parseColor(((ContentImpl) content).color));
                    // Picasso loads the reward image asynchronously into mItem.
                    Picasso.with(dropDown.getContext())
                            .load(((ContentImpl) content).imageUrl)
                            .into(dropDown.mItem);

                },throwable -> {

                    Timber.e(throwable, "There was an unexpected error in the Rewards Drop Down!", new Object[0]);

                    // The error is logged either way, but the dialog is shown only when a view is
                    // attached to host it.
                    if(isViewAttached()){
                        Function0<Unit> closeDropDown = new Function0<Unit>() {
                            @Override public Unit invoke() {
                                // Attachment is checked again because the button can be pressed
                                // after the view has detached.
                                if (isViewAttached()) {
                                    ((RewardsDropDownFragment)getAttachedView()).dismiss();
                                }
                                return Unit.INSTANCE;
                            }
                        };
                        // Shows the generic error code with an "OK" button that runs
                        // closeDropDown.
                        getAttachedView().showDialog(ERRORS.UNKNOWN_GENERAL_ERROR.code, "OK",
                                closeDropDown);
                    }
                });
    }

    /**
     * Shows the generic unknown-error code as a message, unlike loadContent's own failure path,
     * which uses a dialog.
     */
    public void showError(Throwable t){
        getAttachedView().showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code);
    }

}
