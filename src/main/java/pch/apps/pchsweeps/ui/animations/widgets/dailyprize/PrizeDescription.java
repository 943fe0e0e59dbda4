/*
 * Vertical LinearLayout that shows a prize title above a description text, both auto-sized. The
 * constructor inflates the layout into this view and then binds the two TextViews. It also sets
 * left, vertically centred gravity, full-width wrap-content params and equal padding on all sides,
 * and reads the spacing dimension. The PrizeDescription$1 listener later reads spacing, margin,
 * availableHeight and the two bound views to choose the description's bottom margin.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.content.Context;
import androidx.core.widget.TextViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import pch.apps.pchsweeps.R;

public class PrizeDescription extends LinearLayout {

    public TextView prizeTitle;
    public TextView prizeDescription;

    public int spacing;
    public int margin;
    /**
     * Read by the layout listener, which subtracts twice the margin from it to get the height free
     * for the two texts.
     */
    public int availableHeight;

    public PrizeDescription(Context context) {
        super(context, null, 0);
        // Inflating with this as the parent attaches the children directly, so the binding below
        // can find them in this view.
        inflate(getContext(), R.layout.prize_description_0147, this);
        bindViews(this, this);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);

        int padding = getResources().getDimensionPixelSize(R.dimen.prize_description_041e);
        setPadding(padding, padding, padding, padding);
        setOrientation(LinearLayout.VERTICAL);

        // The layout listener adds spacing to the two text heights when it computes the height
        // needed.
        spacing = getResources().getDimensionPixelSize(R.dimen.prize_description_0095);

        // Type 1 is uniform auto-sizing, so each text scales to fit its bounds; both calls use the
        // views bound above.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(prizeDescription, 1);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(prizeTitle, 1);
    }

    // ButterKnife binding measured by SafeDK; binds nothing when the SDK is disabled.
    public static Unbinder bindViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // ButterKnife.bind fills target's annotated fields from source; the constructor does not
        // keep the returned Unbinder.
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
