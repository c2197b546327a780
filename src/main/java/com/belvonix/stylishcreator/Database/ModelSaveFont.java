/*
 * Plain holder that pairs a saved row's integer id with its styled text. DatabaseSaveFont builds
 * one per cursor row, and insertFonts reads only the text.
 */
package com.belvonix.stylishcreator.Database;

/**
 * One saved text: its row id and the styled string.
 */
public class ModelSaveFont {
    private int id;
    private String savedStyle;

    public ModelSaveFont() {
    }

    public ModelSaveFont(int id, String savedStyle) {
        this.id = id;
        this.savedStyle = savedStyle;
    }

    public int getId() {
        return this.id;
    }

    public String getSaved_style() {
        return this.savedStyle;
    }

    public void setSaved_style(String savedStyle) {
        this.savedStyle = savedStyle;
    }
}
