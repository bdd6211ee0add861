/*
 * Tests how the notification listener caches WhatsApp messages and replies through a
 * notification's remote input. The wa helper gives each notification a new id and uses the same
 * number as its post time, so later ones are newer. The replyable helper attaches a reply action
 * whose input key is reply_text and whose intent is a wa.reply broadcast.
 */
package com.brimelix.android.operator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.jarvis.tool.IncomingWaMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private int ids;

    private StatusBarNotification wa(String title, Notification.Builder builder) {
        builder.setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(title);
        return new StatusBarNotification("com.whatsapp", "com.whatsapp", ++ids, null, 0, 0, builder.build(), Process.myUserHandle(), null, ids);
    }

    private Notification.Builder replyable(Notification.Builder builder) {
        PendingIntent reply = PendingIntent.getBroadcast(context, 0, new Intent("wa.reply"), PendingIntent.FLAG_MUTABLE);
        RemoteInput input = new RemoteInput.Builder("reply_text").build();
        return builder.addAction(new Notification.Action.Builder(null, "Balas", reply).addRemoteInput(input).build());
    }

    @Test
    public void whatsAppNotificationsAreCachedPerSenderNewestFirst() {
        JarvisNotificationService.notifications.clear();
        // One message is from Budi and one has no sender, which means the user named in the style.
        // Only the first gets a name prefix, and the two are joined with a bar.
        Notification.MessagingStyle style = new Notification.MessagingStyle("Saya")
                .addMessage("halo", 1, "Budi").addMessage("apa kabar", 2, (CharSequence) null);
        JarvisNotificationService.cacheWhatsAppNotification(wa("Budi", new Notification.Builder(context, "c").setStyle(style).setContentText("x")));
        JarvisNotificationService.cacheWhatsAppNotification(wa("Ani", new Notification.Builder(context, "c")
                .setStyle(new Notification.InboxStyle().addLine("satu").addLine("dua")).setContentText("x")));
        StatusBarNotification ani = wa("Ani", new Notification.Builder(context, "c")
                .setStyle(new Notification.BigTextStyle().bigText("panjang")).setContentText("x"));
        // A second notification from Ani replaces her inbox-style entry with the big text, leaving
        // one entry per sender.
        JarvisNotificationService.cacheWhatsAppNotification(ani);
        // The group summary, titled WhatsApp, is left out of the cache.
        JarvisNotificationService.cacheWhatsAppNotification(wa("WhatsApp", new Notification.Builder(context, "c")
                .setContentText("2 pesan baru").setGroupSummary(true).setGroup("g")));
        List<String> cached = new ArrayList<>();
        for (IncomingWaMessage m : JarvisNotificationService.notifications) {
            cached.add(m.sender + "=" + m.text);
        }
        assertEquals(List.of("Ani=panjang", "Budi=Budi: halo | apa kabar"), cached);
        // Removing Ani's notification drops her entry.
        new JarvisNotificationService().onNotificationRemoved(ani);
        assertEquals(1, JarvisNotificationService.notifications.size());
        // Thirty more senders push the cache to its cap of 25, with the newest at the front.
        for (int i = 0; i < 30; i++) {
            JarvisNotificationService.cacheWhatsAppNotification(wa("Teman " + i, new Notification.Builder(context, "c").setContentText("hai")));
        }
        assertEquals(25, JarvisNotificationService.notifications.size());
        assertEquals("Teman 29", JarvisNotificationService.notifications.get(0).sender);
    }

    @Test
    public void replyGoesThroughTheRemoteInput() {
        // The cache is cleared, so the reply has to find Budi among the service's active
        // notifications.
        JarvisNotificationService.notifications.clear();
        List<CharSequence> replies = new ArrayList<>();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                replies.add(RemoteInput.getResultsFromIntent(intent).getCharSequence("reply_text"));
            }
        }, new IntentFilter("wa.reply"), Context.RECEIVER_EXPORTED);
        JarvisNotificationService service = Robolectric.buildService(JarvisNotificationService.class).create().get();
        shadowOf(service).addActiveNotification(wa("Budi", replyable(new Notification.Builder(context, "c").setContentText("makan?"))));
        // A blank reply text is refused with its own message.
        assertEquals("Isi balasan kosong.", service.replyToNotification("Budi", " "));
        assertTrue(service.replyToNotification("Siti", "ok").startsWith("Tidak ditemukan notifikasi WA dari 'Siti'"));
        // The sender is matched without case, so budi finds Budi.
        assertEquals("Berhasil membalas chat WA Budi di latar belakang: \"sudah\"", service.replyToNotification("budi", "sudah"));
        // The reply broadcast is delivered only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("sudah"), replies.stream().map(CharSequence::toString).toList());
    }
}
