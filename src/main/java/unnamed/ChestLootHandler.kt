package unnamed

import com.robinhood.ticker.TickerUtils

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.`OpenTreasureChestUseCaseImpl$open$2`
import pch.apps.pchsweeps.persistence.daily_prize.PreBankDailyPrizeEntriesDAOImpl

class ChestLootHandler<T, R>(
    val type: Int,
    val openChest: `OpenTreasureChestUseCaseImpl$open$2`
) :
    Function<ChestLoot, Single<ChestLoot>> {
    /**
     * Each branch performs a side effect and then emits the same loot it received, so downstream
     * still gets it.
     */
    override fun apply(loot: ChestLoot): Single<ChestLoot> = when (type) {
        // Type 0 stores the loot's entries as guest pre-bank entries.
        0 -> ((openChest.`this$0`.preBankDailyPrizeEntriesService as PreBankDailyPrizeEntriesServiceImpl)
            .dao as PreBankDailyPrizeEntriesDAOImpl)
            .setGuestPreBankEntries(loot.entries)
            .a(Single.just(loot))
        // Type 1 clears the daily prize state before passing the loot on.
        1 -> TickerUtils.a((openChest.`this$0`.dailyPrizeService as DailyPrizeServiceImpl).clear())
            .a(Single.just(loot))
        else -> throw NullPointerException()
    }
}
