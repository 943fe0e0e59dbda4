/*
 * Provides a full-screen, title-less dialog shell for slot machine info popups. onCreate inflates
 * a shared layout, binds its views, places a content view supplied by the subclass into the main
 * container, then fills the title image and action button from abstract hooks. Results reach a
 * single GenericDlgCompleteListener as integer codes: the back key sends 2 here, and the bound
 * button listeners send 1 and 0. dismiss clears the listener, so no code is delivered after
 * dismissal unless a listener is set again.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.libraries.ui.widgets.dialogs.GenericDlgCompleteListener;
import pch.apps.pchsweeps.R;

public abstract class BaseSlotMachineInfoPopup extends Dialog {

    public View background;

    public View cardBackground;

    public ImageView title;

    public FrameLayout mainContainer;

    public AnimatedButton actionButton;

    /**
     * Set by callers. Every reader here checks it for null first, and dismiss resets it.
     */
    public GenericDlgCompleteListener listener;

    public BaseSlotMachineInfoPopup(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // Cleared before the superclass dismiss, so any later back press or button click skips the
        // callback.
        listener = null;
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_slot_machine_info_popup_00dc);
        // Fills the shared layout's fields. It must run before mainContainer, title and
        // actionButton are used below, or they are still null.
        bindViews(this);

        View content = getContentView();
        if (content != null) {
            content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mainContainer.addView(content);
            // Bound a second time now that the content is inside the window, so lookups also reach
            // views in the added content before onContentAdded runs.
            bindViews(this);
            onContentAdded();
        }

        title.setImageResource(getTitleImageResId());
        actionButton.setText(getButtonTextResId());
        actionButton.setVisibility(shouldShowActionButton() ? View.VISIBLE : View.GONE);
        // The value from getButtonTextSize is applied as raw pixels, not sp.
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getButtonTextSize());

        // Window setup: outside taps don't cancel the dialog, the window background is transparent
        // with no dimming, and the window fills the screen in both directions.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (shouldStyleCardBackground()) {
            background.setBackgroundResource(R.color.daily_prize_bar_wrapper_view_0173);
            cardBackground.setBackgroundResource(R.drawable.base_slot_machine_info_popup_02d8);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null)
                listener.onComplete(2);
            // Returning true without calling super consumes the back key, whether or not a
            // listener is set.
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
        // Only ButterKnife.bind sits between startMeasure and stopMeasure, so the measurement
        // under the butterknife key covers that call alone.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Landroid/app/Dialog;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(dialog);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Landroid/app/Dialog;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * Hooks called from onCreate. getContentView may return null to skip the content step, and
     * onContentAdded runs only after a non-null view has been attached and bound again.
     */
    public abstract void onContentAdded();
    public abstract boolean shouldStyleCardBackground();
    public abstract int getTitleImageResId();
    public abstract int getButtonTextResId();
    public abstract float getButtonTextSize();
    public abstract boolean shouldShowActionButton();
    public abstract View getContentView();
}
