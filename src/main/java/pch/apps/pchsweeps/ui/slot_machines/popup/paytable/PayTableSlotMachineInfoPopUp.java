/*
 * Fills a slot machine info popup with a pay table. Callers set firstItem, middleItems and
 * lastItem before content is added. onContentAdded then passes them, together with the base
 * popup's listener, to the bound PayTableRecyclerView and posts an adapter refresh. If the table
 * rejects the items, the exception is logged through a Timber tree. The helpers that fetch the
 * tree and log only act when the Timber SDK is enabled, and they measure how long each call takes.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup.paytable;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.popup.BaseSlotMachineInfoPopup;

import timber.log.Timber;

public class PayTableSlotMachineInfoPopUp extends BaseSlotMachineInfoPopup {

    /**
     * Must be set before onContentAdded runs, and middleItems must hold exactly nine entries or
     * the table throws.
     */
    public PayTableItem firstItem;
    public ArrayList<PayTableItem> middleItems;
    public PayTableItem lastItem;

    /**
     * Assigned by the view binding class from R.id.paytable_layout.
     */
    public PayTableRecyclerView mPayTable;

    public PayTableSlotMachineInfoPopUp(@NonNull Context context) {
        super(context);
    }

    @Override
    public float getButtonTextSize() {
        // Returns a pixel size as a float.
        return getContext().getResources().getDimensionPixelSize(R.dimen.regular_text_size);
    }

    @Override
    public View getContentView() {
        // Inflated without a parent; the base popup adds it to its container.
        return getLayoutInflater().inflate(R.layout.content_slot_machine_paytable, null);
    }

    @Override
    public int getButtonTextResId() {
        return R.string.game_instruction_close;
    }

    @Override
    public int getTitleImageResId() {
        return R.drawable.white_text_info_pay_table;
    }

    @Override
    public boolean shouldShowActionButton() {
        return false;
    }

    @Override
    public boolean shouldStyleCardBackground() {
        return false;
    }

    @Override
    public void onContentAdded() {
        try {
            mPayTable.setItems(firstItem, middleItems, lastItem, listener);

            // Posted to the view's queue so the refresh runs after the current work on the UI
            // thread.
            mPayTable.post(new Runnable() {
                @Override
                public void run() {
                    mPayTable.getAdapter().notifyDataSetChanged();
                }
            });
        } catch (IllegalArgumentException e) {
            // No format arguments go with the message.
            Object[] args = new Object[0];
            logThroughSafeDk(getTimberTreeThroughSafeDk(), e, "On method setupContent", args);
        }
    }

    /**
     * Forwards the log call to the tree when the Timber SDK is enabled, measuring its duration.
     */
    public static void logThroughSafeDk(Timber.Tree tree, Throwable throwable, String message,
            Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
        // With the SDK disabled, the call logs nothing and measures no time.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log",
                "Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.e(throwable, message, args);
        stats.stopMeasure("Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    /**
     * Returns Timber's tree, or null when the Timber SDK is disabled.
     */
    public static Timber.Tree getTimberTreeThroughSafeDk() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Uses the same SDK flag as logThroughSafeDk, so a null tree here matches a skipped log
        // there.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
