/*
 * Accessibility service that drives the screen for the assistant and toggles its voice session
 * from hardware keys and certain system screens. A static instance is published on connect and
 * cleared on destroy, so other code can call performSystemAction, tapElement and the node helpers
 * on the live service. tapElement looks for a target by visible text, then by content description,
 * then uses raw coordinates, falling back from node clicks to gestures dispatched through tapAt.
 * onKeyEvent and onAccessibilityEvent both lead to toggleJarvis, which starts or stops the
 * foreground service according to the shared session state.
 */
package com.brimelix.android.operator;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brimelix.android.JarvisApp;
import com.brimelix.android.service.JarvisForegroundService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.jarvis.JarvisUiState;
import app.jarvis.SessionStore;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class JarvisAccessibilityService extends AccessibilityService {

    /**
     * Set in onServiceConnected and cleared in onDestroy only if it still points at this object;
     * volatile so callers on other threads see either the current service or null.
     */
    public static volatile JarvisAccessibilityService instance;
    /**
     * Release time in ms of the last short headset tap; reset to zero after a toggle so the next
     * tap cannot complete a double tap.
     */
    public long lastTapTime;

    /**
     * Time of the first headset-hook ACTION_DOWN of a press, used to measure the press length on
     * ACTION_UP.
     */
    public long keyDownTime;

    public JarvisAccessibilityService() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Maps a case-insensitive name to a global action; an unknown name returns an error string
     * without acting, otherwise the string reports whether performGlobalAction succeeded.
     */
    public final String performSystemAction(String action) {
        int globalAction;
        switch (action.toLowerCase(Locale.ROOT)) {
            case "back":
                globalAction = GLOBAL_ACTION_BACK;
                break;
            case "home":
                globalAction = GLOBAL_ACTION_HOME;
                break;
            case "recents":
                globalAction = GLOBAL_ACTION_RECENTS;
                break;
            case "notifications":
                globalAction = GLOBAL_ACTION_NOTIFICATIONS;
                break;
            default:
                return "Aksi sistem tidak dikenali: " + action;
        }

        boolean success = performGlobalAction(globalAction);
        return success 
            ? "Berhasil menekan tombol " + action + "." 
            : "Gagal menekan tombol " + action + ".";
    }

    // ─── Gesture Tap Primitives ──────────────────────────────────────────────────
    public final boolean tapAt(float x, float y) {
        // A path with only moveTo forms a single-point stroke, which with start 0 and an 80 ms
        // duration acts as a tap at (x, y).
        android.graphics.Path gestureTapPath = new android.graphics.Path();
        gestureTapPath.moveTo(x, y);
        GestureDescription description = new GestureDescription.Builder()
            .addStroke(new GestureDescription.StrokeDescription(gestureTapPath, 0, 80))
            .build();
        // Returns whether the gesture was accepted for dispatch, not whether it completed, since
        // no callback is registered.
        return dispatchGesture(description, null, null);
    }

    /**
     * Tries stages in order: a text match (with a WhatsApp coordinate shift), then a clickable
     * ancestor of that match, then a gesture on its center, then the same for a
     * content-description match, then the raw x/y. A stage only runs if every earlier one returned
     * nothing.
     */
    public final String tapElement(String text, Integer x, Integer y) {
        if (text != null && !StringsKt.isBlank(text)) {
            AccessibilityNodeInfo root = getRootInActiveWindow();
            if (root != null) {
                // Apps where a tap on a matched row is moved to the right of the avatar area.
                List<String> chatPackages = CollectionsKt.listOf(new String[]{"com.whatsapp", "com.whatsapp.w4b"});
                CharSequence packageName = root.getPackageName();
                boolean isWhatsApp = CollectionsKt.contains(chatPackages, packageName != null ? packageName.toString() : null);

                // The platform matches case-insensitively by containment, so a short text can
                // match several nodes.
                List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByText(text);

                List<AccessibilityNodeInfo> filteredNodes = new ArrayList<>();
                for (AccessibilityNodeInfo node : nodes) {
                    // Drops WhatsApp avatar and status nodes so a contact-name match does not open
                    // the profile photo.
                    if (!isProfilePhotoNode(node)) {
                        filteredNodes.add(node);
                    }
                }

                // Preference order: the first match whose own text is not blank, then
                // the first clickable match, then CollectionsKt.firstOrNull of the filtered list.
                AccessibilityNodeInfo target = null;
                for (AccessibilityNodeInfo node : filteredNodes) {
                    CharSequence nodeText = node.getText();
                    if (nodeText != null && !StringsKt.isBlank(nodeText)) {
                        target = node;
                        break;
                    }
                }

                if (target == null) {
                    for (AccessibilityNodeInfo node : filteredNodes) {
                        if (node.isClickable()) {
                            target = node;
                            break;
                        }
                    }
                }
                if (target == null) {
                    target = (AccessibilityNodeInfo) CollectionsKt.firstOrNull(filteredNodes);
                }

                if (target != null) {
                    if (isWhatsApp) {
                        Rect bounds = new Rect();
                        target.getBoundsInScreen(bounds);
                        int targetX = bounds.centerX();
                        // Minimum x at 42% of the screen width; e.g. on a 1080-px display
                        // chatSafeX is 453, so a match centered at x=200 is tapped at (453,
                        // centerY).
                        int chatSafeX = (int)(getResources().getDisplayMetrics().widthPixels * 0.42f);
                        
                        if (targetX < chatSafeX) {
                            targetX = chatSafeX;
                        }

                        // If the gesture is not dispatched, control falls through to the regular
                        // click path below.
                        if (tapAt(targetX, bounds.centerY())) {
                            return "Berhasil mengetuk ruang chat '" + text + "' (menghindari foto profil/story).";
                        }
                    }

                    AccessibilityNodeInfo clickTarget = target;
                    boolean clicked = false;
                    // Walks up to the nearest clickable ancestor, since labels are often
                    // non-clickable children of a clickable row; stops at the first clickable node
                    // even if its click returns false.
                    while (clickTarget != null) {
                        if (clickTarget.isClickable()) {
                            clicked = clickTarget.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                            break;
                        }
                        clickTarget = clickTarget.getParent();
                    }

                    if (clicked) return "Berhasil mengetuk elemen '" + text + "'.";

                    // Gesture fallback for when no ancestor is clickable or the click action
                    // returned false.
                    Rect bounds = new Rect();
                    target.getBoundsInScreen(bounds);
                    if (tapAt(bounds.centerX(), bounds.centerY())) {
                        return "Berhasil mengetuk koordinat elemen '" + text + "' di (" + bounds.centerX() + ", " + bounds.centerY() + ").";
                    }
                }

                // Reached when there is no text match or every attempt on it failed; searches
                // content descriptions depth-first, skipping avatar nodes.
                AccessibilityNodeInfo descNode = findByContentDescription(root, text);
                if (descNode != null) {
                    AccessibilityNodeInfo clickTarget = descNode;
                    boolean clicked = false;
                    while (clickTarget != null) {
                        if (clickTarget.isClickable()) {
                            clicked = clickTarget.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                            break;
                        }
                        clickTarget = clickTarget.getParent();
                    }
                    if (clicked) return "Berhasil mengetuk elemen berlabel '" + text + "'.";

                    Rect bounds = new Rect();
                    descNode.getBoundsInScreen(bounds);
                    if (tapAt(bounds.centerX(), bounds.centerY())) {
                        return "Berhasil mengetuk '" + text + "' di (" + bounds.centerX() + ", " + bounds.centerY() + ").";
                    }
                }
            }
        }

        // Coordinates are used only when both are non-null and non-negative, and only after the
        // node lookups failed or the text was blank.
        if (x != null && y != null && x >= 0 && y >= 0) {
            boolean gestureSuccess = tapAt(x, y);
            return gestureSuccess 
                ? "Berhasil mengetuk layar pada koordinat (" + x + ", " + y + ")." 
                : "Gagal melakukan ketukan pada koordinat (" + x + ", " + y + ").";
        }

        return "Elemen '" + (text != null ? text : "") + "' tidak ditemukan di layar.";
    }

    /**
     * Depth-first pre-order search that returns the first editable node, or null; root must not be
     * null.
     */
    public static AccessibilityNodeInfo findEditableNode(AccessibilityNodeInfo root) {
        if (root.isEditable()) return root;
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AccessibilityNodeInfo child = root.getChild(i);
            if (child == null) continue;
            AccessibilityNodeInfo res = findEditableNode(child);
            if (res != null) return res;
        }
        return null;
    }

    /**
     * Nodes of other packages return false. Matching is a lowercase substring check on the view id
     * and content description, so any description containing "status" also counts.
     */
    public static boolean isProfilePhotoNode(AccessibilityNodeInfo node) {
        CharSequence pkgCS = node.getPackageName();
        String pkg = pkgCS != null ? pkgCS.toString() : null;
        if (pkg == null) pkg = "";

        boolean isWhatsApp = pkg.equals("com.whatsapp") || pkg.equals("com.whatsapp.w4b");
        if (!isWhatsApp) return false;

        String viewId = node.getViewIdResourceName();
        String viewIdLower = viewId != null ? viewId.toLowerCase(Locale.ROOT) : null;
        if (viewIdLower == null) viewIdLower = "";

        CharSequence cdCS = node.getContentDescription();
        String cdStr = cdCS != null ? cdCS.toString() : null;
        String cdLower = cdStr != null ? cdStr.toLowerCase(Locale.ROOT) : null;
        if (cdLower == null) cdLower = "";

        return StringsKt.contains(viewIdLower, "contact_photo", false) ||
               StringsKt.contains(viewIdLower, "avatar", false) ||
               StringsKt.contains(viewIdLower, "profile_photo", false) ||
               StringsKt.contains(viewIdLower, "status_ring", false) ||
               StringsKt.contains(cdLower, "foto profil", false) ||
               StringsKt.contains(cdLower, "profile photo", false) ||
               StringsKt.contains(cdLower, "status", false);
    }

    /**
     * Case-insensitive substring match on the content description, depth-first pre-order; an
     * avatar node is not matched itself, but its children are still searched.
     */
    public static AccessibilityNodeInfo findByContentDescription(AccessibilityNodeInfo root, String text) {
        if (!isProfilePhotoNode(root)) {
            CharSequence cdCS = root.getContentDescription();
            String cd = cdCS != null ? cdCS.toString() : null;
            if (cd == null) cd = "";
            if (StringsKt.contains(cd, text, true)) return root;
        }
        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AccessibilityNodeInfo child = root.getChild(i);
            if (child == null) continue;
            AccessibilityNodeInfo res = findByContentDescription(child, text);
            if (res != null) return res;
        }
        return null;
    }

    // Appends one line per labelled or editable node (label, flags, screen center) until the limit is reached.
    public static final void collectNodeDescriptions(ArrayList<String> lines, int limit, AccessibilityNodeInfo node) {
        // The limit is checked on entry to each node, so no line is added once lines reaches
        // limit; a null child from getChild ends at this check.
        if (node == null || lines.size() >= limit) return;

        CharSequence textCS = node.getText();
        String text = textCS != null ? StringsKt.trim(textCS.toString()).toString() : null;
        if (text == null) text = "";

        CharSequence cdCS = node.getContentDescription();
        String cd = cdCS != null ? StringsKt.trim(cdCS.toString()).toString() : null;
        if (cd == null) cd = "";

        boolean clickable = node.isClickable();
        boolean editable = node.isEditable();
        // Nodes with neither text nor description are skipped unless editable, but their children
        // are still visited.
        if (text.length() > 0 || cd.length() > 0 || editable) {
            Rect bounds = new Rect();
            node.getBoundsInScreen(bounds);

            String label;
            // Example: text "Send" with description "Send message" gives the label Send (Send
            // message); identical text and description give just the text.
            if (text.length() > 0 && cd.length() > 0 && !text.equals(cd)) {
                label = text + " (" + cd + ")";
            } else if (text.length() > 0) {
                label = text;
            } else if (cd.length() > 0) {
                label = cd;
            } else {
                label = "[InputField]";
            }

            ArrayList<String> flags = new ArrayList<>();
            if (clickable) flags.add("clickable");
            if (editable) flags.add("editable");

            // Produces lines such as - "Send" [clickable] @(540,1800); a node with no flags gets
            // empty brackets.
            lines.add("- \"" + label + "\" [" + CollectionsKt.joinToString(flags, ",", "", "", -1, "...", null) + "] @("
                    + bounds.centerX() + "," + bounds.centerY() + ")");
        }

        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; i++) {
            collectNodeDescriptions(lines, limit, node.getChild(i));
        }
    }

    /**
     * Without a non-blank API key and a granted microphone permission it only shows a toast.
     * Otherwise it sends the stop action when a session is active, or starts the foreground
     * service with the overlay extra when none is.
     */
    public final void toggleJarvis() {
        final JarvisApp app = JarvisApp.instance;
        String key = app.apiKeyStore.getApiKey();
        boolean hasKey = key != null && !StringsKt.isBlank(key);
        boolean hasMic = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (!hasKey || !hasMic) {
            Toast.makeText(this, "Setup API Key & mikrofon JARVIS dulu.", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isActive = ((JarvisUiState) SessionStore.uiState.getValue()).isSessionActive;
        if (isActive) {
            Intent intent = new Intent(this, JarvisForegroundService.class);
            intent.setAction(JarvisForegroundService.ACTION_STOP);
            startService(intent);
            Toast.makeText(this, "JARVIS dimatikan (Headset)", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, JarvisForegroundService.class);
            intent.setAction(JarvisForegroundService.ACTION_START);
            intent.putExtra("extra_show_overlay", true);
            intent.putExtra("extra_projection_result_code", 0);
            // Starting from the background requires startForegroundService, after which the
            // started service must call startForeground.
            startForegroundService(intent);
        }
    }

    /**
     * Time of the last redirect that toggled the session, used to debounce repeated window events
     * within 1800 ms.
     */
    public long lastRedirectTime;
    /**
     * Package of the latest window state change that carried a non-empty package name.
     */
    public String foregroundPackage;

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null) return;
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            CharSequence pkgCS = event.getPackageName();
            String pkg = pkgCS != null ? pkgCS.toString() : null;
            if (pkg == null) pkg = "";
            if (!pkg.isEmpty()) foregroundPackage = pkg;

            CharSequence clsCS = event.getClassName();
            String cls = clsCS != null ? clsCS.toString() : null;
            if (cls == null) cls = "";

            long now = System.currentTimeMillis();
            // Matches the Settings assist-management screen and the Google app's voice screens,
            // which the log treats as a headset redirect.
            boolean isSettingsScan = pkg.equals("com.android.settings") && StringsKt.contains(cls, "ManageAssistActivity", true);
            boolean isGsaScan = pkg.equals("com.google.android.googlequicksearchbox") && (StringsKt.contains(cls, "HandsFreeActivity", true) || StringsKt.contains(cls, "VoiceSearch", true));

            // Proceeds for any matching Google voice screen, but for the Settings screen only once
            // SessionStore.ignoreSettingsUntil has passed, so other code can suppress the
            // interception for a while.
            if (!isGsaScan && (!isSettingsScan || now <= SessionStore.ignoreSettingsUntil)) {
                return;
            }

            // Within 1800 ms of the last toggle, Settings is still closed with BACK but the
            // session is not toggled again; e.g. events at T and T+1000 toggle once, and an event
            // at T+2000 toggles again.
            if (now - lastRedirectTime > 1800) {
                lastRedirectTime = now;
                Log.i("JarvisAccessibility", "Intercepted headset redirect (" + pkg + "/" + cls + ") -> launching JARVIS & closing settings!");
                // BACK dismisses the intercepted screen before the session is toggled.
                performGlobalAction(GLOBAL_ACTION_BACK);
                toggleJarvis();
            } else if (isSettingsScan) {
                performGlobalAction(GLOBAL_ACTION_BACK);
            }
        }
    }

    @Override
    public final void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        if (event == null) return super.onKeyEvent(event);

        int code = event.getKeyCode();
        // Assist keys are consumed on both down and up so the system does not handle them, and
        // they toggle only on ACTION_UP, once per press.
        boolean isAssistKey = code == KeyEvent.KEYCODE_ASSIST /* 219 */ ||
                code == KeyEvent.KEYCODE_VOICE_ASSIST /* 231 */;

        if (isAssistKey) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Log.i("JarvisAccessibility", "Hardware Voice Assist key detected (" + code + ") -> toggling JARVIS");
                toggleJarvis();
            }
            return true;
        }

        if (code == KeyEvent.KEYCODE_HEADSETHOOK /* 79 */) {
            // Only the first down records the start time, so a held button measures its full
            // length; the hook down is passed on by returning false.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                keyDownTime = System.currentTimeMillis();
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                long now = System.currentTimeMillis();
                long duration = now - keyDownTime;
                
                // Long press (>= 550ms) toggles JARVIS
                if (duration >= 550) {
                    Log.i("JarvisAccessibility", "Headset long-press (" + duration + "ms) -> toggling JARVIS");
                    // Clearing lastTapTime keeps a long press from pairing with a later tap as a
                    // double tap.
                    lastTapTime = 0;
                    toggleJarvis();
                    return true;
                }
                
                // Double tap (80..450ms apart) toggles JARVIS
                long diff = now - lastTapTime;
                // diff is measured from the previous short release; e.g. releases at 1000 ms and
                // 1300 ms give 300 and toggle, while releases 500 ms apart only record the new
                // time.
                if (80 <= diff && diff < 451) {
                    Log.i("JarvisAccessibility", "Headset double-tap -> toggling JARVIS");
                    // Reset so a third tap starts a new pair rather than toggling again.
                    lastTapTime = 0;
                    toggleJarvis();
                    return true;
                } else {
                    lastTapTime = now;
                }
            }
        }

        // Single short presses, auto-repeat downs and other keys get the default handling.
        return super.onKeyEvent(event);
    }

    @Override
    public final void onInterrupt() {}

    @Override
    public final void onDestroy() {
        // Clears the static reference only if no newer instance has replaced it.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
