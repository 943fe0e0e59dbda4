package pch.apps.pchsweeps.mvp.domain.use_cases.slots;

import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotsTileData;

import rx.Observable;

/**
 * The slots tile data: the time left until the tournament day ends.
 */
public interface GetSlotsTileDataUseCase {
    Observable<SlotsTileData> getSlotsTileData();
}
