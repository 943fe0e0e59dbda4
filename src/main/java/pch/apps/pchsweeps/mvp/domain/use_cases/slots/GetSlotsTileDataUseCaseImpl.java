/*
 * Computes the milliseconds left until a day boundary from the injected clock and wraps that
 * single value in a one-item stream.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.slots;

import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotsTileData;
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotsTileDataImpl;
import pch.apps.pchsweeps.utils.MyTrueTime;
import pch.apps.pchsweeps.utils.MyTrueTimeImpl;
import pch.apps.pchsweeps.utils.cons.TimeCons;

import rx.Observable;

public class GetSlotsTileDataUseCaseImpl implements GetSlotsTileDataUseCase {

    public MyTrueTime trueTime;

    public GetSlotsTileDataUseCaseImpl(MyTrueTime trueTime) {
        this.trueTime = trueTime;
    }

    @Override
    public Observable<SlotsTileData> getSlotsTileData() {
        TimeCons.INSTANCE.getOpenMaxHour();
        // trueTime must be a MyTrueTimeImpl or this cast throws ClassCastException; the value is
        // fixed when this method runs, not when the stream is subscribed.
        long millisRemaining = ((MyTrueTimeImpl) trueTime).getMillisUntilMidnight(24);
        SlotsTileData data = new SlotsTileDataImpl(millisRemaining);
        return Observable.just(data);
    }

}
