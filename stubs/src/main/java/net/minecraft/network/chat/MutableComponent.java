// Stand-in for Minecraft's MutableComponent: literal text with a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting color;

    MutableComponent(String text) { this.text = text; }

    /**
     * Keeps only the last format; Minecraft merges formats into the style.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        this.color = format;
        return this;
    }

    public ChatFormatting color() { return color; }

    @Override
    public String getString() { return text; }
}
