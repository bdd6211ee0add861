// Stand-in for androidx.compose.ui.platform.LocalContext: the composition's activity.
package androidx.compose.ui.platform

import androidx.compose.runtime.currentComposer

object LocalContext {
    val current: android.content.Context get() = currentComposer.activity
}
