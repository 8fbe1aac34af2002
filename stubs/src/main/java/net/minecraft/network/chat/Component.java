// Stand-in for Minecraft's Component (net.minecraft.network.chat): literal or translated text.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;

public class Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component m_237113_(String text) { return new Component(text, null); }
    public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
    public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

    public String getString() {
        if (args == null) return text;
        String t = Language.getInstance().getOrDefault(text);
        Matcher m = FORMAT.matcher(t);
        StringBuilder sb = new StringBuilder();
        int next = 0, last = 0;
        try {
            while (m.find()) {
                sb.append(t, last, m.start());
                last = m.end();
                if (m.group().equals("%%")) sb.append('%');
                else if (!m.group(2).equals("s")) return t;
                else {
                    Object a = args[m.group(1) == null ? next++ : Integer.parseInt(m.group(1)) - 1];
                    sb.append(a instanceof Component c ? c.getString() : String.valueOf(a));
                }
            }
        } catch (IndexOutOfBoundsException e) {
            return t;
        }
        return sb.append(t, last, t.length()).toString();
    }

    public static class Serializer {
        public static String toJson(Component c) { return tree(c).toString(); }

        private static JsonElement tree(Object o) {
            if (!(o instanceof Component c)) return new JsonPrimitive(String.valueOf(o));
            JsonObject j = new JsonObject();
            if (c.args == null) j.addProperty("text", c.text);
            else {
                // A translation always gets a "with" array here, even an empty one; Minecraft
                // omits it when there are no arguments, and its fromJson accepts a missing "with",
                // which this one does not.
                j.addProperty("translate", c.text);
                JsonArray a = new JsonArray();
                for (Object x : c.args) a.add(tree(x));
                j.add("with", a);
            }
            return j;
        }

        /**
         * Only text and translate contents are read; other content types such as score or keybind
         * are not.
         */
        public static Component fromJson(String json) { return of(JsonParser.parseString(json)); }

        private static Component of(JsonElement e) {
            if (e.isJsonPrimitive()) return m_237113_(e.getAsString());
            JsonObject j = e.getAsJsonObject();
            if (j.has("text")) return m_237113_(j.get("text").getAsString());
            JsonArray a = j.getAsJsonArray("with");
            Object[] args = new Object[a.size()];
            for (int i = 0; i < args.length; i++) args[i] = of(a.get(i));
            return new Component(j.get("translate").getAsString(), args);
        }
    }
}
