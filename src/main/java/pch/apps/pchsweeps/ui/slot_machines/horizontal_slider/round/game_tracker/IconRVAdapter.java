/*
 * A RecyclerView adapter that shows one rounded, remotely loaded image per round and marks the
 * rounds before the first uncompleted one with a check. Each image request and log call goes
 * through a static wrapper that logs and times the Picasso or Timber call and returns early, with
 * null where a value is expected, when that library is disabled. The owning view rebuilds this
 * adapter on setup and moves the completion boundary through updateFirstUncompletedRound, which
 * rebinds only the tiles whose state flips.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.List;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.RoundedCornersTransformation;

import timber.log.Timber;

public class IconRVAdapter extends RecyclerView.Adapter {

    /**
     * Image URLs by position; the list is kept by reference, so changes the owner makes to it show
     * up here after a notify.
     */
    public List<String> icons;
    /**
     * Positions below this value count as completed.
     */
    public int firstUncompletedRound;
    public RoundedCornersTransformation cornerTransformation;
    /**
     * Target image height in pixels, fixed at construction from the width and the icon count.
     */
    public int tileSize;
    public int checkColor;

    public IconRVAdapter(List<String> icons, int firstUncompletedRound, int checkColor, float cornerRadius, float width) {
        this.icons = icons;
        this.firstUncompletedRound = firstUncompletedRound;
        this.checkColor = checkColor;
        cornerTransformation = new RoundedCornersTransformation(cornerRadius);
        // An empty list divides by 1 instead of 0: e.g. 600 px over 6 icons gives 100, and over no
        // icons gives 600.
        tileSize = Math.round(width / (icons.size() == 0 ? 1 : icons.size()));
    }

    public void updateFirstUncompletedRound(final int firstUncompletedRound) {

        // Only the tiles between the old and the new boundary change completion state; e.g. moving
        // from 2 to 5 rebinds positions 2, 3 and 4 through notifyItemRangeChanged(2, 3).
        final int smallerValue = this.firstUncompletedRound < firstUncompletedRound? this.firstUncompletedRound: firstUncompletedRound;
        final int greaterValue = this.firstUncompletedRound > firstUncompletedRound? this.firstUncompletedRound: firstUncompletedRound;

        if(smallerValue != greaterValue) {
            timberLog(timberTree(), "First uncompleted round has changed: \nFirst affected tile: %s\tAmount of tems affected:%s",
                    new Object[]{smallerValue, greaterValue-smallerValue});
            notifyItemRangeChanged(smallerValue, greaterValue-smallerValue);
        }
        // Stored after the notify call; rebinding happens on a later layout pass and reads this
        // new value.
        this.firstUncompletedRound = firstUncompletedRound;
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IconViewHolder iconViewHolder = (IconViewHolder) holder;
        String url = icons.get(position);

        // The URL is kept as the view's tag, so a recycled holder that already shows this image is
        // not loaded again, while a new URL starts a fresh request.
        if(!url.equals(iconViewHolder.ivTile.getTag())) {
            RequestCreator request = picassoLoad(picassoWith(iconViewHolder.ivTile.getContext()), url);
            request = requestPlaceholder(request, R.drawable.img_placeholder);
            // A width of 0 lets Picasso keep the image's aspect ratio while scaling it to the tile
            // height.
            request = requestResize(request, 0, tileSize);
            request = requestTransform(request, cornerTransformation);
            requestInto(request, iconViewHolder.ivTile);
            iconViewHolder.ivTile.setTag(url);
        }

        // E.g. with firstUncompletedRound 3, positions 0 to 2 are completed and show the check,
        // and position 3 onward do not.
        boolean isCompleted = firstUncompletedRound > position;

        if (isCompleted) {
            iconViewHolder.setTileColor(checkColor);
        } else {
            // Clears any color filter left on a reused holder by an earlier completed tile.
            iconViewHolder.ivTile.setColorFilter(null);
        }

        iconViewHolder.checkContainer.setVisibility(isCompleted ? View.VISIBLE : View.INVISIBLE);
        iconViewHolder.checkCircle.setVisibility(isCompleted ? View.VISIBLE : View.INVISIBLE);
        // The overlay is hidden in every state.
        iconViewHolder.overlay.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false);
        return new IconViewHolder(view);
    }

    // SafeDK-guarded library calls; each does nothing and returns null when the SDK is disabled
    public static RequestCreator picassoLoad(Picasso picasso, String url) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        // When Picasso is disabled the whole chain stays null, and every wrapper returns before
        // touching its argument, so onBindViewHolder loads nothing without failing.
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator request = picasso.load(url);
        stats.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        return request;
    }

    public static Picasso picassoWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        // Picasso.with returns the library's shared instance for the context.
        Picasso picasso = Picasso.with(context);
        stats.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return picasso;
    }

    public static void requestInto(RequestCreator request, ImageView target) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        request.into(target);
        stats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
    }

    public static RequestCreator requestPlaceholder(RequestCreator request, int placeholderResId) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator result = request.placeholder(placeholderResId);
        stats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;");
        return result;
    }

    public static RequestCreator requestResize(RequestCreator request, int targetWidth, int targetHeight) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->resize(II)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->resize(II)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator result = request.resize(targetWidth, targetHeight);
        stats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->resize(II)Lcom/squareup/picasso/RequestCreator;");
        return result;
    }

    public static RequestCreator requestTransform(RequestCreator request, Transformation transformation) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->transform(Lcom/squareup/picasso/Transformation;)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->transform(Lcom/squareup/picasso/Transformation;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator result = request.transform(transformation);
        stats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->transform(Lcom/squareup/picasso/Transformation;)Lcom/squareup/picasso/RequestCreator;");
        return result;
    }

    public static void timberLog(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // Debug-level log; args fill the %s slots of the message.
        tree.d(message, args);
        stats.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    public static Timber.Tree timberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree returns the tree that forwards each call to every planted tree.
        Timber.Tree tree = Timber.asTree();
        stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
