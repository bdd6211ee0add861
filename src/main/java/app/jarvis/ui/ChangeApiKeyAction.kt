package app.jarvis.ui

import androidx.compose.runtime.MutableState
import app.jarvis.data.ApiKeyStore
import app.jarvis.data.ApiKeyVerifier
import app.jarvis.data.InvalidResult
import app.jarvis.data.LoginSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Verifies and stores a new key, then shows its masked form and closes the dialog. */
suspend fun ChangeApiKeyAction(
    repository: ApiKeyStore,
    loadingState: MutableState<Boolean>,
    apiKeyInput: MutableState<String>,
    maskedKeyState: MutableState<String>,
    showDialogState: MutableState<Boolean>,
    apiKeyErrorState: MutableState<String?>
) {
    loadingState.value = true
    // An InvalidResult leaves the stored key and dialog unchanged.
    when (val result = withContext(Dispatchers.IO) { ApiKeyVerifier(apiKeyInput.value) }) {
        is LoginSuccess -> {
            repository.saveApiKey(apiKeyInput.value)
            // Shows the masked form read back from the store, not the raw input.
            maskedKeyState.value = repository.getMaskedApiKey()
            showDialogState.value = false
        }
        is InvalidResult -> apiKeyErrorState.value = result.reason
    }
    loadingState.value = false
}
