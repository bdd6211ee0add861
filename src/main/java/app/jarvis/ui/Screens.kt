/*
 * Builds the app's Compose screens around one tab selection held in tabState.
 * SettingsScreenContent picks LiveScreen, MemoryScreen or SettingsScreen from that value, while
 * TabStateContent draws the bottom navigation over the same state, so the bar and the content
 * always agree. LiveScreen and SettingsScreen read the session from SessionStore.mutableState, and
 * MemoryScreen reads NoteStore's memory and skill flows. Each dialog is composed only while a
 * remembered Boolean flag is true, and the action objects handed that flag, such as
 * FlagResetAction, are what close it. ScreenContent holds fixed text bodies by index and forwards
 * the other indices to ChatTextSlots entries.
 */
package app.jarvis.ui

import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.sp
import app.jarvis.JarvisUiState
import app.jarvis.SessionStore
import app.jarvis.data.ApiKeyStore
import app.jarvis.data.MemoryItem
import app.jarvis.data.SkillNote
import app.jarvis.ui.theme.AccentColor
import app.jarvis.ui.theme.DangerColor
import app.jarvis.ui.theme.MutedColor
import app.storage.NoteStore
import app.ui.HeadsetToggle
import app.ui.ServiceActions
import com.brimelix.android.MainActivity
import com.brimelix.android.operator.JarvisAccessibilityService
import com.brimelix.android.service.JarvisForegroundService
import kotlinx.coroutines.flow.StateFlow

/** The fifteen fixed slot bodies the *Lambdas holders' fields wrap; the dialog labels and delete icons are ChatTextSlots'. */
class ScreenContent(val index: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Indices 0, 1, 2 and 11 to 14 draw their own text, and 3 to 10 fall to the else branch and
     * run the slots entry at that index. An index of 15 or more throws
     * ArrayIndexOutOfBoundsException, and a null entry at 3 to 10 throws NullPointerException from
     * the !! operator.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (index) {
            0 -> {
                Text("JARVIS", color = AccentColor, fontSize = 26.sp, fontWeight = G0.l_2.i)
                Text("Asisten suara Gemini Live di HP kamu.", color = MutedColor, fontSize = 13.sp)
            }
            1 -> {
                // The session flow is collected on every composition of this body, and its value
                // is cast to JarvisUiState. The suffixes are appended in a fixed order; for
                // example, with only isMuted true the text is "Status: " + statusDetail + "
                // (mikrofon mati)".
                val ui = SessionStore.mutableState.collectAsState().value as JarvisUiState
                Text("Status: " + ui.statusDetail + (if (ui.isMuted) " (mikrofon mati)" else "") + (if (ui.isScreenVisionActive) " (JARVIS melihat layar)" else ""))
            }
            2 -> Text("Tombol asisten di HP dan tombol headset juga bisa memanggil JARVIS.", color = MutedColor, fontSize = 12.sp)
            11 -> {
                Text("Selamat datang di JARVIS", fontSize = 22.sp, fontWeight = G0.l_2.i)
                Text("JARVIS memakai Gemini API Key milikmu sendiri. Key disimpan terenkripsi di HP ini.", color = MutedColor)
            }
            12 -> Text("Hubungkan Gemini API Key", fontWeight = G0.l_2.h)
            13 -> Text("Hapus API Key?")
            14 -> Text("Key dihapus dari HP ini. JARVIS baru bisa dipakai lagi setelah kamu memasukkan key.")
            else -> slots[index]!!.invoke(composer, changed)
        }
        return Unit
    }

    companion object {
        /**
         * Each position matches the index of the ScreenContent that reads it. Positions 0 to 2
         * stay null because invoke handles those indices itself, and the array ends at index 10,
         * so indices 11 to 14 must keep their own when branches.
         */
        private val slots = arrayOf(null, null, null, ChatTextSlots.deleteMemoryIcon, ChatTextSlots.deleteSkillIcon, ChatTextSlots.addSkillLabel,
            ChatTextSlots.skillTitleLabel, ChatTextSlots.skillInstructionLabel, ChatTextSlots.addMemoryLabel, ChatTextSlots.memoryContentLabel,
            ChatTextSlots.categoryLabel)
        @JvmField val homeHeader = ScreenContent(0)
        @JvmField val homeStatus = ScreenContent(1)
        @JvmField val homeFooter = ScreenContent(2)
        @JvmField val deleteMemoryIcon = ScreenContent(3)
        @JvmField val deleteSkillIcon = ScreenContent(4)
        @JvmField val skillDialogTitle = ScreenContent(5)
        @JvmField val skillTitleField = ScreenContent(6)
        @JvmField val skillBodyField = ScreenContent(7)
        @JvmField val memoryDialogTitle = ScreenContent(8)
        @JvmField val memoryContentField = ScreenContent(9)
        @JvmField val memoryCategoryField = ScreenContent(10)
        @JvmField val apiKeyIntro = ScreenContent(11)
        @JvmField val apiKeyHeading = ScreenContent(12)
        @JvmField val deleteKeyTitle = ScreenContent(13)
        @JvmField val deleteKeyText = ScreenContent(14)
    }
}

/** The Scaffold's bottom bar: SettingsComposables kind 2 draws the three tabs over [tabState]. */
class TabStateContent(val tabState: H.g0_2, val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * A new SettingsComposables of kind 2 over tabState is built on each call, and first is cast
     * to H.p_2 as the composer, which throws ClassCastException for any other type.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        NavigationBar(P.f_2.b(-1447432375, SettingsComposables(tabState, 2), first as H.p_2))
        return Unit
    }
}

/** The Scaffold's content: the Live, Memori or Pengaturan screen, by [tabState]. */
class SettingsScreenContent(val activity: MainActivity, val store: ApiKeyStore, val notes: NoteStore, val tabState: H.g0_2) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // key(tab) puts each screen in its own group, so the remembered state of the screen being
        // left (dialog flags, typed text) is discarded and starts fresh when that tab is selected
        // again.
        val tab = tabState.g()
        key(tab) {
            // 0 gives Live and 1 Memori; any other value, including a negative one, gives the
            // settings screen.
            when (tab) {
                0 -> LiveScreen(activity)
                1 -> MemoryScreen(activity, notes)
                else -> SettingsScreen(activity, store)
            }
        }
        return Unit
    }
}

private fun slot(content: Any) = H.p_2.call(content, null, currentComposer)

/**
 * The cast is unchecked against H.c0_2, so a State of any other implementation throws
 * ClassCastException here.
 */
private fun State<*>.cell() = this as H.c0_2<*>

/**
 * The cast to State<T> is unchecked, so a wrong T fails only where the value is used, not here.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> StateFlow<*>.state() = collectAsState() as State<T>

fun LiveScreen(activity: MainActivity) {
    val ui = SessionStore.mutableState.state<JarvisUiState>()
    val state = ui.value
    val overlay = remember { mutableStateOf(false) }
    // The overlay permission is re-read on every composition, so a grant made in system settings
    // shows up the next time this screen recomposes.
    overlay.value = Settings.canDrawOverlays(activity)
    val command = remember { mutableStateOf("") }
    val list = rememberLazyListState()
    // The effect is keyed on the transcript count, so it restarts when an entry is added or
    // removed but not when an existing entry's text changes.
    LaunchedEffect(state.transcripts.size) { ScrollListAction(list, ui) }
    Column {
        slot(LiveTabLambdas.homeHeaderLambda)
        slot(LiveTabLambdas.homeStatusLambda)
        // The button's label follows isSessionActive. The startLive callback casts its argument to
        // Boolean, so SendMessageAction must pass a Boolean.
        Button(SendMessageAction({ it: Any? -> activity.startLive(it as Boolean) }, ui, overlay, 0),
            content = if (state.isSessionActive) LiveTabLambdas.stopLambda else LiveTabLambdas.voiceLiveLambda)
        // The screen-sharing start button exists only while no session is active.
        if (!state.isSessionActive) Button(ApiKeyAction(0, { it: Any? -> activity.startScreenLive(it as Boolean) }, overlay), content = LiveTabLambdas.liveScreenLambda)
        Row {
            Text("Transkrip", fontWeight = G0.l_2.h)
            IconButton(DeferredAction(0), ChatTextSlots.clearTranscriptIcon)
        }
        LazyColumn(state = list) {
            // One ComposeLambda over the transcript list serves every row, and items passes each
            // row's index as the second argument.
            val bubble = ComposeLambda(state.transcripts, 0)
            items(state.transcripts.size) { bubble(null, it, currentComposer, 0) }
        }
        Row {
            OutlinedTextField(command.value, { command.value = it }, placeholder = ChatTextSlots.commandHint)
            IconButton({
                // Blank input sends nothing but still clears the field. Other input is trimmed
                // first, so "  hi " sends "hi", and when sendHandler is null the text is dropped.
                if (command.value.isNotBlank()) SessionStore.sendHandler?.invoke(command.value.trim())
                command.value = ""
            }, ChatTextSlots.sendIcon)
        }
        slot(LiveTabLambdas.homeFooterLambda)
    }
}

fun MemoryScreen(activity: MainActivity, notes: NoteStore) {
    // Both casts treat NoteStore's states as StateFlows, and an emission on either flow recomposes
    // this screen.
    val memories = (notes.memoriesState as StateFlow<*>).state<List<MemoryItem>>()
    val skills = (notes.skillsState as StateFlow<*>).state<List<SkillNote>>()
    val addMemory = remember { mutableStateOf(false) }
    val addSkill = remember { mutableStateOf(false) }
    activity.resumes.g()
    Column {
        slot(MemoryTabLambdas.memoryHeaderLambda)
        slot(FolderCardLambdas(activity.folderName, { ServiceActions(activity, 1).invoke() }, 1))
        // Selector 0 pairs the memory list with the addMemory flag, and selector 1 below pairs the
        // skills with addSkill.
        slot(MemoryListLambdas(memories.cell(), addMemory, 0))
        if (memories.value.isEmpty()) slot(MemoryTabLambdas.emptyMemoryLambda)
        // key(m.id) ties each row to its item id rather than its position, so removing one memory
        // does not shift the composed state of the rows after it.
        for (m in memories.value) key(m.id) {
            Row {
                Text(m.content)
                Text("#" + m.category, color = MutedColor, fontSize = 11.sp)
                IconButton(DeleteRowAction(notes, m, 0), MemoryTabLambdas.deleteMemoryIconLambda)
            }
        }
        slot(MemoryListLambdas(skills.cell(), addSkill, 1))
        for (s in skills.value) key(s.id) {
            Row {
                Text(s.title, fontWeight = G0.l_2.h)
                Text(s.body, color = MutedColor)
                IconButton(DeleteRowAction(notes, s, 1), MemoryTabLambdas.deleteSkillIconLambda)
            }
        }
    }
    // The dialogs are composed outside the Column and only while their flag is true, and each
    // receives its flag so that its buttons can clear it.
    if (addMemory.value) AddDialog(notes, addMemory, 0)
    if (addSkill.value) AddDialog(notes, addSkill, 1)
}

/** The add-memory (selector 0) or add-skill dialog; its fields live while it is open. */
private fun AddDialog(notes: NoteStore, open: H.c0_2<Boolean>, selector: Int) = key(selector) {
    val title = remember { mutableStateOf("") }
    val body = remember { mutableStateOf("") }
    // For a memory, the two fields hold content and category; for a skill, title and body.
    // SaveAction gets both values together with the selector that tells them apart.
    val memory = selector == 0
    AlertDialog(FlagResetAction(open, 0), title = if (memory) MemoryTabLambdas.memoryDialogTitleLambda else MemoryTabLambdas.skillDialogTitleLambda, text = {
        OutlinedTextField(title.value, { title.value = it }, label = if (memory) MemoryTabLambdas.memoryContentFieldLambda else MemoryTabLambdas.skillTitleFieldLambda)
        OutlinedTextField(body.value, { body.value = it }, label = if (memory) MemoryTabLambdas.memoryCategoryFieldLambda else MemoryTabLambdas.skillBodyFieldLambda)
    }, confirmButton = { TextButton(SaveAction(notes, title, body, open, selector), content = if (memory) MemoryTabLambdas.saveMemoryLambda else MemoryTabLambdas.saveSkillLambda) },
        dismissButton = { TextButton(FlagResetAction(open, 0), content = if (memory) MemoryTabLambdas.cancelMemoryLambda else MemoryTabLambdas.cancelSkillLambda) })
}

fun SettingsScreen(activity: MainActivity, store: ApiKeyStore) {
    // Only this value follows the flow. The remembered states below take their preference values
    // once, on first composition, and change only through the actions they are handed.
    val ui = SessionStore.mutableState.state<JarvisUiState>().value
    val masked = remember { mutableStateOf(store.maskedApiKey) }
    val changeKey = remember { mutableStateOf(false) }
    val deleteKey = remember { mutableStateOf(false) }
    // When nothing is stored, the model defaults to the first Pair's first element in
    // ApiKeyStore.models, and an empty models list throws here.
    val model = remember { mutableStateOf(store.prefs.getString(JarvisForegroundService.PREF_MODEL, (ApiKeyStore.models[0] as Pair<*, *>).first as String)) }
    val grounding = remember { mutableStateOf(store.prefs.getBoolean(JarvisForegroundService.PREF_SEARCH, false)) }
    // Fenrir is used until a voice is stored under gemini_live_voice, the key that PreferenceSaver
    // writes for variant 2.
    val voice = remember { mutableStateOf(store.prefs.getString("gemini_live_voice", "Fenrir")) }
    val scope = rememberCoroutineScope()
    activity.resumes.g()
    Column {
        Card(content = SettingsComposables(activity, 1))
        Card {
            Text("API Key tersimpan", fontWeight = G0.l_2.h)
            Text(masked.value)
            Row {
                TextButton(FlagResetAction(changeKey, 3), content = ApiKeySettingsLambdas.changeApiKeyLambda)
                TextButton(FlagResetAction(deleteKey, 4), content = ApiKeySettingsLambdas.deleteApiKeyLambda)
            }
        }
        Card(content = ModelSettingsCard(store, model, grounding))
        Card {
            Text("Suara JARVIS", fontWeight = G0.l_2.h)
            // Each voice Pair is keyed by its id. Selecting a radio button calls PreferenceSaver
            // with variant 2, which sets voice and writes gemini_live_voice in one step, so the
            // checked button and the stored preference match.
            for (v in ApiKeyStore.voices) key((v as Pair<*, *>).first) {
                Row {
                    RadioButton(voice.value == v.first, PreferenceSaver(v.first as String, store, voice, 2))
                    Text(v.second as String)
                }
            }
        }
        Card {
            Text("Headset & Asisten", fontWeight = G0.l_2.h)
            Row {
                Text("Mode Siaga Headset")
                // Each switch shows current state: headset standby from the session, accessibility
                // from whether JarvisAccessibilityService.instance is non-null, and default
                // assistant from the activity. Each one toggles through HeadsetToggle with its own
                // variant (2, 0 or 1).
                Switch(ui.isHeadsetStandbyActive, HeadsetToggle(activity, 2))
            }
            Row {
                Text("Tombol Asisten & Headset (Aksesibilitas)")
                Switch(JarvisAccessibilityService.instance != null, HeadsetToggle(activity, 0))
            }
            Row {
                Text("JARVIS sebagai Asisten Default")
                Switch(activity.isDefaultAssistant, HeadsetToggle(activity, 1))
            }
        }
        Card {
            Text("Izin", fontWeight = G0.l_2.h)
            Button(ServiceActions(activity, 2)) { Text("Izinkan Mikrofon & Notifikasi") }
            Button(ServiceActions(activity, 3)) { Text("Izinkan Kontak & Bluetooth") }
        }
    }
    // The new key, the error and the loading flag live inside key("changeKey"), so they reset
    // every time the dialog is opened again.
    if (changeKey.value) key("changeKey") {
        val newKey = remember { mutableStateOf("") }
        val keyError = remember { mutableStateOf<String?>(null) }
        val loading = remember { mutableStateOf(false) }
        // ApiKeyDialog builds the confirm button and receives every state of this dialog, along
        // with masked, the state the saved-key card above displays.
        AlertDialog(FlagResetAction(changeKey, 0), title = ChatTextSlots.changeApiKeyLabel, text = {
            OutlinedTextField(newKey.value, { newKey.value = it }, label = ChatTextSlots.newApiKeyLabel)
            keyError.value?.let { Text(it, color = DangerColor) }
        }, confirmButton = ApiKeyDialog(scope, store, loading, newKey, changeKey, masked, keyError),
            dismissButton = { TextButton(FlagResetAction(changeKey, 0), content = ApiKeySettingsLambdas.dismissLambda) })
    }
    // Confirming the deletion runs ApiKeyAction variant 2 with the store and a FlagResetAction
    // that clears deleteKey.
    if (deleteKey.value) AlertDialog(FlagResetAction(deleteKey, 0), title = ApiKeySettingsLambdas.deleteKeyTitleLambda, text = ApiKeySettingsLambdas.deleteKeyTextLambda,
        confirmButton = { TextButton(ApiKeyAction(2, store, FlagResetAction(deleteKey, 0)), content = ApiKeySettingsLambdas.deleteApiKeyLambda) },
        dismissButton = { TextButton(FlagResetAction(deleteKey, 0), content = ApiKeySettingsLambdas.dismissLambda) })
}
