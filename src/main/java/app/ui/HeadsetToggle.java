/*
 * Turns a Boolean switch change from MainActivity into an action chosen by the id given at
 * construction. Ids 0 and 1 store the requested state on the activity, mark which switch sent it,
 * and hand over to MainActivity.applyRequestedSwitch. Every other id starts or stops
 * HeadsetStandbyService directly, and asks for permissions first when RECORD_AUDIO is missing.
 */
package app.ui;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.brimelix.android.MainActivity;
import com.brimelix.android.service.HeadsetStandbyService;

public final class HeadsetToggle implements Function1 {
    public final int id;
    public final MainActivity activity;

    public HeadsetToggle(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        int i = this.id;
        // The argument must be a Boolean: any other type throws ClassCastException and null throws
        // NullPointerException, before any activity field is touched.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                mainActivity.requestedEnabled = booleanValue;
                // Ids 0 and 1 differ only in this flag (false here, true for id 1); both set
                // requestedEnabled first so applyRequestedSwitch sees the new value.
                mainActivity.requestedFromSecondSwitch = false;
                MainActivity.applyRequestedSwitch(mainActivity);
                break;
            case 1:
                mainActivity.requestedEnabled = booleanValue;
                mainActivity.requestedFromSecondSwitch = true;
                MainActivity.applyRequestedSwitch(mainActivity);
                break;
            // Any id other than 0 or 1 lands here, for example 2 or -1.
            default:
                if (booleanValue) {
                    // The service starts only when record-audio permission is granted.
                    // Otherwise the required permissions are requested, and the service is left
                    // unstarted.
                    if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        Intent action = new Intent(mainActivity, HeadsetStandbyService.class).setAction(HeadsetStandbyService.ACTION_START);
                        mainActivity.startForegroundService(action);
                        Toast.makeText(mainActivity, "Mode Siaga Headset AKTIF! Tekan tombol headset kapan saja.", Toast.LENGTH_SHORT).show();
                    } else {
                        String[] permissions = MainActivity.requiredPermissions();
                        mainActivity.permissionLauncher.launch(permissions);
                    }
                } else {
                    // Switching off has no permission check: the stop request reaches the service
                    // as ACTION_STOP through plain startService, and the toast follows.
                    mainActivity.startService(new Intent(mainActivity, HeadsetStandbyService.class).setAction(HeadsetStandbyService.ACTION_STOP));
                    Toast.makeText(mainActivity, "Mode Siaga Headset dimatikan.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return unit;
    }
}
