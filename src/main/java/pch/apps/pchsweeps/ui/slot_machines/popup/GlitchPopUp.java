/*
 * Shows a full-screen, title-less dialog displaying a score string given at construction. onCreate
 * inflates the layout, binds glitchScore and sets its text once. The back key invokes
 * backPressListener instead of closing the dialog, and dismiss clears that callback. Through
 * LifeCycleView, onDestroy dismisses the dialog, while onResume, onPause and onStop do nothing.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pch.apps.libraries.ui.base.LifeCycleView;
import pch.apps.pchsweeps.R;

public class GlitchPopUp extends Dialog implements LifeCycleView {

    public TextView glitchScore;
    /**
     * Optional Kotlin no-argument callback. It is invoked only on a back press and may be null.
     */
    public Function0<Unit> backPressListener;
    public String score;

    public GlitchPopUp(Context context, String score) {
        super(context);
        this.score = score;
    }

    @Override
    public void dismiss() {
        // Cleared before dismissing, so a later back press invokes nothing.
        backPressListener = null;
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.glitch_pop_up_00f1);
        bindViews(this);

        // glitchScore is filled by bindViews just above. The text is applied only here, so
        // changing score after creation does not update the view.
        glitchScore.setText(score);

        setCanceledOnTouchOutside(false);
        // Fullscreen is set here in addition to the transparent, undimmed, screen-filling window
        // settings that follow.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressListener != null)
                backPressListener.invoke();
            // The back key is consumed even without a listener, so super.onKeyDown never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Binds views through SafeDK's measuring layer; returns null when the SDK is disabled.
    public static Unbinder bindViews(Dialog dialog) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Landroid/app/Dialog;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Landroid/app/Dialog;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(dialog);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Landroid/app/Dialog;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Going through this class's dismiss also clears backPressListener.
        this.dismiss();
    }

    @Override
    public void onStop() {

    }
}
