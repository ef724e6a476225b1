/*
 * Defines the schema of the local SQLite store. It creates or drops every entity table in one
 * pass, registers each DAO class so its configuration lands in the inherited config map, and hands
 * out DaoSession objects built from that map. OpenHelper creates the tables when a database is
 * first created at SCHEMA_VERSION. Because the helper is abstract, concrete subclasses must supply
 * the upgrade step.
 */
package com.telink.bluetooth.storage.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
 */
public final class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the base master; raising it makes SQLiteOpenHelper run
     * onUpgrade on databases created at an older version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, each statement gets IF NOT EXISTS, so repeating the call does not
        // fail on tables already present. This list, dropAllTables and the constructor's
        // registrations must name the same DAOs.
        MeshDao.createTable(db, ifNotExists);
        MeshTermDao.createTable(db, ifNotExists);
        GroupDao.createTable(db, ifNotExists);
        GroupTermDao.createTable(db, ifNotExists);
        DeviceDao.createTable(db, ifNotExists);
        DeviceTermDao.createTable(db, ifNotExists);
        SceneDao.createTable(db, ifNotExists);
        SceneTermDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        ProfileDao.createTable(db, ifNotExists);
        FollowTheSunDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Same order as creation; with ifExists false, dropping a table that is absent raises an
        // SQL error.
        MeshDao.dropTable(db, ifExists);
        MeshTermDao.dropTable(db, ifExists);
        GroupDao.dropTable(db, ifExists);
        GroupTermDao.dropTable(db, ifExists);
        DeviceDao.dropTable(db, ifExists);
        DeviceTermDao.dropTable(db, ifExists);
        SceneDao.dropTable(db, ifExists);
        SceneTermDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        ProfileDao.dropTable(db, ifExists);
        FollowTheSunDao.dropTable(db, ifExists);
    }
    
    /**
     * Handles only the fresh-database case; onUpgrade stays abstract from SQLiteOpenHelper and
     * must be written by a subclass.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("DaoMaster", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a database that has just been created,
            // so no table can exist yet.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration puts a DaoConfig for that class into daoConfigMap. DaoSession looks up
        // every one of these, so a DAO left out here makes session construction fail on a null
        // lookup.
        registerDaoClass(MeshDao.class);
        registerDaoClass(MeshTermDao.class);
        registerDaoClass(GroupDao.class);
        registerDaoClass(GroupTermDao.class);
        registerDaoClass(DeviceDao.class);
        registerDaoClass(DeviceTermDao.class);
        registerDaoClass(SceneDao.class);
        registerDaoClass(SceneTermDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(ProfileDao.class);
        registerDaoClass(FollowTheSunDao.class);
    }
    
    public DaoSession newSession() {
        // The default Session scope caches entities per session, so loading one key twice returns
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
