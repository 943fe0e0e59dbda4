/*
 * A layout that inflates a gate container and a golden ring into itself, binds them to its fields
 * and makes both fully opaque. Both constructors run the same setup, and GateContainer's setAlpha
 * passes the opacity on to its two gates.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize.reveal_animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import pch.apps.pchsweeps.R;

public class FakeCurtain extends ConstraintLayout {

    public GateContainer mGateContainer;
    public ImageView mGoldenRing;

    public FakeCurtain(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public FakeCurtain(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.fake_curtain_0055, this);
        // Binding must come before the alpha calls below, since binding is what fills mGoldenRing
        // and mGateContainer.
        bindViews(this, this);

        mGoldenRing.setAlpha(1f);
        mGateContainer.setAlpha(1f);
    }

    // Routes the ButterKnife call through SafeDK, which measures it or skips it when disabled.
    public static Unbinder bindViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Returns null without binding, which leaves the target's fields as they were.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // ButterKnife finds the generated binding for target's class, here
        // FakeCurtain_ViewBinding, and that binding fills the fields.
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

}
