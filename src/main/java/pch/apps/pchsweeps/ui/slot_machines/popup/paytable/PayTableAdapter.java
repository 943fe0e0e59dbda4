/*
 * Shows slot-machine pay-table entries in a RecyclerView, one row per PayTableItem. Each item's
 * type picks both the view type reported by getItemViewType and, from that number, the row layout
 * inflated in onCreateViewHolder. onBindViewHolder fills the icon and three text rows from the
 * item's first three lines, bolds and enlarges the second part of the first row for CASH items,
 * sets the wild icon for WILD items and makes the next button of CASH rows report completion code
 * 1 to the listener.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup.paytable;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.List;

import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.libraries.ui.widgets.dialogs.GenericDlgCompleteListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableBaseItem.ItemType;

public class PayTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PayTableItem> items;
    /**
     * May be null; clicks on the next button then do nothing.
     */
    public GenericDlgCompleteListener listener;

    static class PayTableViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public AnimatedButton nextButton;
        public TextView value1;
        public TextView value2;
        public TextView value3;
        public ImageView wildIcon;

        public PayTableViewHolder(View itemView) {
            super(itemView);
            // The returned Unbinder is discarded, so the fields stay bound for the holder's
            // lifetime; if ButterKnife is reported disabled nothing is bound and the fields stay
            // null.
            bindMeasured(this, itemView);
        }

        // Binds only while SafeDK keeps ButterKnife enabled, timing the call.
        public static Unbinder bindMeasured(Object target, View source) {
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
            // Returning null here skips binding entirely.
            if (!DexBridge.isSDKEnabled("butterknife")) {
                return null;
            }
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
            Unbinder unbinder = ButterKnife.bind(target, source);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
            return unbinder;
        }
    }

    public PayTableAdapter(List<PayTableItem> items, GenericDlgCompleteListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Yields 0, 1 or 2 from ItemType, which onCreateViewHolder maps back to a layout.
        return this.items.get(position).type.viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        final PayTableItem item = this.items.get(position);
        // The cast holds because onCreateViewHolder creates only PayTableViewHolder instances.
        PayTableViewHolder holder2 = (PayTableViewHolder) holder;
        holder2.icon.setImageBitmap(item.icon);
        // Each item needs at least three lines: indexes 0, 1 and 2 are read with no size check.
        PayTableItemLine itemLine = item.lines.get(0);
        String text = context.getResources().getString(R.string.slots_pay_table_item, new Object[]{itemLine.label, itemLine.value});
        if (item.type == ItemType.CASH) {
            CharSequence amountFirstLine = new SpannableString(text);
            // valueText feeds the second part, formatted through its own string resource.
            String amountSecondLine = context.getString(R.string.slots_pay_table_item_2nd, new Object[]{item.valueText});
            StyleSpan chargeSpan = new StyleSpan(Typeface.BOLD);
            // Joined as first line, a space, then second line, so the second part starts right
            // after the first line and the space.
            SpannableStringBuilder builder = SpannableStringBuilder.valueOf(TextUtils.concat(new CharSequence[]{amountFirstLine, " ", amountSecondLine}));
            // The second line starts after the first one and the separating space.
            builder.setSpan(new RelativeSizeSpan(1.1f), amountFirstLine.length(), amountSecondLine.length() + amountFirstLine.length() + 1, 0);
            // Example: a 9-character first line and a 6-character second line give 16 characters,
            // so both spans cover 9 to 16. SPAN_INCLUSIVE_INCLUSIVE means text inserted at either
            // edge is bolded too.
            builder.setSpan(chargeSpan, amountFirstLine.length(), amountSecondLine.length() + amountFirstLine.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder2.value1.setText(builder);
        } else {
            // Other item types get the plain formatted string with no spans.
            holder2.value1.setText(text);
        }
        itemLine = item.lines.get(1);
        holder2.value2.setText(context.getResources().getString(R.string.slots_pay_table_item, new Object[]{itemLine.label, itemLine.value}));
        itemLine = item.lines.get(2);
        holder2.value3.setText(context.getResources().getString(R.string.slots_pay_table_item, new Object[]{itemLine.label, itemLine.value}));
        // The bitmap is set only for WILD items that name a wild image and whose layout has the
        // wild view.
        if (item.type == ItemType.WILD && item.wildImageName != null && holder2.wildIcon != null) {
            holder2.wildIcon.setImageBitmap(item.wildIcon);
        }
        // Only CASH items get a listener on the next button.
        if (item.type == ItemType.CASH) {
            holder2.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so replacing it later changes who
                    // is notified.
                    if (PayTableAdapter.this.listener != null) {
                        PayTableAdapter.this.listener.onComplete(1);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // WILD and CASH get their own layouts; any other view type, NORMAL included, gets the
        // generic item layout.
        View view = viewType == ItemType.WILD.viewType ? inflater.inflate(R.layout.slots_games_pay_table_wild_item, parent, false) : viewType == ItemType.CASH.viewType ? inflater.inflate(R.layout.slots_games_pay_table_cash_item, parent, false) : inflater.inflate(R.layout.slots_game_pay_table_item, parent, false);
        return new PayTableViewHolder(view);
    }
}
