// Stand-in for androidx.compose.ui.Modifier: a plain value that layout and drawing modifiers hand on.
package androidx.compose.ui

interface Modifier {
    companion object : Modifier
}
