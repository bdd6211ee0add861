package app.gemini;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonArrayUtil {
    // Adds the object to the array and returns a fresh, empty object.
    public static JSONObject appendObject(JSONArray array, JSONObject object) {
        array.put(object);
        // The returned object is not in the array. The caller fills it and passes it into the next
        // entry.
        return new JSONObject();
    }
}
