/*
 * Stores each CityInfo as one Gson JSON text in a single SQLite table, keyed by its index in the
 * list, and reads the rows back sorted by that index. A single instance built on the application
 * context serialises saveCities and getCities through its own lock. saveCities deletes and inserts
 * inside one transaction, so a reader through this class never sees a half-written list.
 */
package com.zalveren.miaolive.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.zalveren.miaolive.model.CityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list (from the server's city file), kept in a local database in list order; a new
 * list replaces the old one as a whole.
 */
public class CityDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "city.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "city";

    /**
     * Process-wide instance; because it is built on the application context, it keeps no Activity
     * alive.
     */
    private static CityDbHelper instance;

    private final Gson gson = new Gson();

    public static synchronized CityDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CityDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    private CityDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // position is the list index, serving as both primary key and sort order; data is the JSON
        // of one CityInfo.
        db.execSQL("CREATE TABLE " + TABLE + " (position INTEGER PRIMARY KEY, data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards the stored rows, leaving an empty table until saveCities
        // runs again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void saveCities(List<CityInfo> cities) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The old rows are deleted inside the transaction, so if an insert throws,
            // endTransaction rolls back and they return.
            db.delete(TABLE, null, null);
            // A null list is treated like an empty one and leaves the table empty.
            if (cities != null) {
                for (int i = 0; i < cities.size(); i++) {
                    ContentValues values = new ContentValues();
                    // Example: saving [A, B, C] writes positions 0, 1 and 2, and getCities returns
                    // A, B, C.
                    values.put("position", i);
                    values.put("data", gson.toJson(cities.get(i)));
                    db.insert(TABLE, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized List<CityInfo> getCities() {
        List<CityInfo> cities = new ArrayList<>();
        // Sorted by position; try-with-resources closes the cursor even when Gson throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"data"}, null, null, null, null, "position")) {
            while (cursor.moveToNext()) {
                cities.add(gson.fromJson(cursor.getString(0), CityInfo.class));
            }
        }
        // An empty list, never null, when nothing has been saved.
        return cities;
    }
}
