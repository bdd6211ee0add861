/*
 * Plays two separate roles. As an OkHttp Dns, lookup asks the system resolver and returns the
 * addresses sorted by Inet4FirstComparator; GeminiLiveClient installs this on its HTTP client. The
 * static helpers build Gemini function-declaration JSON: integerProperty and stringProperty make
 * typed property schemas, and buildFunctionDeclaration wraps a property map and required list into
 * a declaration.
 */
package app.gemini;

import kotlin.collections.CollectionsKt;

import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resolves through the system DNS and reorders the addresses with {@link Inet4FirstComparator}.
 * Also builds the Gemini function declaration JSON.
 */
public final class LiveDnsResolver implements Dns {
    /**
     * If properties is empty, no parameters key is written at all, even when required is not
     * empty. A required key is added only when the list has entries. For example, name "x" with
     * properties {a} and required [a] gives {name, description, parameters:{type:OBJECT,
     * properties:{a}, required:[a]}}.
     */
    public static JSONObject buildFunctionDeclaration(String name, String description, JSONObject properties,
            List required, boolean nonBlocking) throws JSONException {
        JSONObject declaration = new JSONObject().put("name", name).put("description", description);
        if (nonBlocking) {
            declaration.put("behavior", "NON_BLOCKING");
        }
        if (properties.length() > 0) {
            JSONObject parameters = new JSONObject().put("type", "OBJECT").put("properties", properties);
            if (!required.isEmpty()) {
                parameters.put("required", new JSONArray(required));
            }
            declaration.put("parameters", parameters);
        }
        return declaration;
    }

    public static JSONObject integerProperty(String description) throws JSONException {
        return new JSONObject().put("type", "INTEGER").put("description", description);
    }

    public static JSONObject stringProperty(String description) throws JSONException {
        return new JSONObject().put("type", "STRING").put("description", description);
    }

    @Override
    public List lookup(String hostname) throws UnknownHostException {
        // An UnknownHostException from the system resolver is passed on unchanged. sortedWith
        // returns a new sorted list and keeps the original order of addresses the comparator ranks
        // as equal.
        return CollectionsKt.sortedWith(Dns.SYSTEM.lookup(hostname), new Inet4FirstComparator());
    }
}
