package com.belvonix.stylishcreator.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The bundled database of font styles, text emojis and decorations. It is built once from the
 * SQL script in assets and kept afterwards, so unlocked items stay unlocked.
 */
public class DataBaseHelper {
    private static final String DB_NAME = "fonts.db";
    private static final String SCRIPT = "fonts.sql";

    private final Context context;
    private SQLiteDatabase db;

    public DataBaseHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates the database from the script on first use. user_version is set in the same
     * transaction, so a run cut short is redone and an existing database is never rebuilt.
     */
    public void createDataBase() {
        openDataBase();
        if (db.getVersion() != 0) {
            return;
        }
        db.beginTransaction();
        try {
            if (db.getVersion() == 0) {
                runScript();
                db.setVersion(1);
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + SCRIPT, e);
        } finally {
            db.endTransaction();
        }
    }

    public void openDataBase() {
        if (db == null || !db.isOpen()) {
            File file = context.getDatabasePath(DB_NAME);
            file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
    }

    public void close() {
        db.close();
    }

    // Statements end with ';' at the end of a line; lines starting with "--" are comments.
    private void runScript() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SCRIPT), "UTF-8"));
        try {
            StringBuilder sql = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("--")) {
                    continue;
                }
                sql.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(sql.toString());
                    sql.setLength(0);
                }
            }
        } finally {
            reader.close();
        }
    }

    public List<DataBaseModel> getAllFont() {
        List<DataBaseModel> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT style_id, sample, lock_type FROM font ORDER BY style_id", null);
        while (c.moveToNext()) {
            DataBaseModel m = new DataBaseModel();
            m.styleId = c.getInt(0);
            m.sample = c.getString(1);
            m.lockType = c.getString(2);
            list.add(m);
        }
        c.close();
        return list;
    }

    /**
     * The plain glyphs (style 0): A-Z, a-z, 0-9.
     */
    public List<DataBaseModel> getNoramlStyle() {
        return getStyle(0);
    }

    /**
     * The 62 glyphs of a style, in the order A-Z, a-z, 0-9.
     */
    public List<DataBaseModel> getStyle(int catId) {
        List<DataBaseModel> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT glyph FROM glyph WHERE style_id=? ORDER BY pos",
                new String[]{String.valueOf(catId)});
        while (c.moveToNext()) {
            DataBaseModel m = new DataBaseModel();
            m.glyph = c.getString(0);
            list.add(m);
        }
        c.close();
        return list;
    }

    public List<DataBaseModel> getAllEmoji() {
        List<DataBaseModel> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT cat_id, order_id, cat_name, is_premium FROM emoji_cat ORDER BY order_id", null);
        while (c.moveToNext()) {
            DataBaseModel m = new DataBaseModel();
            m.emojiCatId = c.getInt(0);
            m.emojiOrderId = c.getInt(1);
            m.emojiCatName = c.getString(2);
            m.emojiIsPremium = c.getString(3);
            list.add(m);
        }
        c.close();
        return list;
    }

    public List<DataBaseModel> getSubEmojiText(int catId) {
        List<DataBaseModel> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT characters FROM emoji WHERE cat_id=? ORDER BY id",
                new String[]{String.valueOf(catId)});
        while (c.moveToNext()) {
            DataBaseModel m = new DataBaseModel();
            m.emojiCharacters = c.getString(0);
            list.add(m);
        }
        c.close();
        return list;
    }

    /**
     * Decorations; the word TEXT in a style marks where the field's text goes.
     */
    public List<DataBaseModel> getAllDecoration() {
        List<DataBaseModel> list = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT decoration_id, decoration_style, is_premium FROM decoration ORDER BY decoration_id", null);
        while (c.moveToNext()) {
            DataBaseModel m = new DataBaseModel();
            m.decorationId = c.getInt(0);
            m.decorationStyle = c.getString(1);
            m.isPremiumDec = c.getString(2);
            list.add(m);
        }
        c.close();
        return list;
    }

    // Unlocks are stored by marking the row free ("N") in the database file.
    public void insertPremiumStatus(int styleId) {
        unlock("font", "lock_type", "style_id", String.valueOf(styleId));
    }

    public void insertPremiumStatusEmoji(String catId) {
        unlock("emoji_cat", "is_premium", "cat_id", catId);
    }

    public void insertPremiumStatusDecoration(int decorationId) {
        unlock("decoration", "is_premium", "decoration_id", String.valueOf(decorationId));
    }

    private void unlock(String table, String flag, String key, String id) {
        ContentValues values = new ContentValues();
        values.put(flag, "N");
        db.update(table, values, key + "=?", new String[]{id});
    }
}
