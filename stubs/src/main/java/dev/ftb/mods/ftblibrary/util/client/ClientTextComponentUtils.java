package dev.ftb.mods.ftblibrary.util.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Stand-in for FTB Library: parses quest rich text. Each {key:value key:value} token goes to the
 * registered parsers in turn; a token no parser takes stays as written.
 */
public final class ClientTextComponentUtils {
    private static final Pattern TOKEN = Pattern.compile("\\{([^{}]*)}");
    private static final List<CustomComponentParser> CUSTOM_PARSERS = new ArrayList<>();

    private ClientTextComponentUtils() {
    }

    public static void addCustomParser(CustomComponentParser parser) {
        CUSTOM_PARSERS.add(parser);
    }

    public static List<CustomComponentParser> getCustomParsers() {
        return List.copyOf(CUSTOM_PARSERS);
    }

    /**
     * Text outside tokens stays plain here and only registered parsers see a token, whereas FTB
     * Library's parser also reads formatting codes and its own tokens such as {image:...}.
     */
    public static Component parse(String text) {
        MutableComponent out = Component.m_237113_("");
        Matcher m = TOKEN.matcher(text);
        int last = 0;
        while (m.find()) {
            if (m.start() > last) out.m_7220_(Component.m_237113_(text.substring(last, m.start())));
            Map<String, String> properties = new HashMap<>();
            for (String part : m.group(1).trim().split("\\s+")) {
                int colon = part.indexOf(':');
                if (colon > 0) properties.put(part.substring(0, colon), part.substring(colon + 1));
            }
            Component parsed = null;
            for (int i = 0; parsed == null && i < CUSTOM_PARSERS.size(); i++) {
                parsed = CUSTOM_PARSERS.get(i).parse(m.group(1), properties);
            }
            out.m_7220_(parsed != null ? parsed : Component.m_237113_(m.group()));
            last = m.end();
        }
        if (last < text.length()) out.m_7220_(Component.m_237113_(text.substring(last)));
        return out;
    }
}
