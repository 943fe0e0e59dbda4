/*
 * Click listener for the learn-more button: it closes the modal, then asks the presenter's
 * rewards-URL use case for the URL under the CONFIG_LEARN_MORE_CP key and shows either that URL or
 * a general error. The use case returns an RxJava 2 Single, which is converted to an RxJava 1
 * Single so the presenter's subscribe helper can take it. The fetch runs on the io scheduler and
 * the result is observed on the Android main thread. That main-thread scheduler comes from a
 * wrapper measured through SafeDK.
 */
package pch.apps.pchsweeps.ui.drop_down;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import io.reactivex.SingleSource;

import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCaseImpl;
import pch.apps.pchsweeps.mvp.presenter.drop_down.user_level.UserLevelDropDownPresenterImpl;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserLevelDropDownFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public final UserLevelDropDownFragment fragment;

  public UserLevelDropDownFragment_ViewBinding$2(UserLevelDropDownFragment_ViewBinding binding,
      UserLevelDropDownFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.notifyModalClose();
    // Both casts assume these concrete implementations; any other presenter or use case type
    // throws ClassCastException here.
    UserLevelDropDownPresenterImpl presenter = (UserLevelDropDownPresenterImpl) fragment.presenter;
    presenter.subscribeSingleWithCallbacks(RxJavaInterop.toV1Single(((FetchRewardsUrlUseCaseImpl) presenter.fetchRewardsUrlUseCase).getRewardsUrl("CONFIG_LEARN_MORE_CP"))
        .observeOn(mainThreadScheduler()).subscribeOn(Schedulers.io()),
        url -> presenter.showRewardsUrl((String) url), error -> presenter.showGeneralError(error));
  }

    // SafeDK-tracked AndroidSchedulers.mainThread(); null when rx.android is disabled.
    public static Scheduler mainThreadScheduler() {
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        if (!DexBridge.isSDKEnabled("rx.android")) return null;
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        Scheduler scheduler = AndroidSchedulers.mainThread();
        instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        return scheduler;
    }
}
