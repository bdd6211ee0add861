/*
 * Runs one of several MainActivity actions as a no-argument callback, chosen by the id given at
 * construction. It can stop JarvisForegroundService, launch activityLauncher with null input, or
 * ask for the general or contacts permissions.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import com.brimelix.android.MainActivity;
import com.brimelix.android.service.JarvisForegroundService;

public final class ServiceActions implements Function0 {
    public final int id;
    public final MainActivity activity;

    public ServiceActions(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.id) {
            case 0:
                mainActivity.startService(new Intent(mainActivity, JarvisForegroundService.class).setAction(JarvisForegroundService.ACTION_STOP));
                break;
            case 1:
                mainActivity.activityLauncher.launch(null);
                break;
            case 2:
                String[] permissions = MainActivity.requiredPermissions();
                mainActivity.permissionLauncher.launch(permissions);
                break;
            case 3:
                // BLUETOOTH_CONNECT exists only from API 31 (S), so on API 30 the request holds
                // just READ_CONTACTS, while on 31 or later it holds both.
                mainActivity.contactsPermissionLauncher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.BLUETOOTH_CONNECT} : new String[]{Manifest.permission.READ_CONTACTS});
                break;
            // Any id other than 0 to 3 behaves exactly like id 0 and sends ACTION_STOP to
            // JarvisForegroundService.
            default:
                mainActivity.startService(new Intent(mainActivity, JarvisForegroundService.class).setAction(JarvisForegroundService.ACTION_STOP));
                break;
        }
        return unit;
    }
}
