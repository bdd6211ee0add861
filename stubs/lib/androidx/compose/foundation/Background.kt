// Stand-in for androidx.compose.foundation.background.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Ignores the colour, unlike Compose, which adds a background.
 */
fun Modifier.background(color: Color): Modifier = this
