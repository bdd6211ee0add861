/*
 * Runs first-time setup in a fixed order: it turns on the loading flag, clears any earlier error
 * and checks the entered key on the IO dispatcher through ApiKeyVerifier. A LoginSuccess stores
 * the trimmed user name and the key, then calls onComplete. An InvalidResult shows its reason
 * instead.
 */
package app.jarvis.ui

import androidx.compose.runtime.MutableState
import app.jarvis.data.ApiKeyStore
import app.jarvis.data.ApiKeyVerifier
import app.jarvis.data.InvalidResult
import app.jarvis.data.LoginSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Verifies the entered key, then stores the user name and the key before finishing the setup. */
suspend fun CompleteSetupAction(
    repository: ApiKeyStore,
    onComplete: () -> Unit,
    loadingState: MutableState<Boolean>,
    apiKeyErrorState: MutableState<String?>,
    apiKeyInput: MutableState<String>,
    userNameInput: MutableState<String>
) {
    loadingState.value = true
    apiKeyErrorState.value = null
    val result = withContext(Dispatchers.IO) {
        ApiKeyVerifier(apiKeyInput.value)
    }

    when (result) {
        is LoginSuccess -> {
            // Only the user name is trimmed; the key is saved exactly as it was entered and
            // verified.
            repository.prefs.edit().putString("user_name", userNameInput.value.trim()).apply()
            repository.saveApiKey(apiKeyInput.value)
            onComplete()
        }
        is InvalidResult -> apiKeyErrorState.value = result.reason
    }
    loadingState.value = false
}
