package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

/**
 * Stand-in for the game's text component: literal text, a translation key resolved from
 * {@code assets/<namespace>/lang/en_us.json} on the class path, or other contents; with styles and
 * appended siblings.
 */
public class Component {
    private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();

    final String text;
    final boolean translatable;
    final ComponentContents contents;
    final List<ChatFormatting> style = new ArrayList<>();
    final List<Component> siblings = new ArrayList<>();

    Component(String text, boolean translatable, ComponentContents contents) {
        this.text = text;
        this.translatable = translatable;
        this.contents = contents;
    }

    public static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false, null);
    }

    public static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true, null);
    }

    /** The contents of an image or other non-text component, else null. */
    public ComponentContents m_214077_() {
        return contents;
    }

    public List<ChatFormatting> getStyle() {
        return style;
    }

    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, translatable, contents);
        copy.style.addAll(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    /** The text shown: a key without a translation shows as itself, as in the game. */
    public String getString() {
        StringBuilder out = new StringBuilder(translatable ? translate(text) : text == null ? "" : text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    private static synchronized String translate(String key) {
        Map<?, ?> lang = LANGUAGES.computeIfAbsent(key.split("\\.")[0], namespace -> {
            InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
            if (in == null) return Map.of();
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        });
        Object value = lang.get(key);
        return value == null ? key : value.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
