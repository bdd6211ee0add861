// Stand-in for androidx.compose.ui.unit's dp and sp: plain numbers, as the Java face passes them.
package androidx.compose.ui.unit

val Int.dp: Float get() = toFloat()

val Int.sp: Long get() = toLong()
