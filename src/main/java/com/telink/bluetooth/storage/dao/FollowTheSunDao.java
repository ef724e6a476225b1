/*
 * Maps FollowTheSun entities to the follow_the_sun table, keyed by a text ID the caller assigns.
 * Writes go through bindValues, which fills statement slots 1 to 7 in column order. Reads go
 * through readEntity, which takes the columns from a cursor starting at a given offset and prefers
 * a registered ModelCreator to build the object. Attached entities receive the session. The
 * Properties ordinals, the CREATE TABLE column order and the bind and read positions must all
 * agree.
 */
package com.telink.bluetooth.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telink.bluetooth.storage.ModelCreator;
import com.telink.bluetooth.storage.ModelCreatorFactory;
import com.telink.bluetooth.storage.entity.FollowTheSun;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "follow_the_sun".
*/
public class FollowTheSunDao extends AbstractDao<FollowTheSun, String> {

    public static final String TABLENAME = "follow_the_sun";

    /**
     * Properties of entity FollowTheSun.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset and the bind slot minus one; Id is the primary
         * key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MeshId = new Property(1, String.class, "meshId", false, "MESH_ID");
        /**
         * Am, Pm and Day are nullable Integer columns; CreateDate and ModifyDate are primitive
         * longs in NOT NULL columns.
         */
        public final static Property Am = new Property(2, Integer.class, "am", false, "AM");
        public final static Property Pm = new Property(3, Integer.class, "pm", false, "PM");
        public final static Property Day = new Property(4, Integer.class, "day", false, "DAY");
        public final static Property CreateDate = new Property(5, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(6, long.class, "modifyDate", false, "MODIFY_DATE");
    }

    /**
     * Set only by the two-argument constructor; after the one-argument constructor it stays null,
     * and attached entities receive null.
     */
    private DaoSession daoSession;

    public FollowTheSunDao(DaoConfig config) {
        super(config);
    }
    
    public FollowTheSunDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"follow_the_sun\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MESH_ID\" TEXT NOT NULL ," + // 1: meshId
                "\"AM\" INTEGER," + // 2: am
                "\"PM\" INTEGER," + // 3: pm
                "\"DAY\" INTEGER," + // 4: day
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 5: createDate
                "\"MODIFY_DATE\" INTEGER NOT NULL );"); // 6: modifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"follow_the_sun\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FollowTheSun entity) {
        // The statement is reused across entities, so without this reset a null field would keep
        // the previous entity's value. For example, after one entity binds AM=6, a next entity
        // with null am leaves slot 3 as NULL only because of this call.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // meshId has no null check: bindString rejects null, and the column is NOT NULL, so
        // callers must set it.
        stmt.bindString(2, entity.getMeshId());
 
        Integer am = entity.getAm();
        if (am != null) {
            // The Integer is unboxed to a long; a null value leaves slot 3 unbound, which SQLite
            // stores as NULL.
            stmt.bindLong(3, am);
        }
 
        Integer pm = entity.getPm();
        if (pm != null) {
            stmt.bindLong(4, pm);
        }
 
        Integer day = entity.getDay();
        if (day != null) {
            stmt.bindLong(5, day);
        }
        // The two dates are primitives, so they are always bound; a value never set is stored as
        // 0.
        stmt.bindLong(6, entity.getCreateDate());
        stmt.bindLong(7, entity.getModifyDate());
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(FollowTheSun entity) {
        // The base DAO calls this when it attaches an entity; handing over the session lets the
        // entity reach other DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is in column offset+0; a NULL ID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FollowTheSun readEntity(Cursor cursor, int offset) {
        // The lookup runs for every row read. When no creator is registered, a plain FollowTheSun
        // is built; a registered creator can return a subclass.
        ModelCreator<FollowTheSun> creator = ModelCreatorFactory.getModelCreator(FollowTheSunDao.class);
        FollowTheSun entity = creator != null ? creator.create() : new FollowTheSun();
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMeshId(cursor.getString(offset + 1));
        // cursor.getInt on a NULL column does not yield null, so the isNull checks are what keep
        // absent am, pm and day values as null.
        entity.setAm(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPm(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDay(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreateDate(cursor.getLong(offset + 5));
        entity.setModifyDate(cursor.getLong(offset + 6));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FollowTheSun entity, int offset) {
        // Overwrites an existing object in place, for example when it is refreshed; no creator is
        // consulted and the object's identity is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMeshId(cursor.getString(offset + 1));
        entity.setAm(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPm(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDay(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreateDate(cursor.getLong(offset + 5));
        entity.setModifyDate(cursor.getLong(offset + 6));
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(FollowTheSun entity, long rowId) {
        // The key is the ID the caller set, so the SQLite rowId is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FollowTheSun entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
