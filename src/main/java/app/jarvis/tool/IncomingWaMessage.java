package app.jarvis.tool;

import android.app.Notification;
import android.app.RemoteInput;

/**
 * One cached incoming WhatsApp notification: its key, sender, text, post time, and the reply action
 * with its RemoteInput when the notification offers a direct reply.
 */
public final class IncomingWaMessage {
    public final String key;
    public final String sender;
    public final String text;
    public final long postTime;
    public final Notification.Action replyAction;
    public final RemoteInput remoteInput;

    public IncomingWaMessage(String key, String sender, String text, long postTime, Notification.Action replyAction, RemoteInput remoteInput) {
        this.key = key;
        this.sender = sender;
        this.text = text;
        this.postTime = postTime;
        this.replyAction = replyAction;
        this.remoteInput = remoteInput;
    }
}
