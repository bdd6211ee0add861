/*
 * Runs one of two actions chosen by kind. If the current UI state shows an active session, kind 0
 * triggers the SessionStore service handler; otherwise it passes a stored Boolean to a callback.
 * Any other kind sends the trimmed text of an EditText as a user message. It logs the text to the
 * transcript, forwards it to the service's live session, writes a prefixed copy to the status
 * view, clears the field and updates the overlay.
 */
package app.jarvis.ui;

import H.c0_2;

import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import app.gemini.GeminiLiveClient;

import app.jarvis.JarvisUiState;
import app.jarvis.ServiceActionFunction;
import app.jarvis.SessionStore;
import app.jarvis.TranscriptRole;

import com.brimelix.android.service.JarvisForegroundService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SendMessageAction implements Function0 {
    public final int kind;
    // kind 0: toggle callback, UI state and requested state; otherwise: text field, service and status label
    public final Object input;
    public final Object service;
    public final Object status;

    /**
     * kind is the last parameter but the first field, so callers pass the three objects first.
     */
    public SendMessageAction(Object input, Object service, Object status, int kind) {
        this.kind = kind;
        this.input = input;
        this.service = service;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                if (((JarvisUiState) ((c0_2) this.service).getValue()).isSessionActive) {
                    ServiceActionFunction handler = SessionStore.serviceActionHandler;
                    if (handler != null) {
                        handler.invoke();
                    }
                } else {
                    Boolean value = (Boolean) ((c0_2) this.status).getValue();
                    ((Function1) this.input).invoke(value);
                }
                return unit;
            default: {
                EditText editText = (EditText) this.input;
                Editable editable = editText.getText();
                String raw;
                String text;
                if (editable != null && (raw = editable.toString()) != null) {
                    text = StringsKt.trim(raw).toString();
                } else {
                    text = null;
                }
                if (text == null) {
                    text = "";
                }
                // Empty or whitespace-only input leaves the field, transcript and status
                // untouched, whereas "  halo  " is trimmed to "halo" and sent.
                if (text.length() > 0) {
                    SessionStore.appendTranscript(TranscriptRole.USER, text);
                    JarvisForegroundService jarvisService = (JarvisForegroundService) this.service;
                    GeminiLiveClient liveSession = jarvisService.liveSession;
                    // The transcript entry above is added even when there is no live session, in
                    // which case only sendText is skipped.
                    if (liveSession != null) {
                        liveSession.sendText(text);
                    }
                    // Only the first 40 characters are shown, so a 50-character message appears
                    // cut off after 40.
                    String sent = "Terkirim: ".concat(StringsKt.take(text, 40));
                    ((TextView) this.status).setText(sent);
                    editText.setText("");
                    jarvisService.updateOverlay(false);
                }
                return unit;
            }
        }
    }
}
