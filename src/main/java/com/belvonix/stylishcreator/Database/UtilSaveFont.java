package com.belvonix.stylishcreator.Database;

/**
 * Names of the saved-text database, its table and columns.
 */
public final class UtilSaveFont {
    public static final String DATABASE_NAME = "save_font.db";
    public static final String TABLE_NAME = "save_font";
    public static final String ID = "id";
    public static final String SAVED_STYLE = "saved_style";

    private UtilSaveFont() {
    }
}
