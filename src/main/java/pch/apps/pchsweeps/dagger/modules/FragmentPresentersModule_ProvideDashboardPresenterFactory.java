/*
 * Builds the DashboardPresenter from twenty-two providers: shared services for app data, session,
 * VIP, daily prize and logging, the action-path helper, and carousel, queue, tracking, daily-prize
 * and treasure-chest use cases. get() resolves every provider in the order the fields are declared
 * and passes the values by position to FragmentPresentersModule.provideDashboardPresenter. The
 * constructor only stores references, so creating this factory resolves nothing. Each presenter
 * request resolves all twenty-two dependencies again.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.log.LogService;
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselEventsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselSetUpUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ContentPathCompletedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselTransitionAnimationUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.RefreshCloudVariablesUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.CheckShowCoachingLayerUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelOpenedUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.TrackDailyPrizeDoublerShownUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.GetEntryTypeCPNameUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.PopQueueHeadUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.hub_load.HubLoadEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.slots.GetSlotsTileDataUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackTileClickUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase;
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenter;
import pch.apps.pchsweeps.utils.ActionPathHelper;

public final class FragmentPresentersModule_ProvideDashboardPresenterFactory
    implements Factory {
  public final FragmentPresentersModule module;

  public final Provider<ActionPathHelper> actionPathHelperProvider;

  /**
   * VipService here is the type that DomainModule_ProvideVipServiceFactory builds. Whether the
   * dashboard receives that same instance depends on how the binding is scoped, not on this class.
   */
  public final Provider<AppDataService> appDataServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<VipService> vipServiceProvider;

  public final Provider<DailyPrizeService> dailyPrizeServiceProvider;

  public final Provider<LogService> logServiceProvider;

  /**
   * From here on the providers are use cases rather than services. get() passes them in this same
   * order, after the six values from actionPathHelperProvider through logServiceProvider.
   */
  public final Provider<TrackTileClickUseCase> trackTileClickUseCaseProvider;

  public final Provider<GetEntryTypeCPNameUseCase> getEntryTypeCpNameUseCaseProvider;

  public final Provider<PopQueueHeadUseCase> popQueueHeadUseCaseProvider;

  public final Provider<CarouselSetUpUseCase> carouselSetUpUseCaseProvider;

  public final Provider<ContentPathCompletedUseCase> contentPathCompletedUseCaseProvider;

  public final Provider<GetCarouselTransitionAnimationUseCase>
      getCarouselTransitionAnimationUseCaseProvider;

  public final Provider<CarouselEventsUseCase> carouselEventsUseCaseProvider;

  public final Provider<HubLoadEventUseCase> hubLoadEventUseCaseProvider;

  public final Provider<GetSlotsTileDataUseCase> getSlotsTileDataUseCaseProvider;

  public final Provider<RefreshCloudVariablesUseCase> refreshCloudVariablesUseCaseProvider;

  public final Provider<TestingModeCheckUseCase> testingModeCheckUseCaseProvider;

  public final Provider<CheckShowCoachingLayerUseCase> checkShowCoachingLayerUseCaseProvider;

  public final Provider<ShowTreasureChestUseCase> showTreasureChestUseCaseProvider;

  public final Provider<DailyPrizeSwivelOpenedUseCase> dailyPrizeSwivelOpenedUseCaseProvider;

  public final Provider<ExclusiveSweepEventsUseCase> exclusiveSweepEventsUseCaseProvider;

  public final Provider<TrackDailyPrizeDoublerShownUseCase>
      trackDailyPrizeDoublerShownUseCaseProvider;

  /**
   * Takes the module followed by twenty-two providers, 23 arguments in all. Every provider has a
   * distinct type argument, so passing two of them in swapped positions fails to compile instead
   * of silently miswiring the presenter.
   */
  public FragmentPresentersModule_ProvideDashboardPresenterFactory(
      FragmentPresentersModule module,
      Provider<ActionPathHelper> actionPathHelperProvider,
      Provider<AppDataService> appDataServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<VipService> vipServiceProvider,
      Provider<DailyPrizeService> dailyPrizeServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<TrackTileClickUseCase> trackTileClickUseCaseProvider,
      Provider<GetEntryTypeCPNameUseCase> getEntryTypeCpNameUseCaseProvider,
      Provider<PopQueueHeadUseCase> popQueueHeadUseCaseProvider,
      Provider<CarouselSetUpUseCase> carouselSetUpUseCaseProvider,
      Provider<ContentPathCompletedUseCase> contentPathCompletedUseCaseProvider,
      Provider<GetCarouselTransitionAnimationUseCase> getCarouselTransitionAnimationUseCaseProvider,
      Provider<CarouselEventsUseCase> carouselEventsUseCaseProvider,
      Provider<HubLoadEventUseCase> hubLoadEventUseCaseProvider,
      Provider<GetSlotsTileDataUseCase> getSlotsTileDataUseCaseProvider,
      Provider<RefreshCloudVariablesUseCase> refreshCloudVariablesUseCaseProvider,
      Provider<TestingModeCheckUseCase> testingModeCheckUseCaseProvider,
      Provider<CheckShowCoachingLayerUseCase> checkShowCoachingLayerUseCaseProvider,
      Provider<ShowTreasureChestUseCase> showTreasureChestUseCaseProvider,
      Provider<DailyPrizeSwivelOpenedUseCase> dailyPrizeSwivelOpenedUseCaseProvider,
      Provider<ExclusiveSweepEventsUseCase> exclusiveSweepEventsUseCaseProvider,
      Provider<TrackDailyPrizeDoublerShownUseCase> trackDailyPrizeDoublerShownUseCaseProvider) {
    // Each assignment is a plain store with no null check, so a missing provider shows up only as
    // a NullPointerException at its matching .get() inside get().
    this.module = module;
    this.actionPathHelperProvider = actionPathHelperProvider;
    this.appDataServiceProvider = appDataServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.vipServiceProvider = vipServiceProvider;
    this.dailyPrizeServiceProvider = dailyPrizeServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.trackTileClickUseCaseProvider = trackTileClickUseCaseProvider;
    this.getEntryTypeCpNameUseCaseProvider = getEntryTypeCpNameUseCaseProvider;
    this.popQueueHeadUseCaseProvider = popQueueHeadUseCaseProvider;
    this.carouselSetUpUseCaseProvider = carouselSetUpUseCaseProvider;
    this.contentPathCompletedUseCaseProvider = contentPathCompletedUseCaseProvider;
    this.getCarouselTransitionAnimationUseCaseProvider = getCarouselTransitionAnimationUseCaseProvider;
    this.carouselEventsUseCaseProvider = carouselEventsUseCaseProvider;
    this.hubLoadEventUseCaseProvider = hubLoadEventUseCaseProvider;
    this.getSlotsTileDataUseCaseProvider = getSlotsTileDataUseCaseProvider;
    this.refreshCloudVariablesUseCaseProvider = refreshCloudVariablesUseCaseProvider;
    this.testingModeCheckUseCaseProvider = testingModeCheckUseCaseProvider;
    this.checkShowCoachingLayerUseCaseProvider = checkShowCoachingLayerUseCaseProvider;
    this.showTreasureChestUseCaseProvider = showTreasureChestUseCaseProvider;
    this.dailyPrizeSwivelOpenedUseCaseProvider = dailyPrizeSwivelOpenedUseCaseProvider;
    this.exclusiveSweepEventsUseCaseProvider = exclusiveSweepEventsUseCaseProvider;
    this.trackDailyPrizeDoublerShownUseCaseProvider = trackDailyPrizeDoublerShownUseCaseProvider;
  }

  /**
   * All resolution happens before the module method is entered. For example, if the 15th provider,
   * getSlotsTileDataUseCaseProvider, throws, the first 14 values have already been obtained and
   * provideDashboardPresenter is never called.
   */
  @Override
  public Object get() {
    // Values are passed by position. Adding a dependency means adding a field, a constructor
    // parameter and a .get() at the position where the module method declares the new parameter.
    DashboardPresenter presenter =
        module.provideDashboardPresenter(
            actionPathHelperProvider.get(),
            appDataServiceProvider.get(),
            sessionServiceProvider.get(),
            vipServiceProvider.get(),
            dailyPrizeServiceProvider.get(),
            logServiceProvider.get(),
            trackTileClickUseCaseProvider.get(),
            getEntryTypeCpNameUseCaseProvider.get(),
            popQueueHeadUseCaseProvider.get(),
            carouselSetUpUseCaseProvider.get(),
            contentPathCompletedUseCaseProvider.get(),
            getCarouselTransitionAnimationUseCaseProvider.get(),
            carouselEventsUseCaseProvider.get(),
            hubLoadEventUseCaseProvider.get(),
            getSlotsTileDataUseCaseProvider.get(),
            refreshCloudVariablesUseCaseProvider.get(),
            testingModeCheckUseCaseProvider.get(),
            checkShowCoachingLayerUseCaseProvider.get(),
            showTreasureChestUseCaseProvider.get(),
            dailyPrizeSwivelOpenedUseCaseProvider.get(),
            exclusiveSweepEventsUseCaseProvider.get(),
            trackDailyPrizeDoublerShownUseCaseProvider.get());
    // Fails if the module returned null.
    TickerUtils.requireNonNullWithMessage(presenter, "Cannot return null from a non-@Nullable @Provides method");
    // The raw Factory interface fixes no type, so the presenter leaves as Object and callers must
    // cast it to use it as a DashboardPresenter.
    return presenter;
  }
}
