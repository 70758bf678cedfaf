/*
 * Both modifiers change this component in place and return it for chaining.
 */
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for the game's editable text component. */
public class MutableComponent extends Component {
    MutableComponent(String text, boolean translatable, ComponentContents contents) {
        super(text, translatable, contents);
    }

    public static MutableComponent m_237204_(ComponentContents contents) {
        return new MutableComponent(null, false, contents);
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }
}
