package net.ralrivel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's data: collections of JSON objects by name ({@code store} in the data file)
 * and the tables that say what each method reads or writes ({@code reads}, {@code writes}).
 * <p>
 * Templates are plain JSON, expanded against the request:
 * <ul>
 * <li>{@code "#name"}: a request parameter; {@code "#name|default"} with a default;
 * {@code "{#name}"} inside a text.</li>
 * <li>{@code "@coll"}: a collection or object of the store; {@code "@coll.field"} one field of it;
 * {@code "@coll.#name"} the field named by a parameter; {@code "@user"} the caller's user.</li>
 * <li>{@code ".field"}: a field of the item being mapped; {@code "."} the whole item.</li>
 * <li>{@code "$now"}, {@code "$today"}, {@code "$millis"}, {@code "$newId"}: what they say.</li>
 * <li>a key {@code "*"}: merges the object it expands to.</li>
 * <li>an object with a {@code "$"} key is an operation. {@code list}, {@code page}, {@code find}
 * and {@code count} read a collection: {@code from} (a leading "." reads an array field of the
 * item being mapped, a leading "#" the JSON array sent in that parameter), {@code where},
 * {@code sort} ({@code "field"} or {@code "-field"}, numbers,
 * else texts such as times; a template, so a parameter can choose it; empty keeps the order),
 * {@code number} (a field that gets the 1-based place), {@code map}; {@code page} takes pageNo and
 * pageSize and answers {@code {pageNo, pageSize, totalCount, totalPages, <as>}} ({@code as}
 * defaults to paginateData, {@code with} adds fields); a {@code find}, {@code list} or {@code page}
 * without a match gives its {@code else} where it has one; a {@code find} without one refuses the
 * request (NotFound).
 * {@code mean} reads one the same way and gives the mean of the field {@code of} of what it finds, to
 * {@code places} decimals (default 1); nothing without a match.
 * {@code add} ({@code to}, {@code item}, {@code first} to put it at the head),
 * {@code update} ({@code in}, {@code where}, {@code set}, {@code inc}, {@code dec}) and
 * {@code remove} ({@code from}, {@code where}) change one. {@code switch} expands the entry of
 * {@code cases} named by the value of {@code on}, else {@code else}.</li>
 * </ul>
 * A {@code where} condition whose value is empty is left out of a list, page or count, so an absent
 * filter parameter matches everything; in a find, an update or a remove it matches nothing (a find
 * then gives its {@code else} or refuses, as for an unknown id). A key {@code "~field"}
 * matches when the field contains the value (searches); a key {@code "&field"} when the field
 * shares a bit with the value (masks of types).
 */
final class Store {

    private static final Pattern PARAM_IN_TEXT = Pattern.compile("\\{#(\\w+)}");

    private final JsonObject root;
    private final JsonObject data;
    private long nextId = 1000;

    Store(String json) {
        root = StubServer.GSON.fromJson(json, JsonObject.class);
        data = root.getAsJsonObject("store");
    }

    synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** Puts an item at the head of a collection (newest first). */
    synchronized void prepend(String name, JsonElement item) {
        JsonArray old = list(name).deepCopy();
        JsonArray coll = list(name);
        while (coll.size() > 0) {
            coll.remove(0);
        }
        coll.add(item);
        coll.addAll(old);
    }

    JsonObject table(String name) {
        return root.getAsJsonObject(name);
    }

    synchronized JsonElement expand(JsonElement tpl, Map<String, String> params, JsonObject user) {
        return expand(tpl, new Ctx(params, user, null));
    }

    private JsonElement expand(JsonElement tpl, Ctx c) {
        if (tpl == null || tpl.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (tpl.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : tpl.getAsJsonArray()) {
                out.add(expand(e, c));
            }
            return out;
        }
        if (tpl.isJsonPrimitive()) {
            return tpl.getAsJsonPrimitive().isString() ? word(tpl.getAsString(), c) : tpl;
        }
        JsonObject o = tpl.getAsJsonObject();
        if (o.has("$")) {
            return operation(o, c);
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = expand(e.getValue(), c);
            if ("*".equals(e.getKey())) {
                if (v.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> f : v.getAsJsonObject().entrySet()) {
                        out.add(f.getKey(), f.getValue());
                    }
                }
            } else {
                out.add(e.getKey(), v);
            }
        }
        return out;
    }

    private JsonElement word(String s, Ctx c) {
        if (s.contains("{#")) {
            Matcher m = PARAM_IN_TEXT.matcher(s);
            StringBuilder out = new StringBuilder();
            while (m.find()) {
                String v = c.params.get(m.group(1));
                m.appendReplacement(out, Matcher.quoteReplacement(v == null ? "" : v));
            }
            return new JsonPrimitive(m.appendTail(out).toString());
        }
        if (s.length() < 2 && !".".equals(s)) {
            return new JsonPrimitive(s);
        }
        switch (s.charAt(0)) {
            case '#': {
                int bar = s.indexOf('|');
                String v = c.params.get(bar < 0 ? s.substring(1) : s.substring(1, bar));
                if ((v == null || v.isEmpty()) && bar >= 0) {
                    v = s.substring(bar + 1);
                }
                return v == null ? JsonNull.INSTANCE : new JsonPrimitive(v);
            }
            case '@': {
                String[] path = s.substring(1).split("\\.", 2);
                if (path.length > 1 && path[1].startsWith("#")) {
                    path[1] = String.valueOf(c.params.get(path[1].substring(1)));
                }
                JsonElement v = "user".equals(path[0]) ? c.user : data.get(path[0]);
                if (v != null && path.length > 1) {
                    v = v.isJsonObject() ? v.getAsJsonObject().get(path[1]) : null;
                }
                if (v == null) {
                    return JsonNull.INSTANCE;
                }
                v = v.deepCopy();
                if ("user".equals(path[0]) && path.length == 1) {
                    v.getAsJsonObject().remove("password");
                }
                return v;
            }
            case '.': {
                if (c.item == null) {
                    return JsonNull.INSTANCE;
                }
                JsonElement v = ".".equals(s) ? c.item : c.item.get(s.substring(1));
                return v == null ? JsonNull.INSTANCE : v.deepCopy();
            }
            case '$':
                switch (s) {
                    case "$now":
                        return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    case "$today":
                        return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    case "$millis":
                        return new JsonPrimitive(System.currentTimeMillis());
                    case "$newId":
                        return new JsonPrimitive("n" + (nextId++));
                    default:
                        return new JsonPrimitive(s);
                }
            default:
                return new JsonPrimitive(s);
        }
    }

    private JsonElement operation(JsonObject op, Ctx c) {
        String kind = op.get("$").getAsString();
        switch (kind) {
            case "switch": {
                JsonElement on = expand(op.get("on"), c);
                JsonObject cases = op.getAsJsonObject("cases");
                String key = on.isJsonNull() ? "" : text(on);
                return expand(cases.has(key) ? cases.get(key) : op.get("else"), c);
            }
            case "list":
            case "page":
            case "find":
            case "count": {
                JsonArray found = select(op, "from", c);
                if ("count".equals(kind)) {
                    return new JsonPrimitive(found.size());
                }
                if (found.size() == 0 && op.has("else")) {
                    return expand(op.get("else"), c);
                }
                if ("find".equals(kind)) {
                    if (found.size() == 0) {
                        throw new NotFound();
                    }
                    return found.get(0);
                }
                if ("list".equals(kind)) {
                    return found;
                }
                JsonObject out = op.has("with") ? expand(op.get("with"), c).getAsJsonObject() : new JsonObject();
                return page(found, c.params, out, op.has("as") ? op.get("as").getAsString() : "paginateData");
            }
            case "mean": {
                JsonArray found = select(op, "from", c);
                if (found.size() == 0) {
                    return JsonNull.INSTANCE;
                }
                double sum = 0;
                for (JsonElement e : found) {
                    sum += number(e.getAsJsonObject().get(op.get("of").getAsString()));
                }
                double scale = Math.pow(10, op.has("places") ? op.get("places").getAsInt() : 1);
                double mean = Math.round(sum / found.size() * scale) / scale;
                return new JsonPrimitive(mean == Math.rint(mean) ? (Number) (long) mean : (Number) mean);
            }
            case "add": {
                JsonObject item = expand(op.get("item"), c).getAsJsonObject();
                if (!item.has("id") || item.get("id").isJsonNull()) {
                    item.addProperty("id", "n" + (nextId++));
                }
                if (!item.has("createTime")) {
                    item.add("createTime", word("$now", c));
                }
                String to = op.get("to").getAsString();
                if (op.has("first") && op.get("first").getAsBoolean()) {
                    prepend(to, item);
                } else {
                    list(to).add(item);
                }
                return item.deepCopy();
            }
            case "update": {
                JsonElement first = JsonNull.INSTANCE;
                for (JsonElement e : list(op.get("in").getAsString())) {
                    JsonObject item = e.getAsJsonObject();
                    if (!matches(op, item, c)) {
                        continue;
                    }
                    Ctx ic = new Ctx(c.params, c.user, item);
                    if (op.has("set")) {
                        for (Map.Entry<String, JsonElement> f : expand(op.get("set"), ic).getAsJsonObject().entrySet()) {
                            if (!f.getValue().isJsonNull()) {
                                item.add(f.getKey(), f.getValue());
                            }
                        }
                    }
                    for (String way : new String[] {"inc", "dec"}) {
                        if (!op.has(way)) {
                            continue;
                        }
                        for (Map.Entry<String, JsonElement> f : op.getAsJsonObject(way).entrySet()) {
                            double by = number(expand(f.getValue(), ic));
                            double sum = number(item.get(f.getKey())) + ("inc".equals(way) ? by : -by);
                            item.addProperty(f.getKey(), sum == Math.rint(sum) ? (Number) (long) sum : (Number) sum);
                        }
                    }
                    if (first.isJsonNull()) {
                        first = item.deepCopy();
                    }
                }
                return first;
            }
            case "remove": {
                int removed = 0;
                for (Iterator<JsonElement> it = list(op.get("from").getAsString()).iterator(); it.hasNext(); ) {
                    if (matches(op, it.next().getAsJsonObject(), c)) {
                        it.remove();
                        removed++;
                    }
                }
                return new JsonPrimitive(removed);
            }
            default:
                throw new IllegalArgumentException("unknown template operation " + kind);
        }
    }

    /** Adds to out the page of rows that pageNo and pageSize ask for (as the field named as) and pageNo, pageSize, totalCount, totalPages. */
    static JsonObject page(JsonArray found, Map<String, String> params, JsonObject out, String as) {
        int size = Math.max(1, parseInt(params.get("pageSize"), 10));
        int page = Math.max(1, parseInt(params.get("pageNo"), 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(found.get(i));
        }
        out.addProperty("pageNo", page);
        out.addProperty("pageSize", size);
        out.addProperty("totalCount", found.size());
        out.addProperty("totalPages", (found.size() + size - 1) / size);
        out.add(as, rows);
        return out;
    }

    private JsonArray select(JsonObject op, String key, Ctx c) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : source(op.get(key).getAsString(), c)) {
            if (matches(op, e.getAsJsonObject(), c)) {
                found.add(e.getAsJsonObject());
            }
        }
        JsonElement by = op.has("sort") ? expand(op.get("sort"), c) : JsonNull.INSTANCE;
        if (!by.isJsonNull() && !text(by).isEmpty()) {
            boolean descending = text(by).startsWith("-");
            String field = descending ? text(by).substring(1) : text(by);
            Comparator<JsonObject> order = Comparator.comparingDouble((JsonObject o) -> number(o.get(field)))
                    .thenComparing(o -> o.get(field) == null || o.get(field).isJsonNull() ? "" : text(o.get(field)));
            found.sort(descending ? order.reversed() : order);
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < found.size(); i++) {
            JsonObject item = found.get(i);
            if (op.has("number")) {
                item = item.deepCopy();
                item.addProperty(op.get("number").getAsString(), i + 1);
            }
            out.add(mapped(op, item, c));
        }
        return out;
    }

    /** A collection, or with a leading "." an array field of the item being mapped, or with a leading "#" the JSON array sent in that parameter. */
    private JsonArray source(String from, Ctx c) {
        if (from.startsWith("#")) {
            JsonElement sent = StubServer.GSON.fromJson(c.params.getOrDefault(from.substring(1), "[]"), JsonElement.class);
            return sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray();
        }
        if (!from.startsWith(".")) {
            return list(from);
        }
        JsonElement field = c.item == null ? null : c.item.get(from.substring(1));
        return field != null && field.isJsonArray() ? field.getAsJsonArray() : new JsonArray();
    }

    static double number(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException notNumber) {
            return 0;
        }
    }

    private JsonElement mapped(JsonObject op, JsonObject item, Ctx c) {
        return op.has("map") ? expand(op.get("map"), new Ctx(c.params, c.user, item)) : item.deepCopy();
    }

    private boolean matches(JsonObject op, JsonObject item, Ctx c) {
        if (!op.has("where")) {
            return true;
        }
        for (Map.Entry<String, JsonElement> cond : op.getAsJsonObject("where").entrySet()) {
            JsonElement want = expand(cond.getValue(), c);
            if (want.isJsonNull() || (want.isJsonPrimitive() && want.getAsString().isEmpty())) {
                if (op.get("$").getAsString().matches("find|update|remove")) {
                    return false;
                }
                continue;
            }
            boolean like = cond.getKey().startsWith("~");
            boolean bits = cond.getKey().startsWith("&");
            JsonElement have = item.get(like || bits ? cond.getKey().substring(1) : cond.getKey());
            if (have == null || have.isJsonNull() || (bits ? ((long) number(have) & (long) number(want)) == 0
                    : like ? !text(have).contains(text(want)) : !text(have).equals(text(want)))) {
                return false;
            }
        }
        return true;
    }

    private static String text(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A {@code find} without {@code else} that matches nothing: the router refuses the request. */
    static final class NotFound extends RuntimeException {
        NotFound() {
            super("内容不存在或已删除");
        }
    }

    /** What a template is expanded against: the request parameters, the caller and the item mapped. */
    private static final class Ctx {
        final Map<String, String> params;
        final JsonObject user;
        final JsonObject item;

        Ctx(Map<String, String> params, JsonObject user, JsonObject item) {
            this.params = params;
            this.user = user;
            this.item = item;
        }
    }
}
