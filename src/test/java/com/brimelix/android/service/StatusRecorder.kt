package com.brimelix.android.service

import app.jarvis.AssistState
import app.jarvis.JarvisUiState
import app.jarvis.SessionStore
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Records every status the session passes through, collected as the UI collects the state. */
fun recordStatuses(): MutableList<AssistState> {
  val seen = Collections.synchronizedList(mutableListOf<AssistState>())
  CoroutineScope(Dispatchers.Unconfined).launch { SessionStore.uiState.collect { seen += (it as JarvisUiState).status } }
  return seen
}
