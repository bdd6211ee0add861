package com.brimelix.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultLauncher;

import app.jarvis.SessionStore;
import app.ui.MainContent;

import com.brimelix.android.service.JarvisForegroundService;

/**
 * The launcher screen: the themed MainContent, and the launchers it starts (the runtime
 * permissions, the Second Brain folder picker, the contacts grant). HeadsetToggle kinds 0 and 1
 * serve two switches the app cannot set itself: the accessibility service (assist key and headset
 * button) and JARVIS as the default assistant. Both open the system page for the requested state.
 */
public final class MainActivity extends Activity {
    public final ActivityResultLauncher permissionLauncher = new ActivityResultLauncher(this, 1, null, grants -> granted((int[]) grants));
    public final ActivityResultLauncher activityLauncher = new ActivityResultLauncher(this, 2,
            input -> new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), data -> folderPicked((Intent) data));
    public final ActivityResultLauncher contactsPermissionLauncher = new ActivityResultLauncher(this, 3, null, grants -> granted((int[]) grants));
    // Bumped on resume and when the folder changes, so the screens read the system switches again.
    public final H.g0_2 resumes = H.d_2.H(0);
    public boolean requestedEnabled;
    public boolean requestedFromSecondSwitch;
    public String folderName;
    private boolean screenOverlay;

    public static String[] requiredPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS}
                : new String[]{Manifest.permission.RECORD_AUDIO};
    }

    /** Opens the system page for the switch just moved; the assistant settings are not closed by the accessibility service for a minute. */
    public static void applyRequestedSwitch(MainActivity activity) {
        if (activity.requestedFromSecondSwitch) {
            SessionStore.ignoreSettingsUntil = System.currentTimeMillis() + 60_000;
        }
        Toast.makeText(activity, (activity.requestedEnabled ? "Aktifkan" : "Matikan") + " JARVIS di halaman ini, lalu kembali.", Toast.LENGTH_LONG).show();
        activity.startActivity(new Intent(activity.requestedFromSecondSwitch ? Settings.ACTION_VOICE_INPUT_SETTINGS : Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JarvisApp app = JarvisApp.instance;
        folderName = folderName(app.apiKeyStore.prefs.getString(JarvisForegroundService.PREF_FOLDER, null));
        ComponentActivityKt.setContent(this, null, new MainContent(app.apiKeyStore, this, app.noteStore, 1));
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != 0) {
            permissionLauncher.launch(requiredPermissions());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumes.h(resumes.g() + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityLauncher.dispatch(requestCode, resultCode == RESULT_OK ? data : null);
        if (requestCode == 4 && (resultCode != RESULT_OK || data == null)) {
            Toast.makeText(this, "Izin rekam layar ditolak, Live + Layar tidak dimulai.", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 4) {
            startForegroundService(new Intent(this, JarvisForegroundService.class).setAction(JarvisForegroundService.ACTION_START)
                    .putExtra("extra_show_overlay", screenOverlay).putExtra("extra_auto_greet", true)
                    .putExtra("extra_projection_result_code", resultCode).putExtra("extra_projection_data", data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionLauncher.dispatch(requestCode, grantResults);
        contactsPermissionLauncher.dispatch(requestCode, grantResults);
    }

    private void granted(int[] grants) {
        boolean all = grants.length > 0;
        for (int grant : grants) {
            all &= grant == 0;
        }
        Toast.makeText(this, all ? "Izin diberikan." : "Sebagian izin ditolak; fitur terkait tidak akan jalan.", Toast.LENGTH_SHORT).show();
    }

    /** The picked document tree is kept with a persistable grant in the folder setting the tools and the Memori tab read. */
    private void folderPicked(Intent data) {
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            return;
        }
        getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        JarvisApp.instance.apiKeyStore.prefs.edit().putString(JarvisForegroundService.PREF_FOLDER, uri.toString()).apply();
        folderName = folderName(uri.toString());
        resumes.h(resumes.g() + 1);
    }

    private static String folderName(String uri) {
        if (uri == null) {
            return null;
        }
        try {
            String name = f1.a_2.a(JarvisApp.instance, Uri.parse(uri)).b();
            if (name != null) {
                return name;
            }
        } catch (RuntimeException e) {
            // The provider is gone; fall back to the document id.
        }
        return Uri.parse(uri).getLastPathSegment();
    }

    public boolean isDefaultAssistant() {
        String assistant = Settings.Secure.getString(getContentResolver(), "assistant");
        return assistant != null && assistant.startsWith(getPackageName() + "/");
    }

    /** Voice Live: starts the session (with the orb when it may be drawn), or asks for the microphone first. */
    public void startLive(boolean showOverlay) {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != 0) {
            permissionLauncher.launch(requiredPermissions());
            return;
        }
        startForegroundService(new Intent(this, JarvisForegroundService.class).setAction(JarvisForegroundService.ACTION_START)
                .putExtra("extra_show_overlay", showOverlay).putExtra("extra_auto_greet", true));
    }

    /** "Live + Layar": asks the system for screen capture; on consent the session starts seeing the screen. */
    public void startScreenLive(boolean showOverlay) {
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != 0) {
            permissionLauncher.launch(requiredPermissions());
            return;
        }
        screenOverlay = showOverlay;
        startActivityForResult(getSystemService(MediaProjectionManager.class).createScreenCaptureIntent(), 4);
    }
}
