/*
 * Runs the tools the model calls (declared in GeminiSocketListener.onOpen) on the phone and answers
 * each with a short Indonesian result. stop_jarvis is handled in runToolCall.
 */
package app.jarvis

import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Path
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.Settings
import android.view.accessibility.AccessibilityNodeInfo

import app.gemini.LiveToolCall
import app.jarvis.data.MemoryItem

import com.brimelix.android.JarvisApp
import com.brimelix.android.operator.JarvisAccessibilityService
import com.brimelix.android.operator.JarvisNotificationService
import com.brimelix.android.service.JarvisForegroundService

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Returned by executeToolCall whenever a tool that needs the accessibility service finds
 * JarvisAccessibilityService.instance null.
 */
const val ACCESSIBILITY_OFF = "Layanan aksesibilitas JARVIS belum aktif. Aktifkan di Pengaturan > Aksesibilitas."
/**
 * Returned by executeToolCall whenever a notification or media tool finds
 * JarvisNotificationService.instance null.
 */
const val NOTIFICATIONS_OFF = "Akses notifikasi JARVIS belum aktif. Aktifkan di Pengaturan > Akses notifikasi."

/**
 * Each tool method returns one sentence that goes back to the model as the tool result. A lookup
 * that finds nothing yields an explanatory sentence rather than null.
 */
class ToolExecutor(val service: JarvisForegroundService) {
  /**
   * Resolved through JarvisApp.instance on every access, so nothing is cached here.
   */
  val notes get() = JarvisApp.instance.noteStore
  /**
   * Null when the folder preference was never stored. It is passed on unchanged to the note store
   * calls.
   */
  val folder: String? get() = JarvisApp.instance.apiKeyStore.prefs.getString(JarvisForegroundService.PREF_FOLDER, null)

  /**
   * The reply starts with a header naming the window's package, followed by one line per
   * description that collectNodeDescriptions adds to lines.
   */
  fun readScreen(acc: JarvisAccessibilityService): String {
    val root = acc.rootInActiveWindow ?: return "Tidak bisa membaca layar saat ini."
    val lines = ArrayList<String>()
    JarvisAccessibilityService.collectNodeDescriptions(lines, 60, root)
    return if (lines.isEmpty()) "Tidak ada elemen yang terbaca di layar."
    else "Elemen di layar (${root.packageName}):\n" + lines.joinToString("\n")
  }

  /**
   * A non-blank hint is tried first, then findEditableNode is the fallback. ACTION_SET_TEXT
   * replaces the field's whole content with text.
   */
  fun typeText(acc: JarvisAccessibilityService, text: String, hint: String): String {
    val root = acc.rootInActiveWindow ?: return "Tidak bisa membaca layar saat ini."
    val field = (if (hint.isNotBlank()) findField(root, hint) else null) ?: JarvisAccessibilityService.findEditableNode(root)
      ?: return "Tidak ada kolom input di layar."
    val args = Bundle().apply { putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text) }
    return if (field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args)) "Berhasil mengetik: \"$text\"."
    else "Gagal mengetik di kolom input."
  }

  /**
   * Depth-first, pre-order search. The node's hint, text, description and view id are joined with
   * spaces and matched case-insensitively as a substring, so the first editable match in tree
   * order wins.
   */
  private fun findField(node: AccessibilityNodeInfo, hint: String): AccessibilityNodeInfo? {
    val label = listOf(node.hintText, node.text, node.contentDescription, node.viewIdResourceName).joinToString(" ")
    if (node.isEditable && label.contains(hint, true)) return node
    // The inner return leaves findField on the first hit, so the remaining siblings are not
    // searched.
    for (i in 0 until node.childCount) node.getChild(i)?.let { child -> findField(child, hint)?.let { return it } }
    return null
  }

  /**
   * The listener rescans before the cached list is read. Each postTime is formatted as HH:mm,
   * independent of the device locale.
   */
  fun readWhatsApp(listener: JarvisNotificationService): String {
    listener.rescanActiveNotifications()
    val time = SimpleDateFormat("HH:mm", Locale.ROOT)
    val items = JarvisNotificationService.notifications
    return if (items.isEmpty()) "Tidak ada notifikasi WhatsApp baru."
    else "Notifikasi WhatsApp:\n" + items.joinToString("\n") { "- ${it.sender} (${time.format(Date(it.postTime))}): ${it.text}" }
  }

  /**
   * Both getters fetch from the service on every call. The !! throws if the ActivityManager
   * service is missing.
   */
  val pm: PackageManager get() = service.packageManager
  val am: ActivityManager get() = service.getSystemService(ActivityManager::class.java)!!

  /** Launchable apps as (label, launcher activity), sorted by label. */
  fun apps(): List<Pair<String, ActivityInfo>> =
    pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
      .map { it.loadLabel(pm).toString() to it.activityInfo }.sortedBy { it.first.lowercase() }

  /**
   * An exact case-insensitive label beats a substring match. Example: for "maps", the sorted list
   * has "Google Maps" before "Maps", but the exact pass picks "Maps".
   */
  fun findApp(name: String) = apps().let { all -> all.firstOrNull { it.first.equals(name, true) } ?: all.firstOrNull { it.first.contains(name, true) } }

  /**
   * Falls back to the raw package name when the lookup throws, for example when the package is not
   * installed.
   */
  fun label(pkg: String) = runCatching { pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString() }.getOrDefault(pkg)

  /**
   * NEW_TASK is needed because the activity is started from a Service context. A failure such as
   * no matching activity becomes false instead of an exception.
   */
  fun launch(intent: Intent) = runCatching { service.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }.isSuccess

  /**
   * Creates a fresh MemoryInfo and fills it on each call, so two calls can be compared.
   */
  fun memory() = ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }

  /**
   * gb divides by 1073741824 (2^30); for example, 3221225472 bytes prints as "3.0 GB". Used
   * figures are total minus available for both RAM and storage.
   */
  fun deviceInfo(acc: JarvisAccessibilityService?): String {
    val battery = service.getSystemService(BatteryManager::class.java)!!
    val ram = memory()
    val disk = StatFs(Environment.getDataDirectory().path)
    fun gb(bytes: Long) = String.format(Locale.ROOT, "%.1f GB", bytes / 1073741824.0)
    return "Info HP:\n- Baterai: ${battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)}% (" +
      (if (battery.isCharging) "sedang dicas)" else "tidak dicas)") +
      "\n- RAM: ${gb(ram.totalMem - ram.availMem)} terpakai dari ${gb(ram.totalMem)}" +
      "\n- Penyimpanan: ${gb(disk.totalBytes - disk.availableBytes)} terpakai dari ${gb(disk.totalBytes)}" +
      "\n- Model: ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})" +
      "\n- Aplikasi di depan: " + (if (acc == null) "tidak diketahui (layanan aksesibilitas belum aktif)"
      else acc.foregroundPackage?.let { label(it) } ?: "tidak diketahui")
  }

  /**
   * distinct collapses apps that have several launcher entries with the same label. An empty
   * filter matches every label, because contains("") is true.
   */
  fun listApps(filter: String): String {
    val names = apps().map { it.first }.distinct().filter { it.contains(filter, true) }
    return if (names.isEmpty()) "Tidak ada aplikasi yang cocok dengan '$filter'."
    else "Aplikasi terpasang (${names.size}): " + names.joinToString(", ")
  }

  /**
   * The app's own package is excluded from the kill list. The 500 ms sleep gives the system time
   * before availMem is read again. The gain is clamped at 0 because availMem can also fall, and
   * dividing by 1048576 turns bytes into MB.
   */
  fun clearBackground(): String {
    val before = memory().availMem
    val packages = apps().map { it.second.packageName }.distinct() - service.packageName
    packages.forEach { am.killBackgroundProcesses(it) }
    SystemClock.sleep(500)
    val after = memory().availMem
    return "Proses latar belakang ${packages.size} aplikasi dibersihkan. RAM dibebaskan: " +
      "${(after - before).coerceAtLeast(0) / 1048576} MB (tersedia ${after / 1048576} MB)."
  }

  /**
   * setClassName targets the exact launcher activity that findApp returned.
   */
  fun openApp(name: String): String {
    val (label, info) = findApp(name) ?: return "Aplikasi '$name' tidak ditemukan."
    return if (launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(info.packageName, info.name)))
      "Membuka $label." else "Gagal membuka $label."
  }

  fun openUrl(raw: String): String {
    val url = if (raw.contains("://")) raw else "https://$raw"
    return if (launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))) "Membuka $url di browser." else "Tidak ada browser untuk membuka $url."
  }

  /** Waits up to 3 s for a node on screen labelled (text, description or view id) with one of [labels] that [accept] takes. */
  fun waitFor(acc: JarvisAccessibilityService, labels: List<String>, accept: (AccessibilityNodeInfo) -> Boolean): AccessibilityNodeInfo? {
    // Unlike findField, this needs an exact case-insensitive equality on text, description or view
    // id, and the node must also pass accept.
    fun find(node: AccessibilityNodeInfo, label: String): AccessibilityNodeInfo? {
      if (listOf(node.text, node.contentDescription, node.viewIdResourceName).any { it?.toString().equals(label, true) } && accept(node)) return node
      for (i in 0 until node.childCount) node.getChild(i)?.let { child -> find(child, label)?.let { return it } }
      return null
    }
    // Ten tries 300 ms apart give roughly 3 s. The root is re-read on every try because the window
    // may change. Labels are tried in list order, and the first label with a hit wins.
    repeat(10) {
      acc.rootInActiveWindow?.let { root -> labels.firstNotNullOfOrNull { find(root, it) }?.let { return it } }
      SystemClock.sleep(300)
    }
    return null
  }

  /**
   * Walks up from the node through its parents to the first clickable one. A null node, or a chain
   * with no clickable view, gives false.
   */
  fun click(node: AccessibilityNodeInfo?) =
    generateSequence(node) { it.parent }.firstOrNull { it.isClickable }?.performAction(AccessibilityNodeInfo.ACTION_CLICK) == true

  /**
   * Opens the app's system details page and waits for the stop button under any of its three
   * labels. A disabled button is read as the app already being stopped.
   */
  fun forceStop(acc: JarvisAccessibilityService, name: String): String {
    val (label, info) = findApp(name) ?: return "Aplikasi '$name' tidak ditemukan."
    launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", info.packageName, null)))
    val stop = listOf("Paksa berhenti", "Force stop", "Hentikan paksa")
    val button = waitFor(acc, stop) { true } ?: return "Tombol Paksa berhenti untuk $label tidak ditemukan."
    if (!button.isEnabled) return "$label sudah tidak berjalan."
    click(button)
    // The confirmation search also accepts the stop labels, because the dialog's confirm button
    // may carry the same words. Excluding the first button stops that button from matching again.
    return if (click(waitFor(acc, listOf("OK", "Oke") + stop) { it != button })) "$label berhasil dipaksa berhenti."
    else "Konfirmasi Paksa berhenti untuk $label tidak muncul."
  }

  /**
   * Down maps to dy = -1, so the finger moves upward. With a 2000 px tall screen, h = 1000 and the
   * stroke runs from y 1600 to y 400 over 350 ms at mid-width.
   */
  fun scroll(acc: JarvisAccessibilityService, direction: String): String {
    val (dx, dy, name) = mapOf("down" to Triple(0, -1, "bawah"), "up" to Triple(0, 1, "atas"), "left" to Triple(1, 0, "kiri"),
      "right" to Triple(-1, 0, "kanan"))[direction.lowercase()] ?: return "Arah scroll tidak dikenali: $direction"
    val w = acc.resources.displayMetrics.widthPixels * 0.5f
    val h = acc.resources.displayMetrics.heightPixels * 0.5f
    val path = Path().apply { moveTo(w - dx * w * 0.6f, h - dy * h * 0.6f); lineTo(w + dx * w * 0.6f, h + dy * h * 0.6f) }
    val swipe = GestureDescription.Builder().addStroke(GestureDescription.StrokeDescription(path, 0, 350)).build()
    // dispatchGesture reports only whether the gesture was accepted. No completion callback is
    // passed.
    return if (acc.dispatchGesture(swipe, null, null)) "Berhasil menggulir layar ke $name." else "Gagal menggulir layar."
  }

  /** The active media session, a playing one first; active sessions are open only to the notification listener. */
  fun player(listener: JarvisNotificationService) = service.getSystemService(MediaSessionManager::class.java)!!
    .getActiveSessions(ComponentName(listener, JarvisNotificationService::class.java))
    .let { all -> all.firstOrNull { it.playbackState?.state == PlaybackState.STATE_PLAYING } ?: all.firstOrNull() }

  /**
   * tag turns missing or blank metadata into "-". Any state other than playing is reported as
   * paused.
   */
  fun nowPlaying(listener: JarvisNotificationService): String {
    val player = player(listener) ?: return "Tidak ada musik yang sedang diputar."
    val meta = player.metadata
    fun tag(key: String) = meta?.getString(key)?.takeIf { it.isNotBlank() } ?: "-"
    val state = if (player.playbackState?.state == PlaybackState.STATE_PLAYING) "sedang diputar" else "dijeda"
    return "Lagu: ${tag(MediaMetadata.METADATA_KEY_TITLE)}\nArtis: ${tag(MediaMetadata.METADATA_KEY_ARTIST)}" +
      "\nAlbum: ${tag(MediaMetadata.METADATA_KEY_ALBUM)}\nAplikasi: ${label(player.packageName)}\nStatus: $state"
  }

  /**
   * toggle picks pause or play from the state read just before. An unknown action returns early,
   * so no command is sent.
   */
  fun controlMusic(listener: JarvisNotificationService, action: String): String {
    val player = player(listener) ?: return "Tidak ada pemutar musik yang aktif."
    val controls = player.transportControls
    val playing = player.playbackState?.state == PlaybackState.STATE_PLAYING
    when (action.lowercase()) {
      "play" -> controls.play()
      "pause" -> controls.pause()
      "toggle" -> if (playing) controls.pause() else controls.play()
      "next" -> controls.skipToNext()
      "previous" -> controls.skipToPrevious()
      else -> return "Aksi musik tidak dikenali: $action"
    }
    return "Perintah $action dikirim ke ${label(player.packageName)}."
  }

  /**
   * For set, percent is clamped to 0..100, then scaled with rounding: 50% with max 15 gives (750 +
   * 50) / 100 = 8. A missing percent returns straight out of the when.
   */
  fun setVolume(action: String, percent: Int?): String {
    val audio = service.getSystemService(AudioManager::class.java)!!
    val stream = AudioManager.STREAM_MUSIC
    val max = audio.getStreamMaxVolume(stream)
    when (action.lowercase()) {
      "up" -> audio.adjustStreamVolume(stream, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
      "down" -> audio.adjustStreamVolume(stream, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
      "max" -> audio.setStreamVolume(stream, max, AudioManager.FLAG_SHOW_UI)
      "mute" -> audio.setStreamVolume(stream, 0, AudioManager.FLAG_SHOW_UI)
      "set" -> audio.setStreamVolume(stream, ((percent ?: return "Parameter 'percent' wajib diisi.").coerceIn(0, 100) * max + 50) / 100, AudioManager.FLAG_SHOW_UI)
      else -> return "Aksi volume tidak dikenali: $action"
    }
    // The level is read back because up and down move by one step only. The percentage uses
    // integer division, so 8 of 15 reports 53%.
    val level = audio.getStreamVolume(stream)
    return "Volume media sekarang ${level * 100 / max}% ($level/$max)."
  }

  /** Opens the WhatsApp chat of a contact name or number; with [acc], sends [message] there and goes back. */
  fun whatsApp(target: String, message: String?, acc: JarvisAccessibilityService?): String {
    // A target that starts with + or a digit, followed by at least five more digits, spaces or
    // dashes, is used directly as the number. Anything else is matched against contact names with
    // LIKE %target%, and the first row is taken.
    val (name, number) = if (target.matches(Regex("[+\\d][\\d\\s-]{5,}"))) target to target else {
      if (service.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return "Izin membaca kontak belum diberikan."
      service.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), "${Phone.DISPLAY_NAME} LIKE ?", arrayOf("%$target%"), null)
        ?.use { if (it.moveToFirst()) it.getString(0) to it.getString(1) else null } ?: return "Kontak '$target' tidak ditemukan di HP."
    }
    // Keeps only digits and turns a leading 0 into 62. For example, "0811 22" becomes "6281122".
    val digits = number.filter { it.isDigit() }.replaceFirst(Regex("^0"), "62")
    val uri = "https://api.whatsapp.com/send?phone=$digits" + (message?.let { "&text=" + Uri.encode(it) } ?: "")
    // setPackage limits the link to the WhatsApp app, so no browser takes it when WhatsApp is
    // absent.
    if (!launch(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage("com.whatsapp"))) return "WhatsApp belum terpasang di HP."
    // Without the accessibility service this call only opens the chat, which is the
    // open_whatsapp_chat path.
    if (acc == null) return "Membuka chat WhatsApp $name (+$digits)."
    // The send button must belong to a com.whatsapp package, so a node with the same label in
    // another app is not used.
    val send = waitFor(acc, listOf("Kirim", "Send", "com.whatsapp:id/send")) { it.packageName?.startsWith("com.whatsapp") == true }
    if (!click(send)) return "Chat WhatsApp $name terbuka, tapi tombol Kirim tidak ditemukan."
    // The pause comes before BACK, and BACK leaves the chat after sending.
    SystemClock.sleep(500)
    acc.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
    return "Pesan WhatsApp terkirim ke $name: \"$message\""
  }

  /**
   * Each found item is cast to MemoryItem to read its category and content.
   */
  fun memories(query: String): String {
    val found = notes.searchMemories(query)
    return if (found.isEmpty()) "Belum ada memori yang cocok."
    else "Memori:\n" + found.joinToString("\n") { "- [${(it as MemoryItem).category}] ${it.content}" }
  }
}

/** Dispatches one tool call by name; a missing required argument or an unknown tool is answered in words. */
fun executeToolCall(toolCall: LiveToolCall, executor: ToolExecutor): String {
  // arg trims its value. It is used both for the required check and for most tool arguments.
  val args = toolCall.arguments
  fun arg(name: String) = args.optString(name).trim()
  // Maps a tool to its required argument names, separated by spaces. The first one that is empty
  // after trimming is reported. Tools not in the map skip this check.
  val required = mapOf(
    "type_text" to "text", "press_system_button" to "action", "reply_whatsapp_background" to "message",
    "save_memory" to "content", "read_second_brain_note" to "note_name", "write_second_brain_note" to "title",
    "force_stop_app" to "app_name", "open_app" to "app_name", "open_url" to "url", "scroll_screen" to "direction",
    "control_music" to "action", "set_volume" to "action", "open_whatsapp_chat" to "contact_name_or_number",
    "send_whatsapp_contact" to "contact_name_or_number message"
  )[toolCall.functionName]?.split(' ')?.firstOrNull { arg(it).isEmpty() }
  // Returned before any service is touched, so a missing argument never triggers an action.
  if (required != null) return "Parameter '$required' wajib diisi."
  // Both instances are read once per call. Null means the service is not running, and each branch
  // then answers with the matching message.
  val acc = JarvisAccessibilityService.instance
  val listener = JarvisNotificationService.instance
  // type_text and the note content use the untrimmed optString value, so surrounding spaces are
  // kept. set_volume passes percent only when the key is present.
  return when (toolCall.functionName) {
    "tap_element" -> acc?.tapElement(arg("text"), args.opt("x") as? Int, args.opt("y") as? Int) ?: ACCESSIBILITY_OFF
    "press_system_button" -> acc?.performSystemAction(arg("action")) ?: ACCESSIBILITY_OFF
    "read_screen_ui" -> acc?.let { executor.readScreen(it) } ?: ACCESSIBILITY_OFF
    "type_text" -> acc?.let { executor.typeText(it, args.optString("text"), arg("target_hint")) } ?: ACCESSIBILITY_OFF
    "read_whatsapp_notifications" -> listener?.let { executor.readWhatsApp(it) } ?: NOTIFICATIONS_OFF
    "reply_whatsapp_background" -> listener?.replyToNotification(arg("sender_name"), arg("message")) ?: NOTIFICATIONS_OFF
    "save_memory" -> {
      // The reply echoes the trimmed content that was stored.
      executor.notes.saveMemory(arg("content"), arg("category"))
      "Memori disimpan: ${arg("content")}"
    }
    "get_memories" -> executor.memories(arg("query"))
    "list_second_brain_notes" -> executor.notes.listSources(executor.folder).let {
      // An empty source list gets its own sentence rather than a bare header.
      if (it.isEmpty()) "Second Brain masih kosong." else "Isi Second Brain:\n" + it.joinToString("\n")
    }
    "read_second_brain_note" -> executor.notes.readNoteContent(executor.folder, arg("note_name"))
    "write_second_brain_note" -> executor.notes.saveNote(executor.folder, arg("title"), args.optString("content"))
    "get_device_info" -> executor.deviceInfo(acc)
    "list_installed_apps" -> executor.listApps(arg("filter"))
    "clear_background_apps" -> executor.clearBackground()
    "force_stop_app" -> acc?.let { executor.forceStop(it, arg("app_name")) } ?: ACCESSIBILITY_OFF
    "open_app" -> executor.openApp(arg("app_name"))
    "open_url" -> executor.openUrl(arg("url"))
    "scroll_screen" -> acc?.let { executor.scroll(it, arg("direction")) } ?: ACCESSIBILITY_OFF
    "get_now_playing_music" -> listener?.let { executor.nowPlaying(it) } ?: NOTIFICATIONS_OFF
    "control_music" -> listener?.let { executor.controlMusic(it, arg("action")) } ?: NOTIFICATIONS_OFF
    "set_volume" -> executor.setVolume(arg("action"), args.opt("percent")?.let { args.optInt("percent") })
    "open_whatsapp_chat" -> executor.whatsApp(arg("contact_name_or_number"), null, null)
    "send_whatsapp_contact" -> acc?.let { executor.whatsApp(arg("contact_name_or_number"), arg("message"), it) } ?: ACCESSIBILITY_OFF
    else -> "Tool tidak dikenal: ${toolCall.functionName}"
  }
}
