package com.telink.bluetooth.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telink.bluetooth.storage.dao.DaoMaster;
import com.telink.bluetooth.storage.dao.DaoSession;

/**
 * Opens the app's database and keeps the one DaoSession that entities and helpers share.
 */
public final class DatabaseHelper extends DaoMaster.OpenHelper {

    /**
     * The single session shared by every caller; init replaces it, and it stays null until init
     * has run.
     */
    private static DaoSession daoSession;

    private DatabaseHelper(Context context, String name) {
        super(context, name, null);
    }

    /**
     * Opens (or creates) the database file and builds the shared session on it.
     *
     * @param context the app's context
     * @param name    database file name
     */
    public static void init(Context context, String name) {
        // getWritableDatabase creates the file or runs onUpgrade as needed, so the session below
        // is always built on an up-to-date schema.
        SQLiteDatabase db = new DatabaseHelper(context, name).getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * @return the shared session, or null before {@link #init(Context, String)}
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops every table and recreates it empty, so all stored rows are lost
        // rather than migrated.
        DaoMaster.dropAllTables(db, true);
        // No IF NOT EXISTS is needed because every table was dropped just above.
        DaoMaster.createAllTables(db, false);
    }
}
