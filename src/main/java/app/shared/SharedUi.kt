/*
 * Holds composables shared across screens: the first-run key entry screen and icons that are built
 * lazily. memoryIcon builds its vector on the first call and caches it in memory, so later calls
 * return the same object; settingsIcon starts as null. apiKeyScreen keeps its inputs in remembered
 * state and hands them to CompleteSetupAction when the user saves.
 */
package app.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.jarvis.data.ApiKeyStore
import app.jarvis.ui.ApiKeySetupLambdas
import app.jarvis.ui.ChatTextSlots
import app.jarvis.ui.CompleteSetupAction
import app.jarvis.ui.SettingsLauncher
import app.jarvis.ui.theme.DangerColor
import kotlinx.coroutines.launch

/** Composables shared by the screens: the first-run key screen and the icons built on first use. */
object SharedUi {
    @JvmField
    var settingsIcon: g0.f_2? = null
    private var memory: g0.f_2? = null

    /** The Memori tab's icon (Filled.Psychology). */
    @JvmStatic
    fun memoryIcon(): g0.f_2 = memory ?: g0.e_2("Filled.Psychology", 24f, 24f, 24f, 24f, 0L, 0, false, 96).let { builder ->
        val path = H.W0_2(1)
        path.h(13f, 3f)
        path.c(-3.9f, 0f, -7f, 3.1f, -7f, 7f)
        path.f(4f, 13f)
        path.e(2f)
        path.l(8f)
        path.e(7f)
        path.l(-3f)
        path.e(1f)
        path.c(1.1f, 0f, 2f, -0.9f, 2f, -2f)
        path.l(-3f)
        path.e(1.5f)
        path.f(20f, 10f)
        path.c(0f, -3.9f, -3.1f, -7f, -7f, -7f)
        path.a()
        g0.e_2.a(builder, path.d, a0.S_2(a0.u_2.b))
        // The built icon is cached here, and the elvis check above returns it on every later call
        // instead of rebuilding the path.
        builder.b().also { memory = it }
    }

    /** No key stored: the name (optional) and key fields, the link to create a key, and save through CompleteSetupAction. */
    @JvmStatic
    fun apiKeyScreen(store: ApiKeyStore, onComplete: Function0<*>, composer: H.p_2, changed: Int) {
        // These remembered states survive recomposition and are reset only when the screen leaves
        // composition.
        val name = remember { mutableStateOf("") }
        val key = remember { mutableStateOf("") }
        val loading = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        val scope = rememberCoroutineScope()
        Column {
            ApiKeySetupLambdas.apiKeyIntroLambda(composer, 0)
            ApiKeySetupLambdas.apiKeyHeadingLambda(composer, 0)
            OutlinedTextField(name.value, { name.value = it }, label = ChatTextSlots.nicknameLabel)
            OutlinedTextField(key.value, { key.value = it }, label = ChatTextSlots.apiKeyLabel)
            error.value?.let { Text(it, color = DangerColor) }
            // The button is disabled while loading is true, which blocks a second launch during
            // verification. Each press starts a new coroutine in the screen's scope.
            Button({ scope.launch { CompleteSetupAction(store, { onComplete() }, loading, error, key, name) } }, enabled = !loading.value) {
                Text(if (loading.value) "Memverifikasi..." else "Simpan & Mulai")
            }
            TextButton(SettingsLauncher(LocalContext.current, 0), content = ApiKeySetupLambdas.createApiKeyLambda)
        }
    }
}
