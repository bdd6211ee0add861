/*
 * Handles one tool call from the live session on the caller's coroutine. For stop_jarvis it
 * replies to the session, waits, then stops the session and the service. Any other call marks the
 * state TOOL_RUNNING and runs executeToolCall on the Default dispatcher. It then sends the result
 * back under the same call id and name, and returns to LISTENING.
 */
package app.jarvis

import android.util.Log

import app.gemini.LiveToolCall

import com.brimelix.android.service.JarvisForegroundService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun runToolCall(
  toolCall: LiveToolCall,
  service: JarvisForegroundService
) {
  if (toolCall.functionName == "stop_jarvis") {
    Log.i("JarvisForegroundService", "Tool stop_jarvis -> shutting down after brief goodbye")
    SessionStore.appendTranscript(TranscriptRole.SYSTEM, "👋 Mematikan JARVIS...")
    service.liveSession?.sendToolResponse(
      toolCall.callId,
      toolCall.functionName,
      "Siap, ucapkan salam perpisahan 1-3 kata saja lalu sesi akan ditutup."
    )
    // The 2400 ms suspend gives the session time to act on the goodbye reply before stopSession
    // ends it.
    kotlinx.coroutines.delay(2400)
    service.stopSession("JARVIS dimatikan atas perintah suara")
    service.stopSelf()
  } else {
    SessionStore.updateState(AssistState.TOOL_RUNNING, "Menjalankan: ${toolCall.functionName}", toolCall.functionName)
    SessionStore.appendTranscript(TranscriptRole.SYSTEM, "⚡ Tool: ${toolCall.functionName}")
    service.postState(AssistState.TOOL_RUNNING)
    val executor = service.toolExecutor
    // Runs the tool off the caller's dispatcher, and the result string becomes the tool response
    // below.
    val result = kotlinx.coroutines.withContext(Dispatchers.Default) {
      executeToolCall(
        toolCall,
        executor
      )
    }
    Log.i(
      "JarvisForegroundService",
      "Tool ${toolCall.functionName}(${toolCall.arguments}) -> $result"
    )
    service.liveSession?.sendToolResponse(
      toolCall.callId,
      toolCall.functionName,
      result
    )
    // These steps are reached only if execution returns. If executeToolCall throws, the state
    // stays TOOL_RUNNING.
    SessionStore.updateState(AssistState.LISTENING, "Mendengarkan...", null)
    service.postState(AssistState.LISTENING)
  }
}

/** The coroutine block that runs one tool call, for launching on the service scope from Java. */
fun toolCallBlock(toolCall: LiveToolCall, service: JarvisForegroundService): suspend CoroutineScope.() -> Unit =
  { runToolCall(toolCall, service) }
