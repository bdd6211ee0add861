// Stand-in for androidx.compose.foundation.lazy: LazyColumn composes every item, keyed; LazyListState
// keeps the scroll target.
package androidx.compose.foundation.lazy

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember

class LazyListState {
    var firstVisibleItemIndex = 0
        private set

    /**
     * Only stores the index, unlike Compose, which suspends while it animates the list there.
     */
    suspend fun animateScrollToItem(index: Int) {
        firstVisibleItemIndex = index
    }
}

fun rememberLazyListState(): LazyListState = remember { LazyListState() }

class LazyListScope {
    internal val items = ArrayList<Pair<Any, () -> Unit>>()

    fun items(count: Int, key: ((Int) -> Any)? = null, itemContent: (Int) -> Unit) {
        for (i in 0 until count) items += (key?.invoke(i) ?: i) to { itemContent(i) }
    }
}

fun LazyColumn(state: LazyListState = rememberLazyListState(), content: LazyListScope.() -> Unit) {
    val c = currentComposer
    c.open("LazyColumn", content)
    for ((k, item) in LazyListScope().apply(content).items) key(k) { item() }
    c.p(true)
}
