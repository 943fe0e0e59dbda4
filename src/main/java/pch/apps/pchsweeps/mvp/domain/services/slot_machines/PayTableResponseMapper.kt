/*
 * Turns a pay table response into display rows ordered by symbol index. Each item's symbol index
 * is its first symbol position's x divided by the first item's sprite width. A parallel sorted
 * list of the indices seen so far gives each new row its insertion point.
 */
package pch.apps.pchsweeps.mvp.domain.services.slot_machines

import pch.apps.pchsweeps.mvp.model.slot_machines.paytable.PayTable
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableBaseItem
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableItemLine
import rx.functions.Func1

internal object PayTableResponseMapper : Func1<PayTable?, List<PayTableBaseItem?>?> {
    override fun call(payTable: PayTable?): List<PayTableBaseItem?>? {
        val size: Int = payTable!!.items?.size ?: 0
        val items: MutableList<PayTableBaseItem?> = ArrayList(size)

        // The last item in input order is the cash item, and every row carries its picture name,
        // so four items give "3.png".
        val cashIndex: Int = size - 1
        val cashPic: String = "$cashIndex.png"

        val spriteWidth: Int = payTable.items?.get(0)?.spriteSheet?.spriteWidth ?: 0
        val symbolIndices = ArrayList<Int>(size)
        payTable.items?.forEachIndexed { index, it ->

            // The symbol's position in the sprite sheet gives its index
            val symbolIndex: Int = (it?.symbolPositions?.get(0)?.x ?: 0) / spriteWidth

            // WILD is tested first, so a symbol index of 0 wins even for the last item.
            val itemType: PayTableBaseItem.ItemType =
                if (symbolIndex == 0) PayTableBaseItem.ItemType.WILD else if (index == cashIndex) PayTableBaseItem.ItemType.CASH else PayTableBaseItem.ItemType.NORMAL
            val lines = ArrayList<PayTableItemLine>()
            val matches = it?.matches
            // Each match becomes one line holding its match count and pay as text.
            matches?.forEach { _match ->
                lines.add(
                    PayTableItemLine(
                        "" + _match!!.matchCount,
                        "" + _match.pay
                    )
                )
            }
            val item = PayTableBaseItem(
                itemType,
                "$symbolIndex.png",
                cashPic,
                lines,
                null
            )

            // Rows are inserted after every row with a lower or equal symbol index to follow
            // symbol order. A position past the current size appends instead.
            val position: Int = symbolIndices.count { i -> i <= symbolIndex }
            if (position < items.size) {
                items.add(position, item)
            } else {
                items.add(item)
            }
            // symbolIndices mirrors items and stays sorted. For example, indices 2, 0, 1 insert at
            // positions 0, 0 and 1, giving rows 0, 1, 2. Equal indices keep their input order.
            symbolIndices.add(position, symbolIndex)
        }
        return items
    }
}
