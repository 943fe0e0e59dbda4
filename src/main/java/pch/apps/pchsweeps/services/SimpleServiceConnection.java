/*
 * Lets subclasses implement only onServiceConnected by giving onServiceDisconnected an empty body.
 */
package pch.apps.pchsweeps.services;

import android.content.ComponentName;
import android.content.ServiceConnection;

public abstract class SimpleServiceConnection implements ServiceConnection {

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
