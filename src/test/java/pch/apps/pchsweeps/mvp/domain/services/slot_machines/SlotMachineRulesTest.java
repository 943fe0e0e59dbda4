/*
 * Pure JVM tests of two slot-machine rules. The first is how PayTableResponseMapper orders, types
 * and names pay table rows parsed from JSON with Gson. The second is how
 * WinAnimationLimitsComparator orders win animations, and which dialog style index each one maps
 * to.
 */
package pch.apps.pchsweeps.mvp.domain.services.slot_machines;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.WinAnimationLimitsComparator;
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AnimationType;
import pch.apps.pchsweeps.mvp.model.slot_machines.paytable.PayTable;
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableBaseItem;

/** The rules the pay table pop-up and the win celebrations rest on. */
public class SlotMachineRulesTest {

    /**
     * One pay table item whose single sprite sits at positionX x in a 128-pixel sheet and pays pay
     * for matchCount matches. x / 128 gives the image number, so 256 gives 2.png.
     */
    private static String item(int x, int matchCount, int pay) {
        return "{\"spriteSheet\":{\"spriteWidth\":128,\"spriteHeight\":128},\"spriteSheetSymbols\":[{\"positionX\":" + x
                + ",\"positionY\":0}],\"payTables\":[{\"matchCount\":" + matchCount + ",\"pay\":" + pay + "}]}";
    }

    @Test
    public void payTableRowsFollowSymbolOrderWithWildFirstAndCashLast() {
        // Items are given out of order, at positions 256, 0 and 128, so the rows can only come out
        // ordered if the mapper sorts them by sprite position.
        PayTable payTable = new Gson().fromJson("{\"errorCode\":0,\"data\":[" + item(256, 3, 50) + "," + item(0, 5, 500)
                + "," + item(128, 4, 100) + "]}", PayTable.class);

        List<PayTableBaseItem> rows = PayTableResponseMapper.INSTANCE.call(payTable);

        assertEquals(3, rows.size());
        // Position 0 becomes the WILD row with 0.png, and position 128 becomes the CASH row with
        // 1.png.
        assertEquals(PayTableBaseItem.ItemType.WILD, rows.get(0).type);
        assertEquals("0.png", rows.get(0).imageName);
        assertEquals(PayTableBaseItem.ItemType.CASH, rows.get(1).type);
        assertEquals("1.png", rows.get(1).imageName);
        assertEquals(PayTableBaseItem.ItemType.NORMAL, rows.get(2).type);
        assertEquals("2.png", rows.get(2).wildImageName);
        // The item at 256 keeps its pay of 50 as its first line value, showing that its pay moved
        // with it when it was sorted.
        assertEquals("50", rows.get(2).lines.get(0).value);
    }

    @Test
    public void winAnimationsSortByThresholdAndMapToTheirDialogStyle() {
        // Listed out of threshold order, so the result depends on the comparator alone.
        List<AnimationType> animations = new ArrayList<>(Arrays.asList(
                new AnimationType(AnimationType.AnimationTypes.EPIC, 5000),
                new AnimationType(AnimationType.AnimationTypes.GREAT, 100),
                new AnimationType(AnimationType.AnimationTypes.BIG, 2000),
                new AnimationType(AnimationType.AnimationTypes.AWESOME, 500)));

        // Ascending by threshold: GREAT 100, AWESOME 500, BIG 2000, EPIC 5000.
        animations.sort(WinAnimationLimitsComparator.INSTANCE);

        assertEquals(AnimationType.AnimationTypes.GREAT, animations.get(0).getAnimationType());
        assertEquals(AnimationType.AnimationTypes.EPIC, animations.get(3).getAnimationType());
        // SlotsWinAnimationDialog styles: GREAT 0, EPIC 1, AWESOME 2, BIG 3
        assertEquals(1, animations.get(3).index());
        // index() follows the style order, not the sorted position: AWESOME sits at position 1 but
        // maps to 2.
        assertEquals(2, animations.get(1).index());
    }
}
