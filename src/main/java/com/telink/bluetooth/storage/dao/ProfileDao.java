/*
 * Maps Profile entities to the "profiles" SQLite table through greenDAO, keyed by a
 * caller-supplied string ID column. The Properties ordinals 0 to 4 must stay aligned with three
 * other places: the column order in createTable, the bind indexes 1 to 5 in bindValues, and the
 * cursor offsets read by readKey and readEntity. Adding or reordering a column means changing all
 * four together. When the DAO is built with a DaoSession, attachEntity hands that session to each
 * entity it attaches, which lets the entity act on the database itself later.
 */
package com.telink.bluetooth.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telink.bluetooth.storage.ModelCreator;
import com.telink.bluetooth.storage.ModelCreatorFactory;
import com.telink.bluetooth.storage.entity.Profile;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "profiles".
*/
public class ProfileDao extends AbstractDao<Profile, String> {

    public static final String TABLENAME = "profiles";

    /**
     * Properties of entity Profile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ItemKey = new Property(1, String.class, "itemKey", false, "ITEM_KEY");
        public final static Property ItemValue = new Property(2, String.class, "itemValue", false, "ITEM_VALUE");
        public final static Property CreateDate = new Property(3, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(4, long.class, "modifyDate", false, "MODIFY_DATE");
    };

    /**
     * Null when the single-argument constructor is used, in which case attachEntity passes null to
     * each attached entity.
     */
    private DaoSession daoSession;

    public ProfileDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "profiles" (...),
        // so running it on a schema that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"profiles\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"ITEM_KEY\" TEXT," + // 1: itemKey
                "\"ITEM_VALUE\" TEXT," + // 2: itemValue
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 3: createDate
                "\"MODIFY_DATE\" INTEGER NOT NULL );"); // 4: modifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"profiles\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Profile entity) {
        // The statement is reused across entities. Clearing first makes a null id, itemKey or
        // itemValue, which is skipped below, go in as SQL NULL rather than keep the value bound
        // for the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // SQLiteStatement indexes start at 1, so column ordinal 0 (ID) binds at 1 and ordinal
            // 4 (MODIFY_DATE) at 5. A null id stays NULL, and the insert then fails the ID NOT
            // NULL constraint.
            stmt.bindString(1, id);
        }
 
        String itemKey = entity.getItemKey();
        if (itemKey != null) {
            stmt.bindString(2, itemKey);
        }
 
        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(3, itemValue);
        }
        // The dates are primitive longs, so they are always bound and always satisfy their NOT
        // NULL columns.
        stmt.bindLong(4, entity.getCreateDate());
        stmt.bindLong(5, entity.getModifyDate());
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Profile entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so the key is read from
        // offset+0. A NULL ID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Profile readEntity(Cursor cursor, int offset) {
        // If the factory returns a creator for ProfileDao, that creator supplies the instance to
        // fill. Otherwise a plain Profile is constructed.
        ModelCreator<Profile> creator = ModelCreatorFactory.getModelCreator(ProfileDao.class);
        Profile entity = creator != null ? creator.create() : new Profile();
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setItemKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateDate(cursor.getLong(offset + 3));
        entity.setModifyDate(cursor.getLong(offset + 4));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Profile entity, int offset) {
        // Uses the same column-to-field mapping as the other readEntity, but fills an existing
        // instance in place instead of creating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setItemKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateDate(cursor.getLong(offset + 3));
        entity.setModifyDate(cursor.getLong(offset + 4));
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Profile entity, long rowId) {
        // Keys are strings set by the caller, so the SQLite rowId produced by the insert is
        // ignored and the entity's own id remains its key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Profile entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows entities loaded or saved through this DAO to be updated and
        // refreshed in place.
        return true;
    }

}
