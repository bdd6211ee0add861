package app.jarvis.ui

import androidx.compose.runtime.MutableState
import app.jarvis.data.ApiKeyStore
import app.jarvis.data.ApiKeyVerifier
import app.jarvis.data.InvalidResult
import app.jarvis.data.LoginSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Verifies and stores a new key, then shows its masked form and leaves the setup mode. */
suspend fun LoadUserDataAction(
    repository: ApiKeyStore,
    loadingState: MutableState<Boolean>,
    apiKeyInput: MutableState<String>,
    userNameState: MutableState<String>,
    isSetupState: MutableState<Boolean>,
    apiKeyErrorState: MutableState<String?>
) {
    loadingState.value = true
    // An InvalidResult leaves the stored key and setup mode unchanged.
    when (val result = withContext(Dispatchers.IO) { ApiKeyVerifier(apiKeyInput.value) }) {
        is LoginSuccess -> {
            repository.saveApiKey(apiKeyInput.value)
            // Shows the masked form read back from the store, not the raw input.
            userNameState.value = repository.getMaskedApiKey()
            isSetupState.value = false
        }
        is InvalidResult -> apiKeyErrorState.value = result.reason
    }
    loadingState.value = false
}
