/*
 * Shows a full-screen dialog on a transparent background that greets the user by name, shows a
 * token amount, and reports the user's choice through optionCallback. onCreate inflates the layout
 * and binds its views through bindDialog, and ButterKnife's bind attaches the matching
 * _ViewBinding class, which fills the three view fields and wires the buttons. The back key and
 * the button handlers read optionCallback, and dismiss clears it, so a choice reaches the callback
 * only while the dialog is still showing.
 */
package pch.apps.pchsweeps.utils.ad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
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

import pch.apps.libraries.ui.base.LifeCycleView;
import pch.apps.pchsweeps.R;

public class RewardedVideoPopUp extends Dialog implements LifeCycleView {

    public TextView mHeaderWithName;
    public TextView mNoThanksBtn;
    public TextView mTokenAmountLbl;
    public String tokenAmount, userName;
    /**
     * The caller sets this after construction, and every reader casts it to
     * PreShowRewardedVideoOptionCallback, so any other implementation fails with
     * ClassCastException when used.
     */
    public OptionCallback optionCallback;

    public RewardedVideoPopUp(Context context, String tokenAmount, String userName) {
        super(context);
        this.tokenAmount = tokenAmount;
        this.userName = userName;
    }

    @Override
    public void dismiss() {
        // The callback is cleared before the real dismiss, so a back press or click that arrives
        // afterwards finds no callback; onDestroy relies on this as well.
        optionCallback = null;
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rewarded_video_popup);
        // This must come before the setText calls below, which need the three view fields that the
        // binding fills in.
        bindDialog(this);
        String header = getContext().getString(R.string.rewarded_video_popup_header_text, userName);
        mHeaderWithName.setText(header);
        mTokenAmountLbl.setText(tokenAmount);
        mNoThanksBtn.setPaintFlags(mNoThanksBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Together with onKeyDown, this leaves the buttons as the only way out, because neither an
        // outside touch nor the back key closes the dialog.
        setCanceledOnTouchOutside(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and only reports a rejection; the dialog stays open until
        // something else calls dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (optionCallback != null) {
                ((PreShowRewardedVideoOptionCallback) optionCallback).onRejected();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // Binds the views through SafeDK's measured call; returns null when the SDK is disabled.
    public static Unbinder bindDialog(Dialog dialog) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Landroid/app/Dialog;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // The same descriptor string starts and stops the measurement; if bind throws, stopMeasure
        // is not reached and the exception propagates.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Landroid/app/Dialog;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(dialog);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Landroid/app/Dialog;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    public interface OptionCallback {

    }

}
