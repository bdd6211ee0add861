/*
 * Shows or hides the overlay's status panel and switches the overlay window between focusable and
 * non-focusable, then shows or hides the soft keyboard to match. It reads the window manager, root
 * view, layout params and panel from the service, and returns with no effect if any of them is
 * null, so it only acts after the overlay has been built.
 */
package app.jarvis

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.brimelix.android.service.JarvisForegroundService

class OverlayVisibilityTask(
  private val service: JarvisForegroundService,
  private val visible: Boolean
) : Runnable {
  override fun run() {
    val wm = service.windowManager ?: return
    val root = service.overlayLayout ?: return
    val params = service.overlayParams ?: return
    val panel = service.statusLayout ?: return
    val input = service.inputField
    // The shown flag is set before the window update. It keeps the requested value even if that
    // update fails.
    service.isOverlayShown = visible
    panel.visibility = if (visible) View.VISIBLE else View.GONE
    if (visible) {
      // Hapus FLAG_NOT_FOCUSABLE supaya EditText bisa menerima input
      params.flags =
          WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
              WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
    } else {
      params.flags =
          WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
              WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    }
    // A failed layout update is swallowed here, and the keyboard steps below still run.
    runCatching { wm.updateViewLayout(root, params) }
    val imm = service.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (visible && input != null) {
      // Fokus langsung, keyboard ditampilkan setelah jeda singkat
      input.requestFocus()
      // The keyboard request runs 120 ms later on the service's main handler, after this run has
      // already returned.
      service.mainHandler.postDelayed({ imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT) }, 120L)
    } else if (input != null) {
      imm.hideSoftInputFromWindow(input.windowToken, 0)
    }
  }
}
