/*
 * Builds or tears down the floating overlay, chosen by mode: 0 removes the window and clears every
 * view reference the service holds, and any other value builds the overlay once. A build puts a
 * hidden status panel above a draggable orb in a vertical wrapper. The panel holds status text, a
 * close button, a text input with send, and three action chips. The wrapper is added as an
 * application-overlay window that starts non-focusable. The views and params are then stored on
 * the service, where OverlayVisibilityTask reads them. The overlay is marked visible on build
 * and hidden on teardown.
 */
package app.jarvis

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.brimelix.android.service.JarvisForegroundService

class OverlayBuildTask(private val service: JarvisForegroundService, private val mode: Int) : Runnable {
  override fun run() {
    when (mode) {
      0 -> {
    // Lepas overlay dan kosongkan semua referensi view
    service.overlayLayout?.let {
      try {
        // Removal errors are ignored so the references below are cleared even when removal fails.
        service.windowManager?.removeView(it)
      } catch (e: Exception) {
      }
    }
    // Clearing overlayLayout is what allows a later build to run, since the build returns early
    // while it is set.
    service.overlayLayout = null
    service.overlayParams = null
    service.orbView = null
    service.statusLayout = null
    service.statusView = null
    service.inputField = null
    service.muteChip = null
    service.isOverlayShown = false
    SessionStore.setOverlayVisible(false)
    return
  }
else -> {
    // Sudah terpasang → tidak dibuat ulang
    if (service.overlayLayout != null) return

    val wm = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    service.windowManager = wm

    // Sizes are given in dp and scaled to pixels. At density 2.0 the orb is 172 px, pad is 24 px
    // and gap is 16 px.
    val density = service.resources.displayMetrics.density
    val orbSize = (86 * density).toInt()
    val pad = (12 * density).toInt()
    val gap = (8 * density).toInt()

    // === Wrapper vertikal: panel status + bulatan ===
    val wrapper = LinearLayout(service).apply {
      orientation = LinearLayout.VERTICAL
      gravity = Gravity.START
    }

    // === Status panel (Premium GLASS MORPHISM) ===
    val panel = LinearLayout(service).apply {
      orientation = LinearLayout.VERTICAL
      // The panel starts hidden, and only the visibility task switches it to VISIBLE.
      visibility = View.GONE
      setPadding(pad, pad, pad, pad)
      background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 18 * density
        setColor(Color.argb(238, 12, 20, 36))
        setStroke((1.5f * density).toInt(), Color.parseColor("#22D3EE"))
      }
      layoutParams = LinearLayout.LayoutParams((280 * density).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT).apply {
        bottomMargin = gap
      }
    }

    // Row 1: status text + close button
    val headerRow = LinearLayout(service).apply {
      orientation = LinearLayout.HORIZONTAL
      gravity = Gravity.CENTER_VERTICAL
    }
    
    val statusText = TextView(service).apply {
      text = "ACMEWORKS Live • Mendengarkan..."
      setTextColor(Color.parseColor("#22D3EE"))
      textSize = 12f
      maxLines = 2
      // With zero width and weight 1, the status text takes all the row width left of the close
      // button. The input field uses the same pattern beside the send button.
      layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
    }
    
    val closeBtn = TextView(service).apply {
      text = " ✕ "
      setTextColor(Color.parseColor("#94A3B8"))
      textSize = 15f
      setPadding(gap, 0, 0, 0)
      setOnClickListener { service.closeOverlay() }
    }
    
    headerRow.addView(statusText)
    headerRow.addView(closeBtn)
    panel.addView(headerRow)

    // Row 2: Text input bar + Send Button
    val inputRow = LinearLayout(service).apply {
      orientation = LinearLayout.HORIZONTAL
      gravity = Gravity.CENTER_VERTICAL
      layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
        topMargin = gap
      }
    }

    val inputEdit = EditText(service).apply {
      hint = "Ketik perintah ke JARVIS..."
      setHintTextColor(Color.parseColor("#64748B"))
      setTextColor(Color.WHITE)
      textSize = 13f
      isSingleLine = true
      imeOptions = EditorInfo.IME_ACTION_SEND
      setPadding(pad, gap, pad, gap)
      background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 12 * density
        setColor(Color.parseColor("#1E293B"))
      }
      layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
    }

    // Shared by the keyboard send action and the send button. Input that is empty after trimming
    // is ignored. Otherwise the field is cleared, the keyboard is hidden and the status switches
    // to processing. The query is forwarded only when a live session exists, and without one the
    // text is still cleared and the status still changes.
    val sendText = {
      val query = inputEdit.text.toString().trim()
      if (query.isNotEmpty()) {
        inputEdit.text.clear()
        inputEdit.clearFocus()
        val imm = service.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(inputEdit.windowToken, 0)
        
        statusText.text = "ACMEWORKS Live • Memproses..."
        statusText.setTextColor(Color.parseColor("#22D3EE"))
        
        val liveSession = service.liveSession
        if (liveSession != null) {
          liveSession.sendText(query)
        }
      }
    }

    // Returns true only for the send action, so other editor actions keep their default handling.
    inputEdit.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEND) {
        sendText()
        true
      } else {
        false
      }
    }

    val sendBtn = TextView(service).apply {
      text = "Kirim"
      setTextColor(Color.parseColor("#042F2E"))
      textSize = 12f
      setPadding(pad, gap, pad, gap)
      background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 12 * density
        setColor(Color.parseColor("#22D3EE"))
      }
      layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
        leftMargin = gap
      }
      setOnClickListener { sendText() }
    }

    inputRow.addView(inputEdit)
    inputRow.addView(sendBtn)
    panel.addView(inputRow)

    // Row 3: Action Chips (Mute, Menu, Stop)
    val chipsRow = LinearLayout(service).apply {
      orientation = LinearLayout.HORIZONTAL
      gravity = Gravity.CENTER_VERTICAL
      layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
        topMargin = gap
      }
    }

    // Mutes or unmutes the microphone; the orb and the state follow.
    val muteChip = service.createChip("🎙 Mute", "#1E293B", "#E2E8F0", density) {
      service.toggleMute()
    }

    val menuChip = service.createChip("⚙ Menu", "#1E293B", "#E2E8F0", density) {
      service.showNativeMenuDialog()
    }

    // The order is fixed: the overlay is removed first, then the session is stopped, then the
    // service.
    val stopChip = service.createChip("■ Stop", "#881337", "#FFE4E6", density) {
      service.closeOverlay()
      service.stopSession("Dimatikan manual")
      service.stopSelf()
    }

    chipsRow.addView(muteChip)
    chipsRow.addView(menuChip)
    chipsRow.addView(stopChip)
    panel.addView(chipsRow)

    // === Bulatan ===
    val ui = JarvisOrbView(service).apply {
      layoutParams = LinearLayout.LayoutParams(orbSize, orbSize)
      val pipeline = service.audioPipeline
      // The orb starts from the pipeline's mute flag, and a missing pipeline counts as not muted.
      setState(AssistState.LISTENING, pipeline?.isMuted?.get() == true)
    }

    wrapper.addView(panel)
    wrapper.addView(ui)

    // The window starts non-focusable, so it takes no keyboard focus until the visibility task
    // clears that flag. FLAG_LAYOUT_NO_LIMITS lets it be placed past the screen bounds.
    val params = WindowManager.LayoutParams(
      WindowManager.LayoutParams.WRAP_CONTENT,
      WindowManager.LayoutParams.WRAP_CONTENT,
      WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
      PixelFormat.TRANSLUCENT
    ).apply {
      // Offsets are measured from the top-left corner: 16 dp across and 220 dp down.
      gravity = Gravity.TOP or Gravity.START
      x = (16 * density).toInt()
      y = (220 * density).toInt()
    }

    // Drag state captured by the touch listener and reset on every ACTION_DOWN.
    var startX = 0
    var startY = 0
    var touchX = 0f
    var touchY = 0f
    var downAt = 0L
    ui.setOnTouchListener { _, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          // Records the window position, the raw pointer position and the time. Returning true
          // keeps the move and up events coming to this listener.
          startX = params.x
          startY = params.y
          touchX = event.rawX
          touchY = event.rawY
          downAt = System.currentTimeMillis()
          true
        }
        MotionEvent.ACTION_MOVE -> {
          // The new position is the start plus the pointer delta. For example, with start x 32 and
          // down rawX 100, moving to rawX 150 gives x 82.
          params.x = startX + (event.rawX - touchX).toInt()
          params.y = startY + (event.rawY - touchY).toInt()
          runCatching { wm.updateViewLayout(wrapper, params) }
          true
        }
        MotionEvent.ACTION_UP -> {
          // Straight-line distance between the down and up points, in raw pixels, not scaled by
          // density.
          val moved = kotlin.math.sqrt(
            (event.rawX - touchX) * (event.rawX - touchX) +
              (event.rawY - touchY) * (event.rawY - touchY)
          )
          // A tap needs under 14 px of travel and under 350 ms. For example, 10 px in 200 ms
          // counts as a tap, while 30 px settles the overlay to an edge.
          val isTap = moved < 14 && (System.currentTimeMillis() - downAt) < 350
          if (isTap) service.dispatchOrbTap() else service.settleOverlayToEdge()
          true
        }
        else -> false
      }
    }

    // If addView throws, no reference below is stored and overlayLayout stays null, so a later
    // build tries again.
    wm.addView(wrapper, params)
    service.overlayLayout = wrapper
    service.overlayParams = params
    service.orbView = ui
    service.statusLayout = panel
    service.statusView = statusText
    service.inputField = inputEdit
    service.muteChip = muteChip
    // Marked as not shown because the panel starts hidden.
    service.isOverlayShown = false
    SessionStore.setOverlayVisible(true)
  }
}
}
}
