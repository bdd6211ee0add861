/*
 * Runs the tools the model calls (declared in GeminiSocketListener.onOpen) on the phone and answers
 * each with a short Indonesian result. stop_jarvis is handled in runToolCall.
 */
package app.jarvis

import android.os.Bundle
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

const val ACCESSIBILITY_OFF = "Layanan aksesibilitas JARVIS belum aktif. Aktifkan di Pengaturan > Aksesibilitas."
const val NOTIFICATIONS_OFF = "Akses notifikasi JARVIS belum aktif. Aktifkan di Pengaturan > Akses notifikasi."

class ToolExecutor(val service: JarvisForegroundService) {
  val notes get() = JarvisApp.instance.noteStore
  val folder: String? get() = JarvisApp.instance.apiKeyStore.prefs.getString(JarvisForegroundService.PREF_FOLDER, null)

  fun readScreen(acc: JarvisAccessibilityService): String {
    val root = acc.rootInActiveWindow ?: return "Tidak bisa membaca layar saat ini."
    val lines = ArrayList<String>()
    JarvisAccessibilityService.collectNodeDescriptions(lines, 60, root)
    return if (lines.isEmpty()) "Tidak ada elemen yang terbaca di layar."
    else "Elemen di layar (${root.packageName}):\n" + lines.joinToString("\n")
  }

  fun typeText(acc: JarvisAccessibilityService, text: String, hint: String): String {
    val root = acc.rootInActiveWindow ?: return "Tidak bisa membaca layar saat ini."
    val field = (if (hint.isNotBlank()) findField(root, hint) else null) ?: JarvisAccessibilityService.findEditableNode(root)
      ?: return "Tidak ada kolom input di layar."
    val args = Bundle().apply { putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text) }
    return if (field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, args)) "Berhasil mengetik: \"$text\"."
    else "Gagal mengetik di kolom input."
  }

  private fun findField(node: AccessibilityNodeInfo, hint: String): AccessibilityNodeInfo? {
    val label = listOf(node.hintText, node.text, node.contentDescription, node.viewIdResourceName).joinToString(" ")
    if (node.isEditable && label.contains(hint, true)) return node
    for (i in 0 until node.childCount) node.getChild(i)?.let { child -> findField(child, hint)?.let { return it } }
    return null
  }

  fun readWhatsApp(listener: JarvisNotificationService): String {
    listener.rescanActiveNotifications()
    val time = SimpleDateFormat("HH:mm", Locale.ROOT)
    val items = JarvisNotificationService.notifications
    return if (items.isEmpty()) "Tidak ada notifikasi WhatsApp baru."
    else "Notifikasi WhatsApp:\n" + items.joinToString("\n") { "- ${it.sender} (${time.format(Date(it.postTime))}): ${it.text}" }
  }

  fun memories(query: String): String {
    val found = notes.searchMemories(query)
    return if (found.isEmpty()) "Belum ada memori yang cocok."
    else "Memori:\n" + found.joinToString("\n") { "- [${(it as MemoryItem).category}] ${it.content}" }
  }
}

/** Dispatches one tool call by name; a missing required argument or an unknown tool is answered in words. */
fun executeToolCall(toolCall: LiveToolCall, executor: ToolExecutor): String {
  val args = toolCall.arguments
  fun arg(name: String) = args.optString(name).trim()
  val required = mapOf(
    "type_text" to "text", "press_system_button" to "action", "reply_whatsapp_background" to "message",
    "save_memory" to "content", "read_second_brain_note" to "note_name", "write_second_brain_note" to "title"
  )[toolCall.functionName]
  if (required != null && arg(required).isEmpty()) return "Parameter '$required' wajib diisi."
  val acc = JarvisAccessibilityService.instance
  val listener = JarvisNotificationService.instance
  return when (toolCall.functionName) {
    "tap_element" -> acc?.tapElement(arg("text"), args.opt("x") as? Int, args.opt("y") as? Int) ?: ACCESSIBILITY_OFF
    "press_system_button" -> acc?.performSystemAction(arg("action")) ?: ACCESSIBILITY_OFF
    "read_screen_ui" -> acc?.let { executor.readScreen(it) } ?: ACCESSIBILITY_OFF
    "type_text" -> acc?.let { executor.typeText(it, args.optString("text"), arg("target_hint")) } ?: ACCESSIBILITY_OFF
    "read_whatsapp_notifications" -> listener?.let { executor.readWhatsApp(it) } ?: NOTIFICATIONS_OFF
    "reply_whatsapp_background" -> listener?.replyToNotification(arg("sender_name"), arg("message")) ?: NOTIFICATIONS_OFF
    "save_memory" -> {
      executor.notes.saveMemory(arg("content"), arg("category"))
      "Memori disimpan: ${arg("content")}"
    }
    "get_memories" -> executor.memories(arg("query"))
    "list_second_brain_notes" -> executor.notes.listSources(executor.folder).let {
      if (it.isEmpty()) "Second Brain masih kosong." else "Isi Second Brain:\n" + it.joinToString("\n")
    }
    "read_second_brain_note" -> executor.notes.readNoteContent(executor.folder, arg("note_name"))
    "write_second_brain_note" -> executor.notes.saveNote(executor.folder, arg("title"), args.optString("content"))
    else -> "Tool tidak dikenal: ${toolCall.functionName}"
  }
}
