/*
 * Handles a debounced click on the reward modal's redeem button by asking the fragment's presenter
 * to fetch a rewards URL and report the result back to it. The click path casts the presenter and
 * its use case to their concrete types. It turns the use case's RxJava 2 single into an RxJava 1
 * single through the interop bridge, runs the work on the io scheduler and delivers on the
 * scheduler that androidScheduler returns. The constructor keeps only the fragment and ignores the
 * binding argument.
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
import pch.apps.pchsweeps.mvp.presenter.drop_down.rewards.RewardsDropDownPresenterImpl;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RewardsDropDownFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public final RewardsDropDownFragment fragment;

  public RewardsDropDownFragment_ViewBinding$2(RewardsDropDownFragment_ViewBinding rewardsDropDownFragment_ViewBinding,RewardsDropDownFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View arg0) {
    // The cast requires the fragment's presenter to be a RewardsDropDownPresenterImpl at click
    // time; any other type throws ClassCastException before any fetch starts.
    final RewardsDropDownPresenterImpl presenter = ((RewardsDropDownPresenterImpl) fragment.presenter);
    // The rewards URL is fetched under the key "CONFIG_REDEEM_CP". The presenter receives the
    // chain through subscribeSingleWithCallbacks. A result is cast to String for onUrlReceived, and any error goes to
    // showError.
    presenter.subscribeSingleWithCallbacks(RxJavaInterop.toV1Single(((FetchRewardsUrlUseCaseImpl) presenter.fetchUrlUseCase).getRewardsUrl("CONFIG_REDEEM_CP"))
            .observeOn(androidScheduler())
            .subscribeOn(Schedulers.io()),
            url -> presenter.onUrlReceived((String) url), error -> presenter.showError(error));
  }

    // Returns null instead of the scheduler when the SDK is disabled.
    public static Scheduler androidScheduler() {
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        if (!DexBridge.isSDKEnabled("rx.android")) return null;
        StartTimeStats instance = StartTimeStats.getInstance();
        // When the SDK is enabled, the main-thread scheduler lookup is timed between startMeasure
        // and stopMeasure under the "rx.android" key.
        instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        Scheduler a = AndroidSchedulers.mainThread();
        instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        return a;
    }
}
