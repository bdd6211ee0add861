// Stand-in for androidx.compose.runtime's real names over H.p_2: no compiler plugin, so @Composable is a
// plain annotation and composables reach the current composer.
@file:JvmName("SnapshotStateKt")

package androidx.compose.runtime

import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

interface State<out T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
}

val currentComposer: H.p_2 get() = H.p_2.current

inline fun <T> remember(calculation: () -> T): T {
    val c = currentComposer
    var v = c.K()
    if (v === H.l_2.a) {
        v = calculation()
        c.d0(v)
    }
    @Suppress("UNCHECKED_CAST")
    return v as T
}

fun <T> mutableStateOf(value: T): H.c0_2<T> = H.p_2.Cell(value)

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

@Suppress("UNCHECKED_CAST")
fun <T> StateFlow<T>.collectAsState(): State<T> = currentComposer.collect(this) as State<T>

/**
 * Gives the composition's one scope, which outlives the call site, unlike Compose, which cancels
 * it once the call leaves the composition.
 */
fun rememberCoroutineScope(): e2.c_2 = currentComposer.scope

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    val c = currentComposer
    val old = c.K()
    if (old !is H.p_2.Cell<*> || old.value != key1) {
        c.d0(H.p_2.Cell(key1).also { it.job = c.scope.launch(block = block) })
    }
}

inline fun <T> key(vararg keys: Any?, block: () -> T): T {
    val c = currentComposer
    c.U(keys.contentHashCode())
    return block().also { c.p(false) }
}
