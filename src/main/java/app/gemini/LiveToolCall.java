/*
 * Immutable record of one function call parsed from a Gemini toolCall frame: its id, function name
 * and argument object. equals, hashCode and toString all use these three fields.
 */
package app.gemini;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class LiveToolCall {
    public final String callId;
    public final String functionName;
    public final JSONObject arguments;

    public LiveToolCall(String callId, String functionName, JSONObject arguments) {
        this.callId = callId;
        this.functionName = functionName;
        this.arguments = arguments;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LiveToolCall)) {
            return false;
        }
        LiveToolCall other = (LiveToolCall) o;
        if (!Intrinsics.areEqual(callId, other.callId)) {
            return false;
        }
        if (!Intrinsics.areEqual(functionName, other.functionName)) {
            return false;
        }
        if (!Intrinsics.areEqual(arguments, other.arguments)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (callId.hashCode() * 31 + functionName.hashCode()) * 31 +
        // arguments.hashCode(). It throws if any field is null. GeminiLiveClient avoids this by
        // using optString and an empty-object fallback for args.
        int result = callId.hashCode() * 31;
        int result1 = (functionName.hashCode() + result) * 31;
        return arguments.hashCode() + result1;
    }

    @Override
    public final String toString() {
        return "LiveToolCall(id=" + callId + ", name=" + functionName + ", args=" + arguments + ")";
    }
}
