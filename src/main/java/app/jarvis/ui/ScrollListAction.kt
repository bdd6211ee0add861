package app.jarvis.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.jarvis.JarvisUiState

/** Scrolls the transcript list to its newest entry. */
suspend fun ScrollListAction(
    listState: LazyListState,
    uiState: State<JarvisUiState>
) {
    // lastIndex is -1 for an empty list, which is no valid scroll target.
    if (uiState.value.transcripts.isNotEmpty()) {
        listState.animateScrollToItem(uiState.value.transcripts.lastIndex)
    }
}
