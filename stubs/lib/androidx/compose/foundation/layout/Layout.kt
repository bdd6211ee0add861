// Stand-in for androidx.compose.foundation.layout's Column, Row, Spacer and size modifiers over H.p_2.
package androidx.compose.foundation.layout

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

fun Column(modifier: Modifier = Modifier, content: Any) {
    currentComposer.box("Column", content, r.u_2.a)
}

fun Row(content: Any) {
    currentComposer.box("Row", content, r.Q_2.a)
}

fun Spacer(modifier: Modifier) {
}

fun Modifier.fillMaxWidth(): Modifier = this

fun Modifier.height(height: Float): Modifier = this

fun Modifier.padding(all: Float): Modifier = this
