package com.belvonix.stylishcreator.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The history of saved texts, kept in its own database apart from the bundled one.
 */
public class DatabaseSaveFont extends SQLiteOpenHelper {

    public DatabaseSaveFont(Context context) {
        super(context, UtilSaveFont.DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + UtilSaveFont.TABLE_NAME + " (" + UtilSaveFont.ID
                + " INTEGER PRIMARY KEY, " + UtilSaveFont.SAVED_STYLE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * Stores the text and returns its new row id, or -1 on failure.
     */
    public long insertFonts(ModelSaveFont font) {
        ContentValues values = new ContentValues();
        values.put(UtilSaveFont.SAVED_STYLE, font.getSaved_style());
        return getWritableDatabase().insert(UtilSaveFont.TABLE_NAME, null, values);
    }

    /**
     * All saved rows (id and text) in the order they were saved. The caller closes the cursor.
     */
    public Cursor getSavedStyle() {
        return getReadableDatabase().query(UtilSaveFont.TABLE_NAME,
                new String[]{UtilSaveFont.ID, UtilSaveFont.SAVED_STYLE}, null, null, null, null, UtilSaveFont.ID);
    }

    public ArrayList<ModelSaveFont> getSaveFont() {
        ArrayList<ModelSaveFont> list = new ArrayList<>();
        Cursor cursor = getSavedStyle();
        while (cursor.moveToNext()) {
            list.add(new ModelSaveFont(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    /**
     * Deletes the row with this id and returns how many rows were deleted.
     */
    public int deleteFont(String id) {
        return getWritableDatabase().delete(UtilSaveFont.TABLE_NAME, UtilSaveFont.ID + "=?", new String[]{id});
    }
}
