/*
 * Contract for the daily prize feature: flag and feature checks, test overrides, per-user entry
 * and prize info, doubler submission and reward consumption. Most methods return RxJava 1 types
 * from the rx package. setModalPending, isAnimatedBtnEnabled, isAutoshowModalEnabled and
 * isSpecialEventModalEnabled return RxJava 2 types instead, so callers that combine the two kinds
 * need an interop conversion.
 */
package pch.apps.pchsweeps.mvp.domain.services.daily_prize;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionDailyPrizeBonusKeys;
import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrizeEntriesInfo;
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus;
import pch.apps.pchsweeps.ui.dev_tools.DailyPrizeMultipliers;
import pch.apps.pchsweeps.ui.dev_tools.DailyPrizeTestStatus;
import pch.apps.pchsweeps.utils.cons.Constants;
import rx.Completable;
import rx.Observable;

public interface DailyPrizeService {
    Completable clear();

    Observable<Boolean> isVisitFlagSet();

    Observable<Boolean> isRewardFlagSet();

    Observable<Boolean> isEntryFlagSet();

    Observable<Boolean> isDailyPrizeEnabled();

    Observable<Boolean> isDailyPrizeModalPending();

    /**
     * Returns io.reactivex.Completable, not the rx.Completable that clear() returns.
     */
    io.reactivex.Completable setModalPending(boolean isModalPending);

    io.reactivex.Observable<Boolean> isAnimatedBtnEnabled();

    io.reactivex.Observable<Boolean> isAutoshowModalEnabled();

    io.reactivex.Observable<Boolean> isSpecialEventModalEnabled();

    /**
     * This getter and the two setters below run synchronously and return no reactive type.
     */
    DailyPrizeMultipliers getMultiplierTestFlag();

    void setMultiplierTestFlag(DailyPrizeMultipliers dailyPrizeMultipliers);

    void setTestStatus(DailyPrizeTestStatus testStatus);

    Observable<DailyPrizeEntryInfo> getNewDailyPrizeEntryInfo(UserCredentials credentials);

    Observable<DailyPrizeEntryInfo> getDailyPrizeEntryInfo(UserCredentials credentials);

    Observable<DailyPrizeInfo> getDailyPrizeInfo(UserCredentials credentials, boolean forceOffline);

    Observable<DoublerStatus> getDoublerStatusObs(UserCredentials credentials, boolean forceOffline);

    Observable<DailyPrizeEntryInfo> buildEntryInfoWithoutMultipliers(UserCredentials credentials, DailyPrizeEntriesInfo dailyPrizeEntriesInfo);

    Observable<DailyPrizeEntryInfo> buildEntryInfoWithMultipliers(UserCredentials credentials, DailyPrizeEntriesInfo dpEntriesInfo);

    Observable<Boolean> updateDoublerEligibility(Boolean doublerEligible);

    /**
     * The emitted result is one of GRANTED, FAILED or EXPIRED.
     */
    Observable<DoublerSubmitResult> submitDoubler(UserCredentials credentials, boolean doublerEligible, String verifier);

    Observable<DailyPrizeEntryInfo> consumeReward(UserCredentials credentials, String mission);

    String getBonusKey(Constants.Mission mission, MissionDailyPrizeBonusKeys missionDailyPrizeBonusKeys);
}
