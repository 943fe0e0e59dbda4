/*
 * Shows a pay table as a non-scrolling grid of four spans that is scaled once to fit its parent.
 * setItems puts eleven entries in order and hands them to PayTableAdapter: the lead item, the
 * first six middle items, the terminal item, then the last three middle items. The view starts
 * invisible. The first onMeasure that finds a sized view whose parent and grandparent are both
 * views scales it, centers it horizontally, applies the top margin and makes it visible.
 * PayTableItemDecorator shifts each item up or down by pixel gaps read from dimension resources,
 * chosen by adapter position.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup.paytable;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.widgets.dialogs.GenericDlgCompleteListener;
import pch.apps.pchsweeps.R;

/**
 * Pay table laid out by {@link PayTableGridLayoutManager}, a fixed, non-scrolling grid of four spans.
 */
public class PayTableRecyclerView extends RecyclerView {

    /**
     * Set by the first complete pass of onMeasure, so the scale and margins are applied once for
     * the life of this view; stays false until the view has view ancestors and a nonzero size.
     */
    public boolean scaled;

    /**
     * Pixel gaps read from dimension resources at construction; the decorator offsets items by
     * them, and onMeasure reuses topMargin as the layout top margin and cardSpacing in the fit
     * calculation.
     */
    public int topMargin = getResources().getDimensionPixelSize(R.dimen.slot_machine_paytable_top_margin_gap);
    public int rowGap = getResources().getDimensionPixelSize(R.dimen.slot_machine_paytable_row_gap);
    public int cardSpacing = getResources().getDimensionPixelSize(R.dimen.slot_machine_paytable_card_spacing);
    public int columnGap = getResources().getDimensionPixelSize(R.dimen.slot_machine_paytable_column_gap);

    /**
     * Created by the field initializer, so it already exists when the constructor installs it.
     */
    public PayTableGridLayoutManager layoutManager = new PayTableGridLayoutManager();

    public PayTableRecyclerView(Context context) {
        this(context, null);
    }

    public PayTableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayTableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutManager(layoutManager);
        setHasFixedSize(false);
        addItemDecoration(new PayTableItemDecorator());

        // Hidden until onMeasure has scaled and positioned the table, so the unscaled layout is
        // never shown.
        setVisibility(INVISIBLE);
    }

    /**
     * Places the first item ahead of the first six pay table items, the last item after them,
     * followed by the remaining pay table items.
     *
     * @param inFront   item placed first
     * @param inBetween pay table of the game, must hold 9 items
     * @param terminal  item placed after the first six pay table items
     */
    public void setItems(PayTableItem inFront,
                         List<PayTableItem> inBetween,
                         PayTableItem terminal,
                         GenericDlgCompleteListener listener) throws IllegalArgumentException {

        // Only exactly nine middle items are accepted; with the two extra items this gives adapter
        // positions 0 to 10, which the decorator offsets.
        if (inBetween.size() != 9) {
            throw new IllegalArgumentException("PaytableRecyclerView needs 11 items" +
                    " total to work properly");
        }


        // Example: middle items m0 to m8 give the order inFront, m0 to m5, terminal, m6, m7, m8,
        // so the terminal item sits at position 7.
        List<PayTableItem> result = new ArrayList<>();
        result.add(inFront);
        result.addAll(inBetween.subList(0, 6));
        result.add(terminal);
        result.addAll(inBetween.subList(6, inBetween.size()));


        // Each call replaces the adapter with a new one built over this list.
        setAdapter(new PayTableAdapter(result, listener));
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (isInEditMode()) {
            return;
        }

        // Both the parent and the grandparent must be views before the parent's size is used.
        if (getParent() == null || !(getParent() instanceof View) || getParent().getParent() == null || !(getParent().getParent() instanceof View)) {
            return;
        }

        // A zero size means no layout has happened yet, so a later measure pass tries again.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        if (scaled) {
            return;
        }

        View parent = (View) getParent();
        // Set before scaling so that later measure passes, including the one that setLayoutParams
        // triggers, return early.
        scaled = true;

        // Scale once so the table fits into 95% of the parent, leaving the card spacing out of the height.
        float scale = Math.min(((0.95f * parent.getHeight()) / (getHeight() - cardSpacing)),
                ((0.95f * parent.getWidth()) / getWidth()));
        // Example: a 1000x600 parent and an 800x700 view with cardSpacing 50 give min(570/650,
        // 950/800) = min(0.877, 1.1875) = 0.877, so the height limits the scale.
        setScaleX(scale);
        setScaleY(scale);

        // The cast requires FrameLayout layout params; any other parent params make it throw.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Uses the unscaled width; for example, a parent 1000 wide and a view 800 wide give a left
        // margin of 100.
        params.leftMargin = (parent.getWidth() - getWidth()) / 2;
        params.topMargin = (topMargin);
        setLayoutParams(params);

        setVisibility(VISIBLE);
    }

    /**
     * Shifts each item up or down depending on its position in the pay table.
     */
    private class PayTableItemDecorator extends RecyclerView.ItemDecoration {

        /**
         * Every case sets top to the negative of bottom, so an item moves vertically without
         * changing the total height it reserves.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            params.getViewLayoutPosition();

            // Cleared first so the left and right offsets stay zero.
            outRect.set(0, 0 ,0, 0);

            // Positions 0, 4 and 8 stay in place, and 6, 10 and a view with no adapter position
            // (NO_POSITION) use rowGap. Example: position 2 with topMargin 20 and columnGap 8 gets
            // bottom 12 and top -12, which shifts it 12 pixels up.
            switch (parent.getChildAdapterPosition(view)) {
                case 0:
                case 4:
                case 8:
                    outRect.bottom = 0;
                    break;
                case 1:
                    outRect.bottom = -columnGap;
                    break;
                case 2:
                    outRect.bottom = topMargin - columnGap;
                    break;
                case 3:
                    outRect.bottom = rowGap - columnGap;
                    break;
                case 5:
                case 9:
                    outRect.bottom = topMargin;
                    break;
                case 7:
                    outRect.bottom = cardSpacing;
                    break;
                default:
                    outRect.bottom = rowGap;
                    break;
            }


            switch (parent.getChildAdapterPosition(view)) {
                case 0:
                case 4:
                case 8:
                    outRect.top = 0;
                    break;
                case 1:
                    outRect.top = columnGap;
                    break;
                case 2:
                    outRect.top = columnGap - topMargin;
                    break;
                case 3:
                    outRect.top = columnGap - rowGap;
                    break;
                case 5:
                case 9:
                    outRect.top = -topMargin;
                    break;
                case 7:
                    outRect.top = -cardSpacing;
                    break;
                default:
                    outRect.top = -rowGap;
                    break;
            }
        }
    }

    /**
     * With HORIZONTAL orientation the four spans are rows stacked vertically, and the grid extends
     * sideways.
     */
    private class PayTableGridLayoutManager extends StaggeredGridLayoutManager {

        public PayTableGridLayoutManager() {
            super(4, StaggeredGridLayoutManager.HORIZONTAL);
            // Auto-measure lets the view size itself to its content, which onMeasure then reads
            // through getWidth and getHeight.
            setAutoMeasureEnabled(true);
        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
