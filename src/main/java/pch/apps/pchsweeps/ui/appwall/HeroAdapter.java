/*
 * Shows hero images in a RecyclerView, one image card per Hero, and loads each image through
 * Picasso with the memory-cache lookup skipped. For lists of two or more heroes, the constructor
 * pads the list with a copy of the last hero at the front and a copy of the first at the back, so
 * the adapter reports two more items than it was given. Each bind runs a fixed chain: get the
 * Picasso instance, load the hero's image path, apply the no-cache policy, then load into the
 * holder's ImageView. Every step goes through a static wrapper. The wrapper logs the call and
 * times it with StartTimeStats when SafeDK reports Picasso enabled. Otherwise it returns null or
 * an empty placeholder without calling Picasso.
 */
package pch.apps.pchsweeps.ui.appwall;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.appwall.Hero;

public class HeroAdapter extends RecyclerView.Adapter {

    /**
     * Items actually shown, including the two padding copies; positions given to onBindViewHolder
     * index this list.
     */
    public List<Hero> heroes;
    /**
     * Context used to obtain the Picasso instance on every bind.
     */
    public Activity activity;

    public HeroAdapter(Activity activity, List<Hero> heroes) {
        this.activity = activity;

        //if there are 2 or more sliders, clone last and first to create endless horizontal sliding
        if (heroes.size() >= 2) {
            // For input [A, B, C] the result is [C, A, B, C, A], five items; one or zero heroes
            // keep the caller's list object as is.
            List<Hero> cloneHeroes = new ArrayList<>();
            cloneHeroes.add(heroes.get(heroes.size() - 1));
            for (int n = 0; n < heroes.size(); n++) {
                cloneHeroes.add(heroes.get(n));
            }
            cloneHeroes.add(heroes.get(0));

            this.heroes = cloneHeroes;
        } else {
            this.heroes = heroes;
        }
    }

    @Override
    public int getItemCount() {
        // The field is public and can be reassigned, so a null list is treated as empty.
        return this.heroes != null ? this.heroes.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only HeroViewHolder instances.
        HeroViewHolder viewHolder = (HeroViewHolder)holder;
        Hero hero = this.heroes.get(position);
        // Runs inside out: picassoWith, picassoLoad, memoryPolicyNoCache as an argument,
        // requestCreatorMemoryPolicy, then requestCreatorInto; NO_CACHE with an empty extra-policy
        // array makes Picasso skip its memory cache lookup for this image.
        requestCreatorInto(requestCreatorMemoryPolicy(picassoLoad(picassoWith(this.activity), hero.getHeroImage()),
                memoryPolicyNoCache(), new MemoryPolicy[0]), viewHolder.image);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new HeroViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false));
    }

    /**
     * Wraps Picasso.load(path): logs, returns null without calling Picasso when SafeDK reports it
     * disabled, otherwise brackets the call with startMeasure and stopMeasure under the same
     * descriptor string.
     */
    public static RequestCreator picassoLoad(Picasso picasso, String path) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator creator = picasso.load(path);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        return creator;
    }

    /**
     * Same pattern around Picasso.with(context); yields null when the SDK is reported disabled.
     */
    public static Picasso picassoWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        Picasso picasso = Picasso.with(context);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return picasso;
    }

    /**
     * When disabled, returns without loading, so the ImageView keeps whatever drawable it already
     * had.
     */
    public static void requestCreatorInto(RequestCreator creator, ImageView target) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        creator.into(target);
        instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
    }

    /**
     * Same pattern around RequestCreator.memoryPolicy, passing the primary policy and the
     * additional array through unchanged.
     */
    public static RequestCreator requestCreatorMemoryPolicy(RequestCreator creator,
            MemoryPolicy policy, MemoryPolicy[] additional) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->memoryPolicy(Lcom/squareup/picasso/MemoryPolicy;[Lcom/squareup/picasso/MemoryPolicy;)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->memoryPolicy(Lcom/squareup/picasso/MemoryPolicy;[Lcom/squareup/picasso/MemoryPolicy;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator result = creator.memoryPolicy(policy, additional);
        instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->memoryPolicy(Lcom/squareup/picasso/MemoryPolicy;[Lcom/squareup/picasso/MemoryPolicy;)Lcom/squareup/picasso/RequestCreator;");
        return result;
    }

    /**
     * Unlike the other wrappers, the disabled branch returns an empty placeholder from DexBridge
     * instead of null.
     */
    public static MemoryPolicy memoryPolicyNoCache() {
        Logger.d("Picasso|SafeDK: SField> Lcom/squareup/picasso/MemoryPolicy;->NO_CACHE:Lcom/squareup/picasso/MemoryPolicy;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return (MemoryPolicy) DexBridge.generateEmptyObject("Lcom/squareup/picasso/MemoryPolicy;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/MemoryPolicy;->NO_CACHE:Lcom/squareup/picasso/MemoryPolicy;");
        MemoryPolicy policy = MemoryPolicy.NO_CACHE;
        instance.stopMeasure("Lcom/squareup/picasso/MemoryPolicy;->NO_CACHE:Lcom/squareup/picasso/MemoryPolicy;");
        return policy;
    }

    /**
     * Holds the ImageView found under R.id.image in card_item; it is looked up once per created
     * holder and reused across binds.
     */
    public static class HeroViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public HeroViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
        }
    }
}
