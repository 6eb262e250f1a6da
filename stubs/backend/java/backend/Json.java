// Stand-in backend: small helpers to build Gson JSON replies and to read fields from the in-memory records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Json {

    private Json() {
    }

    /** An object from key, value pairs; numbers and nulls become strings, booleans stay booleans. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(v == null ? "" : String.valueOf(v));
    }

    static JsonArray a(Object... items) {
        return (JsonArray) el(List.of(items));
    }

    /** The field as text, "" when missing. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** A copy of the named fields of a record. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, src.has(k) ? src.get(k).deepCopy() : new JsonPrimitive(""));
        }
        return o;
    }

    /** The app's list envelope: "result":"success" on every row, or one failing row when empty. */
    static JsonArray list(Collection<JsonObject> items, String failMsg) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) {
            i.addProperty("result", "success");
            a.add(i);
        }
        return a.size() > 0 ? a : a(fail(failMsg));
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("result", "success");
        return o;
    }

    static JsonObject fail(String msg) {
        return o("result", "fail", "msg", msg, "message", msg);
    }
}
