/*
 * Runs the device-control tools from start to finish against Robolectric shadows. Each call wraps
 * a name and JSON arguments in a LiveToolCall and runs it through the foreground service's
 * executor. The test checks both the reply text and what the call left on the shadowed system:
 * started intents, dispatched gestures, clicked nodes, media transport actions or stream volume.
 * Helpers build clickable nodes, connect an accessibility service, set memory figures and register
 * media players. tearDown clears the static accessibility and notification service instances so a
 * connected service does not carry over into the next test.
 */
package app.jarvis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Path;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.gemini.LiveToolCall;

import com.brimelix.android.operator.JarvisAccessibilityService;
import com.brimelix.android.operator.JarvisNotificationService;
import com.brimelix.android.service.JarvisForegroundService;

import host.ContactsProvider;
import host.Phone;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final JarvisForegroundService service = Robolectric.buildService(JarvisForegroundService.class).create().get();

    @After
    public void tearDown() {
        JarvisAccessibilityService.instance = null;
        JarvisNotificationService.instance = null;
    }

    private String call(String name, String args) throws Exception {
        return ToolExecutorKt.executeToolCall(new LiveToolCall("1", name, new JSONObject(args)), service.toolExecutor);
    }

    /**
     * Builds a clickable, enabled node with the given text and package and attaches the children
     * through the shadow. This lets tools that search the window tree for a label find the node
     * and click it.
     */
    private static AccessibilityNodeInfo node(String text, String pkg, AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setText(text);
        node.setPackageName(pkg);
        node.setClickable(true);
        node.setEnabled(true);
        for (AccessibilityNodeInfo child : children) {
            shadowOf(node).addChild(child);
        }
        return node;
    }

    /**
     * Building the service does not call onServiceConnected, so it is called here before the
     * service is used.
     */
    private JarvisAccessibilityService connect() {
        JarvisAccessibilityService acc = Robolectric.buildService(JarvisAccessibilityService.class).create().get();
        acc.onServiceConnected();
        return acc;
    }

    /**
     * Sets the memory figures the activity manager reports, in bytes; 1L << 30 is 1 GB.
     */
    private static void memory(long avail, long total) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = avail;
        info.totalMem = total;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    @Test
    public void appsAreListedOpenedAndCleared() throws Exception {
        Phone.install("YouTube", "com.google.android.youtube");
        Phone.install("WhatsApp", "com.whatsapp");
        // The filter "tube" matches "YouTube", so matching ignores case, and the reply counts and
        // names only the apps that match.
        assertEquals("Aplikasi terpasang (1): YouTube", call("list_installed_apps", "{\"filter\":\"tube\"}"));
        assertTrue(call("list_installed_apps", "{}").contains("WhatsApp, YouTube"));
        // The app name is matched ignoring case, and the started activity is the one installed for
        // that package.
        assertEquals("Membuka YouTube.", call("open_app", "{\"app_name\":\"youtube\"}"));
        assertEquals("com.google.android.youtube.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Aplikasi 'Zoom' tidak ditemukan.", call("open_app", "{\"app_name\":\"Zoom\"}"));
        assertEquals("Membuka https://weather.com di browser.", call("open_url", "{\"url\":\"weather.com\"}"));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://weather.com", browser.getDataString());
        memory(1L << 30, 4L << 30);
        // With 1 GB available out of 4 GB the reply reports 1024 MB free. It reports 0 MB freed
        // because the shadowed memory figures stay the same before and after the clearing.
        assertEquals("Proses latar belakang 2 aplikasi dibersihkan. RAM dibebaskan: 0 MB (tersedia 1024 MB).", call("clear_background_apps", "{}"));
        // The shadow keeps the last package whose background processes were killed, here the
        // second installed app.
        assertEquals("com.google.android.youtube", shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
    }

    @Test
    public void deviceInfoAndScreenToolsWorkThroughTheAccessibilityService() throws Exception {
        Phone.install("YouTube", "com.google.android.youtube");
        Phone.install("TikTok", "com.zhiliaoapp.musically");
        JarvisAccessibilityService acc = connect();
        // No window event has arrived yet, so the foreground app is reported as unknown.
        assertTrue(call("get_device_info", "{}").endsWith("- Aplikasi di depan: tidak diketahui"));
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.google.android.youtube");
        // A window-state event from the first app's package sets the foreground app, and the later
        // report gives its label.
        acc.onAccessibilityEvent(event);
        BatteryManager battery = app.getSystemService(BatteryManager.class);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        shadowOf(battery).setIsCharging(true);
        // 1 GB available out of 4 GB gives the "3.0 GB used of 4.0 GB" line below.
        memory(1L << 30, 4L << 30);
        // Registers 16 Mi blocks in all and 4 Mi free. At the shadow's 4096-byte block size that
        // is 64 GB in all and 16 GB free, giving the "48.0 GB used of 64.0 GB" line.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16 << 20, 4 << 20, 4 << 20);
        String info = call("get_device_info", "{}");
        assertTrue(info, info.startsWith("Info HP:\n- Baterai: 76% (sedang dicas)\n- RAM: 3.0 GB terpakai dari 4.0 GB\n"
                + "- Penyimpanan: 48.0 GB terpakai dari 64.0 GB\n- Model: ") && info.endsWith("Android 15 (API 35)\n- Aplikasi di depan: YouTube"));

        assertEquals("Berhasil menggulir layar ke bawah.", call("scroll_screen", "{\"direction\":\"down\"}"));
        // Path.approximate returns fraction, x, y triples. So index 2 is the first point's y and
        // the last element is the last point's y: a swipe from 80% of the screen height up to 20%.
        Path swipe = shadowOf(acc).getGesturesDispatched().get(0).description().getStroke(0).getPath();
        float[] points = swipe.approximate(1f);
        int height = acc.getResources().getDisplayMetrics().heightPixels;
        assertEquals(height * 0.8f, points[2], 1f);
        assertEquals(height * 0.2f, points[points.length - 1], 1f);

        AccessibilityNodeInfo ok = node("OK", "com.android.settings");
        AccessibilityNodeInfo stop = node("Paksa berhenti", "com.android.settings");
        // Clicking the stop node swaps the window for a confirmation dialog with an OK node. The
        // tool must then find that node and click it as well.
        shadowOf(stop).setOnPerformActionListener((action, args) -> {
            shadowOf(acc).setRootInActiveWindow(node(null, "com.android.settings", node("Paksa berhenti?", "com.android.settings"), ok));
            return true;
        });
        shadowOf(acc).setRootInActiveWindow(node(null, "com.android.settings", node("TikTok", "com.android.settings"), stop));
        // The name "tiktok" is resolved to its package, which opens that package's details screen.
        // The tool then clicks the stop node and the OK node exactly once each.
        assertEquals("TikTok berhasil dipaksa berhenti.", call("force_stop_app", "{\"app_name\":\"tiktok\"}"));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.zhiliaoapp.musically", settings.getDataString());
        assertEquals(List.of(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(stop).getPerformedActions());
        assertEquals(List.of(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(ok).getPerformedActions());
    }

    @Test
    public void whatsAppChatsOpenByContactAndSendByNumber() throws Exception {
        // Registers the contacts provider on the contacts authority so the tool's contact queries
        // reach it.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Phone.contact("Budi Santoso", "0812-3456-789");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // "budi" matches the stored name. The number 0812-3456-789 is reduced to digits and its
        // leading 0 is replaced by 62, giving +628123456789 in the reply and 628123456789 in the
        // link.
        assertEquals("Membuka chat WhatsApp Budi Santoso (+628123456789).", call("open_whatsapp_chat", "{\"contact_name_or_number\":\"budi\"}"));
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=628123456789", chat.getDataString());
        assertEquals("Kontak 'Ani' tidak ditemukan di HP.", call("open_whatsapp_chat", "{\"contact_name_or_number\":\"Ani\"}"));

        JarvisAccessibilityService acc = connect();
        AccessibilityNodeInfo send = node(null, "com.whatsapp");
        send.setContentDescription("Kirim");
        // The chat window holds the message text and a node described as "Kirim", which is the one
        // the tool clicks to send.
        shadowOf(acc).setRootInActiveWindow(node(null, "com.whatsapp", node("Halo semua", "com.whatsapp"), send));
        // The reply repeats the number as given. The link gets the converted 62811222333 and the
        // message with its space encoded as %20.
        assertEquals("Pesan WhatsApp terkirim ke 0811-222-333: \"Halo semua\"",
                call("send_whatsapp_contact", "{\"contact_name_or_number\":\"0811-222-333\",\"message\":\"Halo semua\"}"));
        assertEquals("https://api.whatsapp.com/send?phone=62811222333&text=Halo%20semua", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(List.of(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(send).getPerformedActions());
        // After sending, the tool performs exactly one global Back action.
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(acc).getGlobalActionsPerformed());
    }

    /**
     * Registers a session controller with the session manager shadow under the given package and
     * playback state, so the media tools find it as a player.
     */
    private static MediaController player(String pkg, int state) {
        MediaController controller = new MediaSession(RuntimeEnvironment.getApplication(), pkg).getController();
        shadowOf(controller).setPackageName(pkg);
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(state, 0, 1f).build());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(MediaSessionManager.class)).addController(controller);
        return controller;
    }

    @Test
    public void musicIsReadAndControlledAndVolumeSet() throws Exception {
        Phone.install("Spotify", "com.spotify.music");
        JarvisNotificationService listener = Robolectric.buildService(JarvisNotificationService.class).create().get();
        listener.onListenerConnected();
        // A paused player from another package is registered first, yet the tools act on the one
        // that is playing.
        player("com.other.player", PlaybackState.STATE_PAUSED);
        MediaController spotify = player("com.spotify.music", PlaybackState.STATE_PLAYING);
        shadowOf(spotify).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Bohemian Rhapsody")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Queen").putString(MediaMetadata.METADATA_KEY_ALBUM, "A Night at the Opera").build());
        assertEquals("Lagu: Bohemian Rhapsody\nArtis: Queen\nAlbum: A Night at the Opera\nAplikasi: Spotify\nStatus: sedang diputar",
                call("get_now_playing_music", "{}"));
        // Toggle on a playing session sends pause, and next sends skip-to-next.
        assertEquals("Perintah toggle dikirim ke Spotify.", call("control_music", "{\"action\":\"toggle\"}"));
        assertEquals(PlaybackState.ACTION_PAUSE, shadowOf(spotify.getTransportControls()).getLastPerformedAction());
        call("control_music", "{\"action\":\"next\"}");
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, shadowOf(spotify.getTransportControls()).getLastPerformedAction());

        AudioManager audio = app.getSystemService(AudioManager.class);
        // With the stream at 7 of 15: "up" moves it to 8, and 8/15 = 53.3% is reported as 53%.
        // "set" to 40% gives 6, since 40% of 15 is exactly 6. "mute" gives 0.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        assertEquals("Volume media sekarang 53% (8/15).", call("set_volume", "{\"action\":\"up\"}"));
        assertEquals("Volume media sekarang 40% (6/15).", call("set_volume", "{\"action\":\"set\",\"percent\":40}"));
        assertEquals("Volume media sekarang 0% (0/15).", call("set_volume", "{\"action\":\"mute\"}"));
        // Mute sets the stream level itself to 0.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void toolsSayWhenTheirServiceIsOff() throws Exception {
        // With neither the accessibility nor the notification service connected, the tools return
        // the fixed "off" messages and start no activity.
        assertEquals(ToolExecutorKt.ACCESSIBILITY_OFF, call("force_stop_app", "{\"app_name\":\"TikTok\"}"));
        assertEquals(ToolExecutorKt.NOTIFICATIONS_OFF, call("control_music", "{\"action\":\"play\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
