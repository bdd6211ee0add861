/*
 * Provides one Function4 class that holds a value and a kind number, and routes each call to one
 * of three bodies. Kind 0 draws a transcript bubble for the list entry at the given index. Kind 1
 * resolves a Typeface through the captured object and records results that are not yet final.
 * Every other kind forwards a preview call to a captured three-argument function. The two
 * composable bodies skip their work when the Composer reports the arguments unchanged.
 */
package app.jarvis.ui

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.jarvis.TranscriptMessage
import app.jarvis.TranscriptRole
import app.jarvis.ui.theme.AccentColor
import app.jarvis.ui.theme.BubbleColor
import app.jarvis.ui.theme.SecondaryColor
import app.jarvis.ui.theme.TextColor

/** Four-argument function whose body is chosen by [kind]; [captured] is the value that body works on. */
class ComposeLambda(val captured: Any?, val kind: Int) :
    Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The arguments are cast for the chosen body, so a call whose types do not match that kind
     * fails with a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> invokeSurface(p1, p2 as Int, p3 as Composer, p4 as Int)
        1 -> invokeFont(p1, p2, p3, p4)
        else -> invokePreview(p1, p3 as Composer, p4 as Int)
    }

    // One transcript entry: a rounded, tinted box with the sender label above the text.
    private val transcriptBubble = composableLambdaInstance(
        1792245041,
        true,
        @Composable { message: TranscriptMessage ->
            val containerColor = when (message.role) {
                // USER and SYSTEM get translucent tints, while JARVIS uses BubbleColor
                // unchanged.
                TranscriptRole.USER      -> AccentColor.copy(alpha = 0.14f)
                TranscriptRole.JARVIS    -> BubbleColor
                TranscriptRole.SYSTEM    -> SecondaryColor.copy(alpha = 0.12f)
            }
            // Each role gets the label that is shown above its text.
            val prefix = when (message.role) {
                TranscriptRole.USER      -> "Kamu"
                TranscriptRole.JARVIS    -> "JARVIS"
                TranscriptRole.SYSTEM    -> "Sistem"
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(containerColor)
                    .padding(10.dp)
            ) {
                // The label always uses AccentColor at 11sp, whatever the bubble tint.
                Text(
                    prefix,
                    color = AccentColor,
                    fontSize = 11.sp,
                    fontWeight = G0.l_2.i,
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    message.text,
                    color = TextColor,
                    fontSize = 13.sp,
                )
            }
        }
    )

    private fun invokeSurface(p1: Any?, p2: Int, p3: Composer, p4: Int) {
        var dirty = p4
        // When bits 1–2 of p4 are clear, the change state of p1 has not been given, so it is asked
        // from the Composer: 4 means changed and 2 means unchanged.
        if ((p4 and 6) == 0) {
            dirty = dirty or (if (p3.changed(p1)) 4 else 2)
        }
        // Bits 4–5 do the same for the index p2: 32 means changed and 16 means unchanged.
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // The masked value must equal 146 (128 + 16 + 2), meaning both arguments are unchanged,
        // before the body can be skipped while the Composer is skipping.
        if ((dirty and 0x93) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            // The captured value must be a List of TranscriptMessage, and p2 must be a valid index
            // into it.
            val message = (captured as List<*>)[p2] as TranscriptMessage
            transcriptBubble.invoke(message, p3, 0)
        }
    }

    private fun invokeFont(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val intrinsics = captured as J0.c_2
        val result = (intrinsics.e as G0.f_2).b(p1 as G0.r_2, p2 as G0.l_2, (p3 as G0.j_2).a, (p4 as G0.k_2).a)
        // A G0.t_2 result already holds its Typeface in d. Any other result is wrapped together
        // with the previous intrinsics.j and stored back as the new j, so each later call builds
        // on the latest wrapper.
        return if (result !is G0.t_2) {
            // Keep track of results that may still change so they can be checked later.
            val head = H.U0_2(result, intrinsics.j)
            intrinsics.j = head
            head.a as Typeface
        } else {
            result.d as Typeface
        }
    }

    private fun invokePreview(p1: Any?, p3: Composer, p4: Int) {
        var dirty = p4
        if ((p4 and 6) == 0) {
            dirty = dirty or (if (p3.changed(p1)) 4 else 2)
        }
        // Only p1 is checked here: 130 is 128 + 2, meaning p1 is unchanged.
        if ((dirty and 0x83) == 130 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            // Only bits 1–3 of dirty, which hold p1's change state, are passed on to the captured
            // function.
            @Suppress("UNCHECKED_CAST")
            (captured as Function3<Any?, Composer, Int, Any?>).invoke(p1, p3, dirty and 0xE)
        }
    }
}
