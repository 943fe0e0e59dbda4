/*
 * Base presenter for drop-down screens; it casts its attached view to DropDownFragment throughout.
 * It resizes layouts when visibility changes, supplies a default error handler, and gates the show
 * animation with public flags. playPendingAnimation starts the animator once isReady is true and
 * only records a pending request otherwise, while isStarted stops it from starting twice.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import pch.apps.libraries.ui.utils.Utility;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.DropDownView;
import pch.apps.pchsweeps.ui.drop_down.DropDownFragment;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.cons.ERRORS;

import rx.functions.Action1;

public class DropDownPresenterImpl<T extends DropDownView> extends RX1PresenterImpl<T> implements DropDownPresenter<T> {

    public DailyPrizeService dailyPrizeService;

    public DropDownPresenterImpl(ActionPathHelper actionPathHelper,
                                 DailyPrizeService dailyPrizeService) {
        super(actionPathHelper);
        this.dailyPrizeService = dailyPrizeService;
    }

    /**
     * isVisible is unboxed, so null throws. Showing runs setupViews; hiding removes the scroll
     * view's ABOVE rule, restores the normal bottom margin and reports the drop-down as not
     * animated.
     */
    public void onVisibilityChanged(Boolean isVisible) {
        if(isVisible) {
            ((DropDownFragment) getAttachedView()).setupViews();
        } else {
            DropDownFragment f = ((DropDownFragment) getAttachedView());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) f.mScrollDropDown.getLayoutParams();
            params.removeRule(RelativeLayout.ABOVE);
            params.bottomMargin = f.getResources().getDimensionPixelOffset(R.dimen.dd_normal_margin_bottom);
            f.mScrollDropDown.setLayoutParams(params);
            f.onDropDownAnimated(false, null);
        }

        // In both branches, registers a LayoutHeightListener carrying the screen height on the bar
        // wrapper and makes the placeholder exactly one screen tall.
        DropDownFragment f = ((DropDownFragment) getAttachedView());
        final int screenHeight = Utility.INSTANCE.getScreenHeight(f.getContext());
        f.mBarWrapper.addOnLayoutChangeListener(new DropDownFragment.LayoutHeightListener(f, screenHeight));
        f.mParentPlaceholderView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utility.INSTANCE.getScreenHeight(f.getContext())));
    }

    /**
     * Default error handler method, can be overridden when needed
     */
    public void onError(Throwable throwable) {
        getAttachedView().showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code);
    }

    /**
     * Returns a method reference, so a subclass that overrides onError has its own version used
     * here.
     */
    public Action1<Throwable> getErrorHandler(){
        return this::onError;
    }

    /**
     * isStarted lets the hide animation start at most once. isPending records a request made while
     * isReady was still false. isOpened is true until close() hides the drop-down.
     */
    public boolean isReady = false;
    public boolean isOpened = true;
    public boolean isStarted = false;
    public boolean isPending = false;

    @Override
    public void playPendingAnimation(){

        // Once isStarted is true, later calls do nothing.
        if(!isStarted) {

            // When ready, clears the pending mark and starts the show animator with its
            // ShowStartListener; otherwise only isPending is set.
            if (isReady) {
                isPending = false;
                isStarted = true;
                DropDownFragment fragment = (DropDownFragment) getAttachedView();
                fragment.currentAnimator = fragment.createShowAnimator();
                fragment.currentAnimator.addListener(fragment.new ShowStartListener());
                fragment.currentAnimator.start();


            } else {
                isPending = true;
            }
        }
    }
}
