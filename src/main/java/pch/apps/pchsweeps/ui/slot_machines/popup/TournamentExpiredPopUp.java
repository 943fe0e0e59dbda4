/*
 * Full-screen dialog for an expired tournament whose only field is a close callback. showPopUp
 * creates it, sets closeCallback to pass the popup to the caller's onClose, and shows it; the back
 * key then only runs that callback, leaving any dismissal to onClose. dismiss clears the callback,
 * and onDestroy dismisses.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pch.apps.libraries.ui.utils.ResourceHandler;

import pch.apps.libraries.ui.base.LifeCycleView;
import pch.apps.pchsweeps.R;

public class TournamentExpiredPopUp extends Dialog implements LifeCycleView {
    /**
     * Null unless set by showPopUp or a caller; readers check for null.
     */
    public Function0 closeCallback;

    public TournamentExpiredPopUp(Context context) {
        super(context);
    }

    /**
     * Shows a new pop-up whose close (button or back) hands it to onClose.
     */
    public static TournamentExpiredPopUp showPopUp(Context context, ResourceHandler resourceHandler,
                                                   final Function1<TournamentExpiredPopUp, Unit> onClose) {
        final TournamentExpiredPopUp popUp = new TournamentExpiredPopUp(context);
        // Set before show so the callback is in place from the first back press; it hands popUp
        // itself to onClose so the caller knows which popup closed.
        popUp.closeCallback = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return onClose.invoke(popUp);
            }
        };
        popUp.show();
        return popUp;
    }

    @Override
    public void dismiss() {
        // Cleared first so a back press after dismissal finds no callback and does nothing.
        closeCallback = null;
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tournament_expired_pop_up_0106);
        trackedBind(this);
        // Outside touches do not close it; with the back key consumed too, closing goes through
        // the callback or an explicit dismiss.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeCallback != null) {
                closeCallback.invoke();
            }
            // The back key is consumed whether or not a callback is set, so Dialog's default
            // cancel on back never runs.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // Binds the views, or returns null when SafeDK has ButterKnife disabled.
    public static Unbinder trackedBind(Dialog dialog) {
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
}
