// Stand-in for androidx.compose.foundation.shape.RoundedCornerShape(Dp).
package androidx.compose.foundation.shape

fun RoundedCornerShape(size: Float): w.d_2 = w.e_2.a(size)
