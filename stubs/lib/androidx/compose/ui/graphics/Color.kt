// Stand-in for androidx.compose.ui.graphics.Color: an ARGB long.
package androidx.compose.ui.graphics

class Color(val value: Long) {
    fun copy(alpha: Float): Color = Color(value and 0xFFFFFFL or ((alpha * 255).toLong() shl 24))
}
