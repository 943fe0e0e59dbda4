/*
 * Restarts the app from a background IntentService. onHandleIntent stops TimerService, kills the
 * first running process named by the app_package string, waits two seconds, then opens that
 * package's launcher activity through restartApp. Last, it stops itself and kills its own process.
 */
package pch.apps.pchsweeps.services;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.services.timer.TimerService;

public class AppRestartService extends IntentService {

    public AppRestartService() {
        super("AppRestartService");
    }

    /**
     * The launch intent is used directly, so the package named by app must have a launcher
     * activity.
     */
    public void restartApp (Context c,String app){
        PackageManager pm = c.getPackageManager();
        Intent mStartActivity = pm.getLaunchIntentForPackage(app);
        mStartActivity.addCategory(Intent.CATEGORY_LAUNCHER);
        c.startActivity(mStartActivity);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        stopService(new Intent(this, TimerService.class));
        for (int i = 0; i < runningAppProcesses.size(); i++) {
            // Only the first process whose name equals the package string is killed; the loop
            // breaks after it.
            if(runningAppProcesses.get(i).processName.equals(getString(R.string.app_package))){
                Process.killProcess(runningAppProcesses.get(i).pid);
                break;
            }
        }
        try {
            // This pause blocks the service's worker thread before the relaunch.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        restartApp(this,getString(R.string.app_package));
        stopSelf();
        // This runs after the relaunch request, so the new activity is already requested when this
        // process ends.
        Process.killProcess(Process.myPid());
    }
}
