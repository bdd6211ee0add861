/*
 * Runs the live voice session as a foreground service. A start intent posts the ongoing
 * notification. If no session is running, it builds a GeminiLiveClient from the stored key, model,
 * voice, search switch, user name, memories and skills, wires AudioCapture and AudioStreamManager
 * into it and connects. If a session is running, it only asks for the overlay. stopSession takes
 * down the socket, audio, screen capture, SessionStore handlers and overlay; a stop intent,
 * notifySessionClosed and onDestroy all reach it. postState, updateOverlay, closeOverlay and the
 * frame loop post their view work to mainHandler, so it runs on the main thread whatever thread
 * calls them.
 */
package com.brimelix.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.gemini.AudioCapture;
import app.gemini.GeminiLiveClient;
import app.jarvis.AssistState;
import app.jarvis.ClickDispatcher;
import app.jarvis.DragTouchListener;
import app.jarvis.EditorEnterListener;
import app.jarvis.JarvisOrbView;
import app.jarvis.JarvisUiState;
import app.jarvis.OverlayBuildTask;
import app.jarvis.OverlayVisibilityTask;
import app.jarvis.RealtimeSendFunction;
import app.jarvis.ServiceActionFunction;
import app.jarvis.SessionStore;
import app.jarvis.ToolExecutor;
import app.jarvis.data.ApiKeyStore;
import app.jarvis.data.MemoryItem;
import app.jarvis.data.SkillNote;
import app.jarvis.ui.SendMessageAction;
import app.storage.NoteStore;
import app.voice.stream.AudioStreamManager;

import com.brimelix.android.JarvisApp;
import com.brimelix.android.R;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import okhttp3.WebSocket;

/**
 * Runs the live session in the foreground: ACTION_START connects to Gemini Live with the stored key,
 * model, voice, search switch, name, memories and skills, and ACTION_STOP ends it. It also owns the
 * floating overlay and the screen capture of "Live + Layar".
 */
public final class JarvisForegroundService extends Service {
    /**
     * onStartCommand matches these actions; MainActivity and JarvisAssistActivity send
     * ACTION_START with their extras.
     */
    public static final String ACTION_START = "com.brimelix.android.ACTION_START";
    public static final String ACTION_STOP = "com.brimelix.android.ACTION_STOP";
    /**
     * Keys into ApiKeyStore.prefs. MainActivity writes PREF_FOLDER when a folder is picked and
     * reads it again on create.
     */
    public static final String PREF_MODEL = "gemini_live_model";
    public static final String PREF_SEARCH = "google_search_enabled";
    public static final String PREF_FOLDER = "second_brain_folder_uri";

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel its siblings. onDestroy
     * cancels the whole scope.
     */
    public final CoroutineScope serviceScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));
    /**
     * Runs on the main looper: overlay changes, the menu removal and the one-second frame loop go
     * through it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in startSession and cleared in stopSession. startSession treats a non-null value as a
     * session already running, and startScreenCapture refuses to start without one.
     */
    public GeminiLiveClient liveSession;
    public AudioCapture audioPipeline;
    public ToolExecutor toolExecutor;
    /**
     * dispatchOrbTap asks for the opposite of this value, so it must match what is on screen.
     */
    public boolean isOverlayShown;
    public WindowManager windowManager;
    public LinearLayout overlayLayout;
    public WindowManager.LayoutParams overlayParams;
    public JarvisOrbView orbView;
    public LinearLayout statusLayout;
    public TextView statusView;
    public EditText inputField;
    public View muteChip;
    public LinearLayout menuLayout;
    /**
     * projection, virtualDisplay, imageReader and frameTask are set together in startScreenCapture
     * and released together in stopScreenCapture. A non-null projection blocks a second capture.
     */
    public MediaProjection projection;
    public VirtualDisplay virtualDisplay;
    public ImageReader imageReader;
    public Runnable frameTask;

    @Override
    public void onCreate() {
        super.onCreate();
        toolExecutor = new ToolExecutor(this);
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("jarvis_live", "JARVIS Live", NotificationManager.IMPORTANCE_LOW));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent (the service restarted without one) matches neither action.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_STOP.equals(action)) {
            // The reason sets the IDLE state and its text before the service stops itself.
            stopSession("JARVIS dihentikan");
            stopSelf();
        } else if (ACTION_START.equals(action)) {
            // The service is started through startForegroundService, so it enters the foreground
            // here, before any work. That holds even when startSession then bails out on a missing
            // key and calls stopSelf.
            startForeground(1, new Notification.Builder(this, "jarvis_live").setSmallIcon(R.drawable.jarvis_logo)
                    .setContentTitle("JARVIS Live").setContentText("Sesi suara aktif").setOngoing(true).build());
            startSession(intent, startId);
        }
        // START_NOT_STICKY: a killed session is not restarted by the system.
        return START_NOT_STICKY;
    }

    private void startSession(Intent intent, int startId) {
        // Read before the running check, so a second start that asks for the overlay still gets
        // it.
        boolean showOverlay = intent.getBooleanExtra("extra_show_overlay", false);
        // A session is already live: no reconnect. Any projection extras in this intent are not
        // used on this path.
        if (liveSession != null) {
            if (showOverlay) {
                mainHandler.post(new OverlayBuildTask(this, 1));
            }
            return;
        }
        ApiKeyStore store = JarvisApp.instance.apiKeyStore;
        NoteStore notes = JarvisApp.instance.noteStore;
        String apiKey = store.getApiKey();
        // A null or empty key sets the ERROR state and stops the service without opening a socket.
        if (apiKey == null || apiKey.isEmpty()) {
            SessionStore.updateState(AssistState.ERROR, "API key belum diatur.", null);
            stopSelf();
            return;
        }
        SharedPreferences prefs = store.prefs;
        // The model defaults to the first value of the first pair in ApiKeyStore.models, and the
        // voice defaults to "Fenrir".
        String model = prefs.getString(PREF_MODEL, (String) ((Pair) ApiKeyStore.models.get(0)).getFirst());
        String voice = prefs.getString("gemini_live_voice", "Fenrir");
        String instruction = buildInstruction(prefs.getString("user_name", null), notes.loadMemories(), notes.loadSkills());
        // MainActivity puts RESULT_OK, which is -1, here only after screen-capture consent. A
        // plain start carries no extra and reads 0, so it is not a screen session.
        boolean screen = intent.getIntExtra("extra_projection_result_code", 0) != 0;
        AudioCapture engine = new AudioCapture(this, new RealtimeSendFunction(this, 1), new RealtimeSendFunction(this, 2));
        // For screen sessions -1 is passed in place of startId. The whole intent goes along too,
        // still holding the projection extras that startScreenCapture reads.
        AudioStreamManager callbacks = new AudioStreamManager(engine, store, this,
                intent.getBooleanExtra("extra_auto_greet", false), screen ? -1 : startId, intent);
        GeminiLiveClient client = new GeminiLiveClient(apiKey, model, instruction, voice, true, callbacks);
        client.googleSearchEnabled = prefs.getBoolean(PREF_SEARCH, false);
        // Both fields are stored before client.connect(), so anything the connection triggers
        // already sees a running session.
        audioPipeline = engine;
        liveSession = client;
        // SessionStore gets the send and service-action handlers for this session; stopSession
        // sets both back to null.
        SessionStore.sendHandler = new RealtimeSendFunction(this, 3);
        SessionStore.serviceActionHandler = new ServiceActionFunction(this, 2);
        // Each session starts unmuted, matching the new AudioCapture.
        SessionStore.setMuted(false);
        SessionStore.updateState(AssistState.CONNECTING, "Menghubungkan ke Gemini Live...", null);
        if (showOverlay) {
            mainHandler.post(new OverlayBuildTask(this, 1));
        }
        // Connect comes last, after the state, handlers and overlay request are in place.
        client.connect();
    }

    /** The system instruction: who JARVIS is, the user's name, and the memories and skills read as context. */
    public static String buildInstruction(String userName, List memories, List skills) {
        // Fixed persona text, then optional sections. The name is trimmed, and a blank or
        // whitespace-only name adds nothing.
        StringBuilder sb = new StringBuilder("Kamu adalah JARVIS, asisten suara pribadi di HP Android pengguna. "
                + "Jawab singkat, jelas dan santai dalam bahasa Indonesia, dan pakai tool yang tersedia untuk mengoperasikan HP.");
        if (userName != null && !userName.trim().isEmpty()) {
            sb.append("\nNama pengguna: ").append(userName.trim()).append('.');
        }
        // Both lists must be non-null. An empty list adds no header. Each element is cast to
        // MemoryItem or SkillNote, so any other type throws ClassCastException. A memory in
        // category A with content B becomes the line "- [A] B".
        if (!memories.isEmpty()) {
            sb.append("\n\nMemori tentang pengguna:");
            for (Object item : memories) {
                sb.append("\n- [").append(((MemoryItem) item).category).append("] ").append(((MemoryItem) item).content);
            }
        }
        if (!skills.isEmpty()) {
            sb.append("\n\nSkill & catatan Second Brain:");
            for (Object item : skills) {
                sb.append("\n- ").append(((SkillNote) item).title).append(": ").append(((SkillNote) item).body);
            }
        }
        return sb.toString();
    }

    /** Ends the socket, the audio and the screen capture; a non-null reason also sets the state IDLE with it. */
    public final void stopSession(String reason) {
        // A null reason, as onDestroy passes, leaves the shown state and text as they were.
        if (reason != null) {
            SessionStore.updateState(AssistState.IDLE, reason, null);
        }
        // The field is cleared before the socket closes, so a repeated or re-entrant call finds
        // null and does not close the client twice.
        GeminiLiveClient client = liveSession;
        liveSession = null;
        if (client != null) {
            // The client is marked not set up before its socket closes.
            client.setupComplete.set(false);
            WebSocket socket = client.webSocket;
            if (socket != null) {
                // 1000 is the WebSocket normal-closure code.
                socket.close(1000, null);
            }
        }
        // The same take-then-clear pattern as for the client makes a second release impossible.
        AudioCapture engine = audioPipeline;
        audioPipeline = null;
        if (engine != null) {
            engine.release();
        }
        stopScreenCapture();
        SessionStore.sendHandler = null;
        SessionStore.serviceActionHandler = null;
        // closeOverlay only posts; the overlay goes away later on the main thread.
        closeOverlay();
    }

    public final void notifySessionClosed(String reason) {
        stopSession(reason);
    }

    /** Shows a status on the orb, in the palette of the state and the microphone's mute. */
    public final void postState(AssistState state) {
        // The mute flag is read now, on the caller's thread. With no audio engine the orb is drawn
        // unmuted.
        AudioCapture engine = audioPipeline;
        boolean muted = engine != null && engine.isMuted.get();
        mainHandler.post(() -> {
            // The orb exists only while the overlay is built, so the check runs inside the posted
            // task.
            if (orbView != null) {
                orbView.setState(state, muted);
            }
        });
    }

    public final void toggleMute() {
        AudioCapture engine = audioPipeline;
        // Without a running session there is nothing to mute.
        if (engine == null) {
            return;
        }
        boolean muted = !engine.isMuted.get();
        engine.isMuted.set(muted);
        SessionStore.setMuted(muted);
        // The status text changes only while LISTENING. In other states only the orb palette
        // follows the new mute.
        AssistState status = ((JarvisUiState) SessionStore.uiState.getValue()).status;
        if (status == AssistState.LISTENING) {
            SessionStore.updateState(status, muted ? "Mikrofon dibisukan" : "Mendengarkan...", null);
        }
        postState(status);
    }

    public final void updateOverlay(boolean visible) {
        // When hiding, the menu is removed first: tasks posted to one handler run in the order
        // they were posted.
        if (!visible) {
            mainHandler.post(this::closeMenu);
        }
        mainHandler.post(new OverlayVisibilityTask(this, visible));
    }

    public final void closeOverlay() {
        // Posted before OverlayBuildTask kind 0, so the menu window is gone before that task runs.
        mainHandler.post(this::closeMenu);
        mainHandler.post(new OverlayBuildTask(this, 0));
    }

    public final void dispatchOrbTap() {
        updateOverlay(!isOverlayShown);
    }

    /** Moves the overlay to the nearer side edge of the screen. */
    public final void settleOverlayToEdge() {
        // The overlay window is not built, so there is nothing to move.
        if (windowManager == null || overlayLayout == null || overlayParams == null) {
            return;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int width = overlayLayout.getWidth();
        // The overlay snaps by its centre. On a 1080-pixel-wide screen with a 200-pixel overlay, x
        // 300 gives centre 400, which is below 540, so x becomes 0. x 700 gives centre 800, so x
        // becomes 880.
        overlayParams.x = overlayParams.x + width / 2 < screenWidth / 2 ? 0 : screenWidth - width;
        windowManager.updateViewLayout(overlayLayout, overlayParams);
    }

    public final View createChip(String label, String background, String foreground, float density, View.OnClickListener onClick) {
        TextView chip = new TextView(this);
        chip.setText(label);
        chip.setTextColor(Color.parseColor(foreground));
        chip.setTextSize(12f);
        // Padding is 8dp horizontally and half that vertically. At density 2.75 that is 22 and 11
        // pixels.
        int pad = (int) (8 * density);
        chip.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(12 * density);
        shape.setColor(Color.parseColor(background));
        chip.setBackground(shape);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = pad;
        chip.setLayoutParams(params);
        chip.setOnClickListener(onClick);
        return chip;
    }

    /** A second, draggable overlay window with a text command field and the session's actions. */
    public final void showNativeMenuDialog() {
        // Only one menu at a time, and none before a window manager exists.
        if (menuLayout != null || windowManager == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * density);
        menu.setPadding(pad, pad, pad, pad);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(18 * density);
        // Alpha 238 of 255 makes the panel nearly opaque.
        shape.setColor(Color.argb(238, 12, 20, 36));
        menu.setBackground(shape);
        TextView title = new TextView(this);
        title.setText("JARVIS Menu");
        title.setTextColor(Color.parseColor("#22D3EE"));
        TextView status = new TextView(this);
        // A snapshot of the status detail taken when the menu opens.
        status.setText(((JarvisUiState) SessionStore.uiState.getValue()).statusDetail);
        status.setTextColor(Color.parseColor("#E2E8F0"));
        EditText input = new EditText(this);
        input.setHint("Ketik perintah ke JARVIS...");
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // One SendMessageAction serves both the keyboard send key and the Kirim chip.
        SendMessageAction send = new SendMessageAction(input, this, status, 1);
        input.setOnEditorActionListener(new EditorEnterListener(send));
        menu.addView(title);
        menu.addView(status);
        menu.addView(input);
        menu.addView(createChip("Kirim", "#22D3EE", "#042F2E", density, new ClickDispatcher(send, 0)));
        String[] labels = {"🎙 Mute", "Buka Aplikasi", "■ Stop"};
        // The label at index kind goes with ServiceActionFunction kind. Kind 2 alone gets the red
        // colours, so labels and kind numbers must stay in the same order.
        for (int kind = 0; kind < 3; kind++) {
            menu.addView(createChip(labels[kind], kind == 2 ? "#881337" : "#1E293B", kind == 2 ? "#FFE4E6" : "#E2E8F0", density,
                    new ClickDispatcher(new ServiceActionFunction(this, kind), 1)));
        }
        menu.addView(createChip("✕ Tutup", "#1E293B", "#94A3B8", density, new ClickDispatcher(this, 2)));
        // FLAG_NOT_TOUCH_MODAL passes touches outside the menu to the windows behind it. Without
        // FLAG_NOT_FOCUSABLE the window can take focus, so the text field can get the keyboard.
        // TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        // With TOP and START gravity, x and y are offsets from the top-left corner: 16dp in and
        // 120dp down.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = (int) (16 * density);
        params.y = (int) (120 * density);
        // The title is the drag handle. The Ref holders keep mutable state across the touch events
        // of one drag.
        title.setOnTouchListener(new DragTouchListener(new Ref.IntRef(), params, new Ref.IntRef(), new Ref.FloatRef(), new Ref.FloatRef(),
                new Ref.LongRef(), windowManager, menu, this));
        windowManager.addView(menu, params);
        // Set only after addView succeeds; closeMenu removes the window through this field.
        menuLayout = menu;
    }

    private void closeMenu() {
        // The field is cleared even when no removal took place, so a later showNativeMenuDialog
        // can build a menu again.
        if (menuLayout != null && windowManager != null) {
            windowManager.removeView(menuLayout);
        }
        menuLayout = null;
    }

    /** Starts "Live + Layar": mirrors the screen into an image reader and sends a frame every second. */
    public final void startScreenCapture(Intent intent) {
        Intent data = intent.getParcelableExtra("extra_projection_data");
        int resultCode = intent.getIntExtra("extra_projection_result_code", 0);
        // There is nothing to capture without consent data, without a live session, or while a
        // capture is already running.
        if (resultCode == 0 || data == null || liveSession == null || projection != null) {
            return;
        }
        projection = getSystemService(MediaProjectionManager.class).getMediaProjection(resultCode, data);
        if (projection == null) {
            return;
        }
        // On Android 14 and later, createVirtualDisplay throws unless a callback has been
        // registered first.
        projection.registerCallback(new MediaProjection.Callback() {
        }, mainHandler);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The longer side is scaled to at most 720 pixels and never enlarged. A 1080 by 2400
        // screen gets scale 0.3, so the frames are 324 by 720.
        float scale = Math.min(1f, 720f / Math.max(metrics.widthPixels, metrics.heightPixels));
        int width = Math.max(1, (int) (metrics.widthPixels * scale));
        int height = Math.max(1, (int) (metrics.heightPixels * scale));
        // Two buffers let acquireLatestImage drop an older frame and return the newest one.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        virtualDisplay = projection.createVirtualDisplay("jarvis-vision", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, mainHandler);
        SessionStore.setScreenVisionActive(true);
        RealtimeSendFunction sender = new RealtimeSendFunction(this, 0);
        // Runs on mainHandler and schedules itself again every second, whether or not a frame
        // arrived. stopScreenCapture cancels it.
        frameTask = new Runnable() {
            @Override
            public void run() {
                Image image = imageReader != null ? imageReader.acquireLatestImage() : null;
                if (image != null) {
                    Image.Plane plane = image.getPlanes()[0];
                    ByteBuffer pixels = plane.getBuffer();
                    // Rows can be padded, so the bitmap width comes from the row stride. A
                    // 720-pixel row with a stride of 2944 bytes and 4 bytes per pixel gives a
                    // bitmap 736 pixels wide.
                    Bitmap bitmap = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), image.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(pixels);
                    // Closing the image right after the copy frees the reader's buffer for the
                    // next frame.
                    image.close();
                    // Cropping to the display size drops the padding columns added above.
                    sender.invoke(encodeFrame(Bitmap.createBitmap(bitmap, 0, 0, width, height)));
                }
                mainHandler.postDelayed(this, 1000);
            }
        };
        // The first frame is sent one second after the capture starts.
        mainHandler.postDelayed(frameTask, 1000);
    }

    /** A screen frame of the capture (at most 720 pixels on its longer side) as JPEG. */
    public static byte[] encodeFrame(Bitmap frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 60 keeps each JPEG frame small for sending once a second.
        frame.compress(Bitmap.CompressFormat.JPEG, 60, out);
        return out.toByteArray();
    }

    private void stopScreenCapture() {
        // The frame loop stops first, so no queued run reaches the reader after it is closed.
        if (frameTask != null) {
            mainHandler.removeCallbacks(frameTask);
            frameTask = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
            // The screen-vision flag is cleared only when a projection had actually started.
            SessionStore.setScreenVisionActive(false);
        }
    }

    @Override
    public void onDestroy() {
        // A null reason tears everything down without changing the shown state text. Then the
        // coroutine scope is cancelled.
        stopSession(null);
        CoroutineScopeKt.cancel(serviceScope, null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null: the service can be started but not bound.
        return null;
    }
}
