/*
 * Runs a screen-sharing session through the Phone host with a stored key. With consent, the
 * foreground service captures the screen and frames reach the fake Gemini side as JPEG; without
 * it, no service starts.
 */
package app.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.BitmapFactory;

import app.jarvis.AssistState;
import app.jarvis.JarvisUiState;
import app.jarvis.SessionStore;

import com.brimelix.android.JarvisApp;
import com.brimelix.android.service.JarvisForegroundService;

import host.Phone;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "Live + Layar": the model sees the screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenVisionTest {
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        SessionStore.uiState.setValue(new JarvisUiState(AssistState.IDLE, "Siap digunakan", false, false, false, false, false, null, List.of()));
        phone = new Phone("key-1");
        JarvisApp.instance.apiKeyStore.saveApiKey("key-1");
        phone.open();
    }

    @After
    public void tearDown() throws Exception {
        phone.shutdown();
    }

    private static JarvisUiState ui() {
        return (JarvisUiState) SessionStore.uiState.getValue();
    }

    @Test
    public void consentStartsASessionThatSendsTheScreen() {
        phone.tap("Live + Layar");
        Intent start = phone.started.get(0);
        // The consent result reaches the service in the start intent, and 0, the default read
        // here, would mean it is missing.
        assertNotEquals(0, start.getIntExtra("extra_projection_result_code", 0));
        phone.await("screen vision", () -> phone.screen().contains("(JARVIS melihat layar)"));
        JarvisForegroundService service = phone.service(JarvisForegroundService.class);
        assertNotNull(service.virtualDisplay);
        int height = service.imageReader.getHeight();
        phone.await("a video frame", () -> !phone.gemini.videoFrames.isEmpty());
        BitmapFactory.Options jpeg = new BitmapFactory.Options();
        // Only the bounds are decoded, which is enough to compare the frame height with the image
        // reader's height without building the bitmap.
        jpeg.inJustDecodeBounds = true;
        byte[] frame = phone.gemini.videoFrames.get(0);
        BitmapFactory.decodeByteArray(frame, 0, frame.length, jpeg);
        assertEquals(height, jpeg.outHeight);
        // JPEG data begins with the byte 0xFF of its start-of-image marker.
        assertEquals((byte) 0xFF, frame[0]);
        SessionStore.serviceActionHandler.invoke();
        phone.await("the stop", () -> phone.service(JarvisForegroundService.class) == null);
        assertFalse(ui().isScreenVisionActive);
        // The service reference taken before the stop is read again to see that its frame task was
        // cleared.
        assertNull(service.frameTask);
    }

    @Test
    public void refusalStartsNothing() {
        phone.screenConsent = false;
        phone.tap("Live + Layar");
        // A refused consent starts no service and explains itself in a toast.
        assertTrue(phone.started.isEmpty());
        assertEquals("Izin rekam layar ditolak, Live + Layar tidak dimulai.", ShadowToast.getTextOfLatestToast());
    }
}
