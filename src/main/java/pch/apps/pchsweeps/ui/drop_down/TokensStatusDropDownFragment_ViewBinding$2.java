/*
 * Click listener for the redeem-tokens button: a debounced click asks the fragment's presenter for
 * the rewards URL under the fixed key CONFIG_REDEEM_CP. It sends the URL to showRewardsUrl or the
 * error to showGeneralError. The static mainThreadScheduler wraps AndroidSchedulers.mainThread()
 * with SafeDK logging, an enable check and start-time measurement.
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
import pch.apps.pchsweeps.mvp.presenter.drop_down.tokens_status.TokensStatusDropDownPresenterImpl;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TokensStatusDropDownFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public final TokensStatusDropDownFragment val$target;

  public TokensStatusDropDownFragment_ViewBinding$2(TokensStatusDropDownFragment_ViewBinding this$0, TokensStatusDropDownFragment val$target) {
    this.val$target = val$target;
  }

  @Override
  public void doClick(View view) {
    // The cast, and the one on fetchRewardsUrlUseCase, throw ClassCastException unless the
    // fragment holds these concrete implementations.
    TokensStatusDropDownPresenterImpl presenter = (TokensStatusDropDownPresenterImpl) this.val$target.presenter;
    // Fetches the redeem URL off the main thread and hands the result back to the presenter.
    presenter.subscribeSingleWithCallbacks(RxJavaInterop.toV1Single(((FetchRewardsUrlUseCaseImpl) presenter.fetchRewardsUrlUseCase).getRewardsUrl("CONFIG_REDEEM_CP"))
        .observeOn(mainThreadScheduler()).subscribeOn(Schedulers.io()),
        url -> presenter.showRewardsUrl((String) url), error -> presenter.showGeneralError(error));
  }

  // Returns null when SafeDK has RxAndroid disabled.
  public static Scheduler mainThreadScheduler() {
    Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
    if (!DexBridge.isSDKEnabled("rx.android")) {
      return null;
    }
    // The same descriptor string keys startMeasure and stopMeasure, so the time recorded covers
    // only the mainThread() call.
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
    Scheduler scheduler = AndroidSchedulers.mainThread();
    instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
    return scheduler;
  }
}
