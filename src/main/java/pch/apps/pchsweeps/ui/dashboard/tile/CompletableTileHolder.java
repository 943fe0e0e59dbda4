/*
 * Holds a dashboard tile's background image and completion check, which view binding fills in when
 * the holder is created, and forwards tile clicks to a listener.
 */
package pch.apps.pchsweeps.ui.dashboard.tile;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class CompletableTileHolder extends RecyclerView.ViewHolder {

    public ImageView background;
    public View completeCheck;

    public CompletableTileHolder(View view) {
        super(view);
        // Binding runs inside the constructor, so when it is enabled the fields are set once super
        // returns; ButterKnife picks the _ViewBinding class matching the runtime class, so a
        // SlotsTileHolder gets its timer bound here too.
        bindViews(this, view);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // The whole row view receives the click, not a single child view.
        itemView.setOnClickListener(clickListener);
    }

    // SafeDK-instrumented ButterKnife binding; skipped when the SDK is disabled.
    public static Unbinder bindViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
