/*
 * Runs a side effect for opened chest loot and then re-emits the same loot object, so later steps
 * still receive it. Type 0 stores the loot's entries as guest pre-banked entries through the DAO,
 * type 1 clears the daily prize service, and any other type throws NullPointerException.
 */
package unnamed

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.OpenChestFunction
import pch.apps.pchsweeps.persistence.daily_prize.PreBankDailyPrizeEntriesDAOImpl

class ChestLootHandler(
    val type: Int,
    val openChest: OpenChestFunction
) :
    Function<ChestLoot, Single<ChestLoot>> {
    override fun apply(loot: ChestLoot): Single<ChestLoot> = when (type) {
        0 -> ((openChest.useCase.preBankDailyPrizeEntriesService as PreBankDailyPrizeEntriesServiceImpl)
            .preBankDailyPrizeEntriesDAO as PreBankDailyPrizeEntriesDAOImpl)
            .setGuestPreBankEntries(loot.entries)
            .andThen(Single.just(loot))
        // clear() returns an RxJava 1 Completable, so it is converted to RxJava 2 before andThen
        // can chain the loot after it.
        1 -> RxJavaInterop.toV2Completable((openChest.useCase.dailyPrizeService as DailyPrizeServiceImpl).clear())
            .andThen(Single.just(loot))
        else -> throw NullPointerException()
    }
}
