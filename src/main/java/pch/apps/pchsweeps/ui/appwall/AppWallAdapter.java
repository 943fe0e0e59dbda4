/*
 * Displays app-wall offers in a RecyclerView, one card per offer. The constructor gives each
 * position a background colour by cycling through the supplied colour array. onBindViewHolder
 * fills a card from the offer's icon URL, name, payout and id. It loads the icon through Picasso
 * and logs the name through Timber, each via a static wrapper that logs the call, checks whether
 * that SDK is enabled and times it. Each view holder owns a global-layout listener that fits the
 * instructions text into the lines the title leaves free. The adapter adds this listener on attach
 * and removes it on detach, and the card's button reports the offer id to the click listener.
 */
package pch.apps.pchsweeps.ui.appwall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.AppWallOffer;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.AppWallOfferImpl;

import timber.log.Timber;

public class AppWallAdapter extends RecyclerView.Adapter {
    // PUBLIC VARIABLES
    public List<AppWallOffer> offers;
    /**
     * Called with the offer id whenever a card's button is clicked; it must be non-null for clicks
     * to work.
     */
    public AppWallAdapter.OnOfferClickListener listener;
    /**
     * Maps each position to its card colour; it is filled once in the constructor and not updated
     * if offers changes later.
     */
    public SparseArrayCompat<Integer> colorMap;
    public int[] colors;

    // PUBLIC CONSTRUCTOR(S)
    public AppWallAdapter(List<AppWallOffer> offers, AppWallAdapter.OnOfferClickListener listener, int[] colors) {
        this.listener = listener;
        this.colors = colors;
        this.offers = offers;

        // Associate app card colors to offers
        colorMap = new SparseArrayCompat<>(10);
        // Starting at -1 makes the first increment produce index 0. With 3 colours and 5 offers,
        // positions 0..4 get colours 0, 1, 2, 0, 1.
        int colorIndex = -1;
        // offers must be non-null here because size() is called directly. colors must be non-empty
        // whenever there is at least one offer, or colors[0] is out of bounds.
        for (int i = 0; i < this.offers.size(); i++) {
            colorIndex++;
            if (colorIndex >= this.colors.length) {
                colorIndex = 0;
            }
            colorMap.put(i, this.colors[colorIndex]);
        }
    }

    // PUBLIC METHODS
    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return offers != null ? offers.size() : 0;
    }

    /**
     * The background comes from colorMap, so each bound position must have been mapped in the
     * constructor. The click handler captures this offer, so a recycled button reports the offer
     * it was last bound to.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppWallViewHolder holder = (AppWallViewHolder)viewHolder;
        // Offer fields are read through a cast to AppWallOfferImpl, so every element in offers
        // must be that class.
        AppWallOffer offer = offers.get(position);

        // App Image
        Picasso picasso = safedkPicassoWith(holder.itemView.getContext());
        // Picasso loads the icon from iconUrl into appImage asynchronously; the image appears once
        // the request completes.
        safedkRequestCreatorInto(safedkPicassoLoad(picasso, ((AppWallOfferImpl)offer).iconUrl), holder.appImage);

        // App Title
        String appTitle = ((AppWallOfferImpl)offer).name;
        // Changing the title text can change its line count, which the holder's layout listener
        // reacts to on the next layout pass.
        holder.appTitle.setText(appTitle);
        // The name is passed as a format argument, filling the %s in the message.
        safedkTreeLog(safedkGetTimberTree(), "AppWallAdapter - App Name: %s", new Object[]{appTitle});

        // App payout
        holder.appInstructions.setText(((AppWallOfferImpl)offer).payout);

        // App Background Color
        holder.appContainer.setBackgroundColor(colorMap.get(position, null));

        // App Button
        holder.appButton.setOnClickListener(v -> listener.onOfferClick(((AppWallOfferImpl)offer).id));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app_wall, parent, false);
        return new AppWallViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        AppWallViewHolder viewHolder = (AppWallViewHolder)holder;
        // Removing before adding keeps exactly one registration. The constructor already added the
        // listener, and a holder can be attached many times as it is recycled.
        viewHolder.appTitle.getViewTreeObserver().removeOnGlobalLayoutListener(viewHolder.layoutListener);
        viewHolder.appTitle.getViewTreeObserver().addOnGlobalLayoutListener(viewHolder.layoutListener);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        AppWallViewHolder viewHolder = (AppWallViewHolder)holder;
        // Rows that leave the window stop receiving layout callbacks until they are attached
        // again.
        viewHolder.appTitle.getViewTreeObserver().removeOnGlobalLayoutListener(viewHolder.layoutListener);
    }

    // Library calls routed through SafeDK: logged, timed, and skipped when the SDK is disabled
    public static RequestCreator safedkPicassoLoad(Picasso picasso, String path) {
        // Returns null instead of a RequestCreator when the Picasso SDK is reported disabled.
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso", "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator creator = picasso.load(path);
        stats.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        return creator;
    }

    /**
     * Returns null instead of the Picasso instance when that SDK is reported disabled; otherwise
     * Picasso.with supplies the instance for the context.
     */
    public static Picasso safedkPicassoWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso", "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        Picasso picasso = Picasso.with(context);
        stats.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return picasso;
    }

    /**
     * Starts the image request into target; when disabled, it returns without loading anything.
     */
    public static void safedkRequestCreatorInto(RequestCreator creator, ImageView target) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso", "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        creator.into(target);
        stats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
    }

    /**
     * Logs the formatted message at debug level through tree.d, or does nothing when Timber is
     * reported disabled.
     */
    public static void safedkTreeLog(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        stats.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    public static Timber.Tree safedkGetTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree returns a tree that forwards each log call to every planted tree.
        Timber.Tree tree = Timber.asTree();
        stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }

    // DELEGATE OBJECTS
    public interface OnOfferClickListener {
        /**
         * Receives the offer's id field from the clicked card.
         */
        void onOfferClick(String oEid);
    }

    /**
     * Owns a layout listener that ties the instructions' line limit to the title's height.
     */
    public static class AppWallViewHolder extends RecyclerView.ViewHolder {
        // BIND VIEWS
        public Button appButton;
        public TextView appTitle;
        public TextView appInstructions;
        public ImageView appImage;
        public RelativeLayout appContainer;

        // VARIABLES
        public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        /**
         * Binding must run before the listener is created, because the listener reads appTitle and
         * appInstructions.
         */
        public AppWallViewHolder(View itemView){
            super(itemView);
            // ButterKnife fills the five view fields through the generated binding class; when
            // disabled, this returns null and the fields are left unset.
            safedkButterKnifeBind(this, itemView);

            // The card allows 3 text lines in total. A 1-line title leaves 2 lines for the
            // instructions, a 2-line title leaves 1 line in single-line mode, and a 3-line title
            // leaves 0.
            layoutListener = () -> {
                int maxLines = 3 - appTitle.getLineCount();
                // Changing these properties triggers another layout pass, so they are only set
                // when the value differs; otherwise each pass would re-apply them.
                if (appInstructions.getMaxLines() != maxLines) {
                    appInstructions.setSingleLine(maxLines == 1);
                    appInstructions.setMaxLines(maxLines);
                    appInstructions.setEllipsize(TextUtils.TruncateAt.END);
                    // Forces a redraw so the new line limit and ellipsis show without waiting for
                    // another change.
                    appInstructions.invalidate();
                }
            };

            // Observe listener
            appTitle.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        /**
         * Returns null without binding when the ButterKnife SDK is reported disabled; otherwise
         * returns ButterKnife's Unbinder, which the constructor discards.
         */
        public static Unbinder safedkButterKnifeBind(Object target, View source) {
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
            if (!DexBridge.isSDKEnabled("butterknife")) {
                return null;
            }
            StartTimeStats stats = StartTimeStats.getInstance();
            stats.startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
            Unbinder unbinder = ButterKnife.bind(target, source);
            stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
            return unbinder;
        }
    }

}
