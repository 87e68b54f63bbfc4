package com.cm.plugincluster.newmain;

/**
 * One tool's glyph: the short text drawn as its icon and the colour it is drawn in.
 */
public class CmLiteIconFontDef {

    /**
     * Short text that the icon font draws as the tool's glyph.
     */
    private final String text;
    /**
     * A packed ARGB colour int.
     */
    private final int textColor;

    public CmLiteIconFontDef(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }
}
