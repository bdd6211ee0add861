/*
 * Notification listener that caches recent WhatsApp and WhatsApp Business notifications as
 * IncomingWaMessage entries and replies to them through their inline reply action.
 * cacheWhatsAppNotification turns each notification into a sender and a content string, keeping a
 * newest-first list with one entry per sender and at most 25 entries. The cache is fed by posted
 * notifications and by rescans of active ones on connect and before each reply, while removals
 * drop entries by key. replyToNotification picks the newest matching entry that has a reply action
 * and fires its PendingIntent with the message filled into the RemoteInput.
 */
package com.brimelix.android.operator;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.jarvis.tool.IncomingWaMessage;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class JarvisNotificationService extends NotificationListenerService {

    /**
     * Shared static cache, newest first; copy-on-write, so iteration in replyToNotification is not
     * disturbed by concurrent adds or removals.
     */
    public static final CopyOnWriteArrayList<IncomingWaMessage> notifications = new CopyOnWriteArrayList<>();

    /**
     * Set when the listener connects and cleared on disconnect only if it still points at this
     * object.
     */
    public static volatile JarvisNotificationService instance;

    /**
     * Content comes from the first non-empty source among messaging-style messages, inbox text
     * lines, big text and plain text; a notification that yields no content is dropped.
     */
    public static void cacheWhatsAppNotification(StatusBarNotification sbn) {
        String pkg = sbn.getPackageName();
        boolean isWhatsApp = "com.whatsapp".equals(pkg) || 
                             "com.whatsapp.w4b".equals(pkg);
        if (!isWhatsApp) return;

        Notification notification = sbn.getNotification();
        if (notification == null) return;

        Bundle extras = notification.extras;
        if (extras == null) return;

        // Group summaries titled "WhatsApp" are skipped below unless they carry multiple lines
        int flags = notification.flags;
        boolean isGroupSummary = (flags & Notification.FLAG_GROUP_SUMMARY) != 0;

        String senderName = "";
        CharSequence titleCS = extras.getCharSequence(Notification.EXTRA_TITLE);
        if (titleCS != null) {
            senderName = StringsKt.trim(titleCS.toString()).toString();
        }

        String groupName = "";
        CharSequence subTextCS = extras.getCharSequence(Notification.EXTRA_SUB_TEXT);
        if (subTextCS != null) {
            groupName = StringsKt.trim(subTextCS.toString()).toString();
        }

        String content = "";
        // Each message bundle contributes "sender: text", or just the text when there is no
        // sender; only the last 5 are kept, e.g. two messages give "Ann: Hi | Bob: Ok".
        Parcelable[] messages = extras.getParcelableArray(Notification.EXTRA_MESSAGES);
        if (messages != null && messages.length > 0) {
            List<String> msgList = new java.util.ArrayList<>();
            for (Parcelable parcelable : messages) {
                Bundle msgBundle = parcelable instanceof Bundle ? (Bundle) parcelable : null;
                String msg = null;
                if (msgBundle != null) {
                    CharSequence textCS = msgBundle.getCharSequence("text");
                    String text = textCS != null ? StringsKt.trim(textCS.toString()).toString() : null;
                    if (text != null && text.length() != 0) {
                        CharSequence senderCS = msgBundle.getCharSequence("sender");
                        String sender = senderCS != null ? StringsKt.trim(senderCS.toString()).toString() : null;
                        boolean hasSender = sender != null && sender.length() > 0;
                        msg = hasSender ? sender + ": " + text : text;
                    }
                }
                if (msg != null) {
                    msgList.add(msg);
                }
            }
            if (!msgList.isEmpty()) {
                List<String> last5 = CollectionsKt.takeLast(msgList, 5);
                content = CollectionsKt.joinToString(last5, " | ", "", "", -1, "...", null);
            }
        }

        if (content.length() == 0) {
            CharSequence[] textLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
            if (textLines != null && textLines.length != 0) {
                List<String> lineList = new java.util.ArrayList<>();
                for (CharSequence lineCS : textLines) {
                    String line = lineCS != null ? StringsKt.trim(lineCS.toString()).toString() : null;
                    if (line != null && line.length() > 0) {
                        lineList.add(line);
                    }
                }
                // Inbox lines keep the last 6, joined by newlines, and that newline lets a group
                // summary pass the check below.
                List<String> last6 = CollectionsKt.takeLast(lineList, 6);
                content = CollectionsKt.joinToString(last6, "\n", "", "", -1, "...", null);
            }
        }

        if (content.length() == 0) {
            CharSequence bigTextCS = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
            if (bigTextCS != null) {
                content = StringsKt.trim(bigTextCS.toString()).toString();
            }
        }

        if (content.length() == 0) {
            CharSequence charSequence4 = extras.getCharSequence(Notification.EXTRA_TEXT);
            if (charSequence4 != null) {
                content = StringsKt.trim(charSequence4.toString()).toString();
            }
        }

        if (content.length() == 0) return;

        boolean isNewline = StringsKt.contains(content, "\n", false);
        // A group summary titled WhatsApp is dropped when its content is a single line, and kept
        // when it has several lines.
        if (isGroupSummary && senderName.equalsIgnoreCase("WhatsApp") && !isNewline) return;

        // A missing or generic title falls back to the sub text, or else to the literal app name.
        if (senderName.length() == 0 || senderName.equalsIgnoreCase("WhatsApp")) {
            senderName = groupName.length() > 0 ? groupName : "WhatsApp";
        }

        Notification.Action replyAction = null;
        RemoteInput remoteInput = null;
        Notification.Action[] actions = notification.actions;
        if (actions != null) {
            // When several actions carry a RemoteInput, the last one wins, and only its first
            // input is used.
            for (Notification.Action action : actions) {
                RemoteInput[] inputs = action.getRemoteInputs();
                if (inputs != null && inputs.length > 0) {
                    replyAction = action;
                    remoteInput = inputs[0];
                }
            }
        }

        final String sender = senderName;
        // Replaces any earlier entry for the same sender, so each sender keeps only its latest
        // notification.
        notifications.removeIf(old -> old.sender.equals(sender));
        // Content is capped at 600 characters, and the entry goes to the front as the newest.
        notifications.add(0, new IncomingWaMessage(
            sbn.getKey(),
            senderName,
            StringsKt.take(content, 600),
            sbn.getPostTime(),
            replyAction,
            remoteInput
        ));

        // Keep at most 25 cached entries
        while (notifications.size() > 25) {
            // Trims from the tail, which holds the oldest entries.
            notifications.remove(CollectionsKt.getLastIndex(notifications));
        }
    }

    /**
     * A blank contactName selects the newest entry that can be replied to; otherwise it selects
     * the newest whose sender contains contactName, ignoring case. Always returns a status string
     * instead of throwing.
     */
    public final String replyToNotification(String contactName, String message) {
        if (StringsKt.isBlank(message)) return "Isi balasan kosong.";

        // 1. Baca notifikasi terbaru langsung dari sistem (pull active state)
        rescanActiveNotifications();

        // 2. Cari target di cache (setelah rescan)
        IncomingWaMessage target = null;
        if (StringsKt.isBlank(contactName)) {
            for (IncomingWaMessage n : notifications) {
                if (n.replyAction != null && n.remoteInput != null) {
                    target = n;
                    break;
                }
            }
        } else {
            for (IncomingWaMessage n : notifications) {
                if (StringsKt.contains(n.sender, contactName, true) && n.replyAction != null && n.remoteInput != null) {
                    target = n;
                    break;
                }
            }
        }

        if (target == null) {
            return "Tidak ditemukan notifikasi WA dari '" + contactName + "' yang bisa dibalas di latar belakang. Gunakan tool send_whatsapp_contact untuk kirim chat baru.";
        }

        try {
            Intent replyIntent = new Intent();
            Bundle bundle = new Bundle();
            // The message is stored under the input's result key, where the receiving app reads it
            // from the intent results.
            bundle.putCharSequence(target.remoteInput.getResultKey(), message);
            RemoteInput.addResultsToIntent(new RemoteInput[]{target.remoteInput}, replyIntent, bundle);

            // 3. Kirim pending intent ke WhatsApp untuk memicu balasan instan tanpa layar chat
            target.replyAction.actionIntent.send(this, 0, replyIntent);
            return "Berhasil membalas chat WA " + target.sender + " di latar belakang: \"" + message + "\"";
        } catch (Exception e) {
            // Any failure, such as a cancelled PendingIntent, is logged and returned as text.
            android.util.Log.e("JarvisNotifService", "Direct reply failed: " + e.getMessage(), e);
            return "Gagal membalas WA di latar belakang: " + e.getLocalizedMessage();
        }
    }

    public final void rescanActiveNotifications() {
        try {
            // Re-parses every active notification, refreshing entries that were removed or
            // replaced by other senders; failures are only logged.
            StatusBarNotification[] activeList = getActiveNotifications();
            if (activeList == null) return;
            
            for (StatusBarNotification sbn : activeList) {
                cacheWhatsAppNotification(sbn);
            }
        } catch (Throwable e) {
            android.util.Log.w("JarvisNotifService", "rescanActiveNotifications failed: " + e.getMessage());
        }
    }

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
        instance = this;
        // Pindai notifikasi WhatsApp yang sudah aktif di bar saat listener pertama kali tersambung
        rescanActiveNotifications();
    }

    @Override
    public final void onListenerDisconnected() {
        if (instance == this) instance = null;
        super.onListenerDisconnected();
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn != null) {
            cacheWhatsAppNotification(sbn);
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        if (sbn == null) return;
        // Removes by notification key, so a dismissed notification can no longer be picked for a
        // reply.
        notifications.removeIf(n -> n.key.equals(sbn.getKey()));
    }
}
