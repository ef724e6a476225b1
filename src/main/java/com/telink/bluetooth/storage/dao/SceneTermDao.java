/*
 * Maps SceneTerm objects to rows of the scene_terms table for greenDAO's AbstractDao, keyed by a
 * text ID. createTable and dropTable manage the schema. bindValues fills an insert or update
 * statement from an entity, and the two readEntity methods either build a new entity or refill an
 * existing one from a cursor row, starting at a column offset. All of them follow one column
 * order, matching the Properties ordinals: ID, SCENE_ID, DEVICE_ID, ITEM_KEY, ITEM_VALUE,
 * CREATE_DATE, MODIFY_DATE. No custom query is defined here.
 */
package com.telink.bluetooth.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telink.bluetooth.storage.ModelCreator;
import com.telink.bluetooth.storage.ModelCreatorFactory;
import com.telink.bluetooth.storage.entity.SceneTerm;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "scene_terms".
*/
public class SceneTermDao extends AbstractDao<SceneTerm, String> {

    public static final String TABLENAME = "scene_terms";

    /**
     * Properties of entity SceneTerm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is read at cursor offset+n and bound at index n+1; for example, DeviceId has
         * ordinal 2, is read at offset+2 and is bound at 3. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property SceneId = new Property(1, String.class, "sceneId", false, "SCENE_ID");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property ItemKey = new Property(3, String.class, "itemKey", false, "ITEM_KEY");
        public final static Property ItemValue = new Property(4, String.class, "itemValue", false, "ITEM_VALUE");
        public final static Property CreateDate = new Property(5, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(6, long.class, "modifyDate", false, "MODIFY_DATE");
    };

    /**
     * Passed to entities in attachEntity; it is null if the one-argument constructor was used.
     */
    private DaoSession daoSession;


    public SceneTermDao(DaoConfig config) {
        super(config);
    }
    
    public SceneTermDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS lets this run safely when the table is already present instead of raising
        // an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"scene_terms\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SCENE_ID\" TEXT NOT NULL ," + // 1: sceneId
                "\"DEVICE_ID\" TEXT NOT NULL ," + // 2: deviceId
                "\"ITEM_KEY\" TEXT," + // 3: itemKey
                "\"ITEM_VALUE\" TEXT," + // 4: itemValue
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 5: createDate
                "\"MODIFY_DATE\" INTEGER NOT NULL );"); // 6: modifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"scene_terms\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SceneTerm entity) {
        // Skipped null fields must end up as NULL, not as values left over from the previous
        // entity bound to this reused statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // SCENE_ID and DEVICE_ID are NOT NULL and are bound without a check. Android's bindString
        // throws if either one is null.
        stmt.bindString(2, entity.getSceneId());
        stmt.bindString(3, entity.getDeviceId());
 
        String itemKey = entity.getItemKey();
        if (itemKey != null) {
            stmt.bindString(4, itemKey);
        }
 
        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(5, itemValue);
        }
        stmt.bindLong(6, entity.getCreateDate());
        stmt.bindLong(7, entity.getModifyDate());
    }

    @Override
    protected void attachEntity(SceneTerm entity) {
        super.attachEntity(entity);
        // The entity keeps the session this DAO belongs to.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset+0 is the ID column, which holds the primary key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SceneTerm readEntity(Cursor cursor, int offset) {
        // A creator registered under SceneTermDao takes precedence; without one, the default
        // constructor is used.
        ModelCreator<SceneTerm> creator = ModelCreatorFactory.getModelCreator(SceneTermDao.class);
        SceneTerm entity;

        if (creator != null) {
            entity = creator.create();
        } else {
            entity = new SceneTerm();
        }

        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSceneId(cursor.getString(offset + 1));
        // NOT NULL columns are read directly, while ITEM_KEY and ITEM_VALUE are mapped to null
        // when the cursor holds NULL.
        entity.setDeviceId(cursor.getString(offset + 2));
        entity.setItemKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateDate(cursor.getLong(offset + 5));
        entity.setModifyDate(cursor.getLong(offset + 6));
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SceneTerm entity, int offset) {
        // Same column mapping as above, but written into a caller-supplied instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSceneId(cursor.getString(offset + 1));
        entity.setDeviceId(cursor.getString(offset + 2));
        entity.setItemKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateDate(cursor.getLong(offset + 5));
        entity.setModifyDate(cursor.getLong(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SceneTerm entity, long rowId) {
        // The key is the text ID already on the entity; the SQLite row id is not used.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(SceneTerm entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that loaded instances can be refilled in place by the
        // three-argument readEntity.
        return true;
    }

}
