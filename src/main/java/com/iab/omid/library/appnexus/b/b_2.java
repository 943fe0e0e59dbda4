/*
 * Watches screen on, screen off and unlock broadcasts to keep a single screen-off flag in e. It
 * pushes the resulting on state to every session in the a_2 registry's b list and to one optional
 * listener f. a(Context) must set the context before b() registers the receiver, and c()
 * unregisters and resets the flags and listener. While d is false, state changes are stored but
 * not pushed.
 */
package com.iab.omid.library.appnexus.b;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class b_2 {
    @SuppressLint("StaticFieldLeak")
    public static b_2 a;
    public Context b;
    public a_2 f;
    public BroadcastReceiver c;
    /**
     * True between b() and c(); the static a(b_2, boolean) notifies only while this is set.
     */
    public boolean d;
    /**
     * Screen-off flag; d() and e() report its inverse as the screen-on state.
     */
    public boolean e;

    public void b() {
        // Screen off sets the flag and user present clears it. Screen on clears it only if the
        // keyguard is not in restricted input mode, so a locked screen still counts as off until
        // it is unlocked.
        c = new BroadcastReceiver() {

            {
                Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/appnexus/b/b$1;-><init>(Lcom/iab/omid/library/appnexus/b/b;)V");
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/appnexus/b/b$1;-><init>(Lcom/iab/omid/library/appnexus/b/b;)V");
                DexBridge.startMeasureIfSDKEnabled("com.iab.omid.library|Lcom/iab/omid/library/appnexus/b/b$1;-><init>(Lcom/iab/omid/library/appnexus/b/b;)V");
                startTimeStats.stopMeasure("Lcom/iab/omid/library/appnexus/b/b$1;-><init>(Lcom/iab/omid/library/appnexus/b/b;)V");
            }

            public String safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getAction()Ljava/lang/String;");
                // A null intent yields whatever DexBridge.generateEmptyObject returns for String,
                // which matches none of the three actions below.
                if (intent == null) {
                    return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
                }
                return intent.getAction();
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/appnexus/b/b$1;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
                // When the SDK is reported disabled, broadcasts are ignored and the flag keeps its
                // value.
                if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
                    return;
                }
                StartTimeStats startTimeStats = StartTimeStats.getInstance();
                startTimeStats.startMeasure("com.iab.omid.library",
                        "Lcom/iab/omid/library/appnexus/b/b$1;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
                safedk_b$1_onReceive_3e374f7ae5c6005e237ca2fee1b979c2(context, intent);
                startTimeStats.stopMeasure("Lcom/iab/omid/library/appnexus/b/b$1;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
            }

            public void safedk_b$1_onReceive_3e374f7ae5c6005e237ca2fee1b979c2(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                    if (Intent.ACTION_SCREEN_OFF.equals(safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(intent))) {
                        b_2.a(b_2.this, true);
                    } else if (Intent.ACTION_USER_PRESENT.equals(safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(intent))) {
                        b_2.a(b_2.this, false);
                    } else if (Intent.ACTION_SCREEN_ON.equals(safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(intent))) {
                        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                        // Without a keyguard service, the screen-on broadcast leaves the flag
                        // unchanged.
                        if (keyguardManager == null) {
                            return;
                        }
                        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
                            b_2.a(b_2.this, false);
                        }
                    }
            }

        };
        IntentFilter intentFilter = new IntentFilter();
        safedk_IntentFilter_addAction_aa6dd695748b33fe53df15cb44487985(intentFilter, Intent.ACTION_SCREEN_OFF);
        safedk_IntentFilter_addAction_aa6dd695748b33fe53df15cb44487985(intentFilter, Intent.ACTION_SCREEN_ON);
        safedk_IntentFilter_addAction_aa6dd695748b33fe53df15cb44487985(intentFilter, Intent.ACTION_USER_PRESENT);
        // b is null unless a(Context) ran first, and calling registerReceiver on it would then
        // throw a NullPointerException.
        b.registerReceiver(c, intentFilter);
        d = true;
        // Pushes the current state at once, so sessions start from a known value before any
        // broadcast arrives.
        e();
    }

    public void c() {
        // Guarded so that a repeated call, or one made before b(), skips unregistering but still
        // resets the flags and listener.
        if (b != null && c != null) {
            b.unregisterReceiver(c);
            c = null;
        }
        d = false;
        e = false;
        f = null;
    }


    public final void e() {
        // Example: after a screen-off broadcast e is true, so every session in the registry's b
        // list receives false.
        boolean screenOn = !e;
        for (com.iab.omid.library.appnexus.adsession.a_2 adSession : com.iab.omid.library.appnexus.b.a_2.a().b()) {
            adSession.getAdSessionStatePublisher().a(screenOn);
        }
    }


    public static b_2 a() {
        return a;
    }

    // The instance is only created when SafeDK reports the SDK as enabled.
    static {
        Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/appnexus/b/b;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.iab.omid.library")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.iab.omid.library", "Lcom/iab/omid/library/appnexus/b/b;-><clinit>()V");
            safedk_b_clinit_dd40e0ba315957d066ac5596d242ea54();
            startTimeStats.stopMeasure("Lcom/iab/omid/library/appnexus/b/b;-><clinit>()V");
        }
    }

    public static void safedk_IntentFilter_addAction_aa6dd695748b33fe53df15cb44487985(IntentFilter intentFilter, String action) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/IntentFilter;->addAction(Ljava/lang/String;)V");
        // A null filter is skipped instead of throwing.
        if (intentFilter == null) {
            return;
        }
        intentFilter.addAction(action);
    }

    static void safedk_b_clinit_dd40e0ba315957d066ac5596d242ea54() {
        a = new b_2();
    }


    // Stores the new screen state; while registered, sessions and the listener are told about it.
    public static void a(b_2 monitor, boolean isOff) {
        // A repeated broadcast with the same state changes nothing, so sessions and the listener
        // hear each transition only once.
        if (monitor.e != isOff) {
            monitor.e = isOff;
            if (monitor.d) {
                monitor.e();
                if (monitor.f != null) {
                    monitor.f.a(monitor.d());
                }
            }
        }
    }

    public void a(Context context) {
        // Keeps the application context rather than the passed component; a null argument throws
        // here.
        this.b = context.getApplicationContext();
    }

    public void a(a_2 listener) {
        this.f = listener;
    }

    public boolean d() {
        return !e;
    }

    public interface a_2 {
        void a(boolean screenOn);
    }
}
