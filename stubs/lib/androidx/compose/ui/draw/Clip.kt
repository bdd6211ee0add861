// Stand-in for androidx.compose.ui.draw.clip.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

fun Modifier.clip(shape: Any): Modifier = this
