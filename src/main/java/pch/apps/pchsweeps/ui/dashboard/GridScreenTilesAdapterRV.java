/*
 * Shows a list of PathItem entries as grid tiles, choosing a slot-machine tile or a completable
 * tile from each item's type string. getItemViewType maps the lowercased type through viewTypes,
 * and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder repeats the
 * same mapping and hands the holder to one of two binders; the constructor builds both from the
 * shared content and completion maps, base URL and action listener. Slot tiles also receive the
 * count-down configuration. Before binding, each of the first fifteen positions gives the tile
 * background a fixed view id.
 */
package pch.apps.pchsweeps.ui.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountDownConfiguration;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.app_load.Content;
import pch.apps.pchsweeps.mvp.model.app_load.PathItem;
import pch.apps.pchsweeps.ui.dashboard.binder.ActionListener;
import pch.apps.pchsweeps.ui.dashboard.binder.CompletableTileBinder;
import pch.apps.pchsweeps.ui.dashboard.binder.SlotsTileBinder;
import pch.apps.pchsweeps.ui.dashboard.tile.CompletableTileHolder;
import pch.apps.pchsweeps.ui.dashboard.tile.SlotsTileHolder;

public class GridScreenTilesAdapterRV extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so changes to the caller's list show up here; each adapter
     * position indexes it directly.
     */
    public List<PathItem> items;
    public CompletableTileBinder completableTileBinder;
    public SlotsTileBinder slotsTileBinder;
    /**
     * Used only for slot tiles, which get it through bindWithTimer.
     */
    public ClockCountDownConfiguration countDownConfiguration;

    //viewTypes
    public HashMap<String, Integer> viewTypes;

    public GridScreenTilesAdapterRV(List<PathItem> items, Map<String, Content> contentMap, Map<String, Boolean> completionMap, String baseUrl,
                                    ActionListener actionListener, ClockCountDownConfiguration countDownConfiguration) {
        this.items = items;
        this.countDownConfiguration = countDownConfiguration;
        completableTileBinder = new CompletableTileBinder(contentMap, completionMap, baseUrl, actionListener);
        slotsTileBinder = new SlotsTileBinder(contentMap,completionMap,baseUrl,actionListener);

        viewTypes = new HashMap<>();

        // Only these two keys exist, so every item maps to 1 or 3.
        viewTypes.put("normal", 1);
        viewTypes.put("slots", 3);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        // Lowercasing makes the lookup case-insensitive; for example, a type of Slots becomes
        // slots and maps to 3.
        String type = items.get(position).getType().toLowerCase();

        // Any other type, such as video, falls back to normal and gets 1.
        if (viewTypes.containsKey(type)) {
            viewType = viewTypes.get(type);
        } else {
            // Default value if not found in the map
            viewType = viewTypes.get("normal");
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only builds CompletableTileHolder or its subclass SlotsTileHolder, so
        // this cast holds for every holder this adapter creates.
        CompletableTileHolder tileHolder = (CompletableTileHolder) holder;

        if (position < items.size()) {

            // Converts to a 1-based index, so position 0 gets case 1. Positions from 15 on hit the
            // default case and keep whatever id the holder's background already has, including an
            // id set when a recycled holder was bound at an earlier position.
            int itemPosition = position + 1;

            switch (itemPosition) {
                case 1:
                    tileHolder.background.setId(R.id.gerald);
                    break;
                case 2:
                    tileHolder.background.setId(R.id.beatle);
                    break;
                case 3:
                    tileHolder.background.setId(R.id.monkeykid);
                    break;
                case 4:
                    tileHolder.background.setId(R.id.pooh);
                    break;
                case 5:
                    tileHolder.background.setId(R.id.banana);
                    break;
                case 6:
                    tileHolder.background.setId(R.id.banner);
                    break;
                case 7:
                    tileHolder.background.setId(R.id.cactus);
                    break;
                case 8:
                    tileHolder.background.setId(R.id.barge);
                    break;
                case 9:
                    tileHolder.background.setId(R.id.banjo);
                    break;
                case 10:
                    tileHolder.background.setId(R.id.casino);
                    break;
                case 11:
                    tileHolder.background.setId(R.id.pirates);
                    break;
                case 12:
                    tileHolder.background.setId(R.id.luckyshamrock);
                    break;
                case 13:
                    tileHolder.background.setId(R.id.luckylemon);
                    break;
                case 14:
                    tileHolder.background.setId(R.id.handbag);
                    break;
                case 15:
                    tileHolder.background.setId(R.id.cherub);
                    break;
                default:
                    break; // do nothing
            }
            PathItem item = items.get(position);
            String type = items.get(position).getType().toLowerCase();
            // Same mapping as getItemViewType, so the branch chosen here matches the holder type
            // created for this position.
            int viewType = 0;
            if (viewTypes.containsKey(type)) {
                viewType = viewTypes.get(type);
            } else {
                // Default value if not found in the map
                viewType = viewTypes.get("normal");
            }

            // viewTypes.get returns an Integer that is unboxed here, so the comparison is by
            // value.
            if (viewType == viewTypes.get("slots")) {
                // The cast holds because a holder for the slots view type was created as a
                // SlotsTileHolder.
                slotsTileBinder.bindWithTimer((SlotsTileHolder) tileHolder, item, countDownConfiguration);
            } else if (viewType == viewTypes.get("normal")) {
                completableTileBinder.bindTile(tileHolder, item);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        // Stays null only for a view type other than 1 or 3, which getItemViewType never returns.
        CompletableTileHolder viewHolder = null;

        if (viewType == viewTypes.get("slots")) {
            // attachToRoot is false because RecyclerView adds the item view itself; the parent is
            // still passed so the layout's params are resolved against it.
            itemView = inflater.inflate(R.layout.grid_widget_slotmachine, parent, false);
            viewHolder = new SlotsTileHolder(itemView);
        } else if (viewType == viewTypes.get("normal")) {
            itemView = inflater.inflate(R.layout.grid_widget_completable_item, parent, false);
            viewHolder = new CompletableTileHolder(itemView);
        }

        return viewHolder;
    }
}
