// Stand-in for androidx.compose.material3's components under their real names, over H.p_2's nodes.
// Content slots take either family of composable lambdas.
package androidx.compose.material3

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

/**
 * Records only the text; colour, size and weight are ignored, unlike Compose, which styles the
 * text with them.
 */
fun Text(text: String, color: Color? = null, fontSize: Long = 0, fontWeight: G0.l_2? = null) {
    currentComposer.add("Text", text)
}

fun Button(onClick: () -> Any?, enabled: Boolean = true, content: Any) {
    currentComposer.control("Button", onClick, enabled, content)
}

fun TextButton(onClick: () -> Any?, content: Any) = Button(onClick, content = content)

fun IconButton(onClick: () -> Any?, content: Any) = Button(onClick, content = content)

fun OutlinedTextField(value: String, onValueChange: (String) -> Any?, label: Any? = null, placeholder: Any? = null) {
    currentComposer.field(value, onValueChange, label ?: placeholder)
}

fun Switch(checked: Boolean, onCheckedChange: (Boolean) -> Any?) {
    currentComposer.toggle("Switch", checked, null, onCheckedChange)
}

fun RadioButton(selected: Boolean, onClick: () -> Any?) {
    currentComposer.toggle("Radio", selected, onClick, null)
}

fun Card(content: Any) {
    currentComposer.box("Card", content, r.u_2.a)
}

fun NavigationBar(content: Any) {
    currentComposer.box("NavigationBar", content, r.Q_2.a)
}

fun AlertDialog(onDismissRequest: () -> Any?, confirmButton: Any, dismissButton: Any? = null, title: Any? = null, text: Any? = null) {
    val c = currentComposer
    c.open("Dialog", confirmButton).onClick = onDismissRequest
    for (slot in listOf(title, text, confirmButton, dismissButton)) if (slot != null) H.p_2.call(slot, null, c)
    c.p(true)
}
