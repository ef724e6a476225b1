/*
 * Maps DeviceTerm objects to rows of the "device_terms" table, where each row holds an ITEM_KEY
 * and ITEM_VALUE string pair tied to a DEVICE_ID. bindValues writes an entity into a prepared
 * statement, and readKey and the readEntity overloads read rows back from a cursor. All of these
 * use the same column order, which the Properties ordinals and createTable also follow. The key is
 * a caller-supplied string id. _queryDevice_Terms returns the rows for one deviceId through a
 * query that is built once and then reused.
 */
package com.telink.bluetooth.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telink.bluetooth.storage.ModelCreator;
import com.telink.bluetooth.storage.ModelCreatorFactory;
import com.telink.bluetooth.storage.entity.DeviceTerm;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "device_terms".
*/
public class DeviceTermDao extends AbstractDao<DeviceTerm, String> {

    /**
     * Must agree with the name written directly into the SQL of createTable and dropTable, which
     * do not read this constant.
     */
    public static final String TABLENAME = "device_terms";

    /**
     * Properties of entity DeviceTerm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 5 are the column positions used by createTable and by the cursor
         * offsets, and each is one less than the bind index in bindValues.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property ItemKey = new Property(2, String.class, "itemKey", false, "ITEM_KEY");
        public final static Property ItemValue = new Property(3, String.class, "itemValue", false, "ITEM_VALUE");
        public final static Property CreateDate = new Property(4, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(5, long.class, "modifyDate", false, "MODIFY_DATE");
    };

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes null
     * to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first _queryDevice_Terms call and reused after that.
     */
    private Query<DeviceTerm> device_TermsQuery;

    public DeviceTermDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceTermDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is kept instead of the statement failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"device_terms\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DEVICE_ID\" TEXT NOT NULL ," + // 1: deviceId
                "\"ITEM_KEY\" TEXT," + // 2: itemKey
                "\"ITEM_VALUE\" TEXT," + // 3: itemValue
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 4: createDate
                "\"MODIFY_DATE\" INTEGER NOT NULL );"); // 5: modifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"device_terms\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceTerm entity) {
        // The statement is reused across entities, so clearing first makes skipped nulls bind as
        // SQL NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // deviceId is bound without a null check, which matches the NOT NULL column; Android's
        // bindString rejects null, so deviceId must be set before a write.
        stmt.bindString(2, entity.getDeviceId());
 
        String itemKey = entity.getItemKey();
        if (itemKey != null) {
            stmt.bindString(3, itemKey);
        }
 
        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(4, itemValue);
        }
        // Index 5 is the ordinal 4 plus one, because SQLite binding is 1-based.
        stmt.bindLong(5, entity.getCreateDate());
        stmt.bindLong(6, entity.getModifyDate());
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(DeviceTerm entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO was built with, after the base class has attached
        // it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceTerm readEntity(Cursor cursor, int offset) {
        // A registered creator for this DAO class supplies the instance; when none is registered,
        // a plain DeviceTerm is made.
        ModelCreator<DeviceTerm> creator = ModelCreatorFactory.getModelCreator(DeviceTermDao.class);
        DeviceTerm entity = creator != null ? creator.create() : new DeviceTerm();
        // Columns are read relative to offset, so with offset 0, ID is column 0 and MODIFY_DATE is
        // column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // DEVICE_ID is NOT NULL, so it is read without an isNull check, unlike the nullable item
        // key and value.
        entity.setDeviceId(cursor.getString(offset + 1));
        entity.setItemKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setModifyDate(cursor.getLong(offset + 5));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceTerm entity, int offset) {
        // Refills an existing entity in place with the same mapping as the creating overload,
        // without consulting the model creator.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceId(cursor.getString(offset + 1));
        entity.setItemKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setModifyDate(cursor.getLong(offset + 5));
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DeviceTerm entity, long rowId) {
        // The string id set by the caller stays the key, and the insert's rowId is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DeviceTerm entity) {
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
    
    /** Internal query to resolve the "terms" to-many relationship of Device. */
    public List<DeviceTerm> _queryDevice_Terms(String deviceId) {
        // The lock covers only the lazy build, so concurrent first calls still create a single
        // query.
        synchronized (this) {
            if (device_TermsQuery == null) {
                QueryBuilder<DeviceTerm> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which setParameter replaces with the deviceId on
                // every call.
                queryBuilder.where(Properties.DeviceId.eq(null));
                device_TermsQuery = queryBuilder.build();
            }
        }
        // A per-thread instance keeps one thread's parameter from leaking into another thread's
        // use of the shared query.
        Query<DeviceTerm> query = device_TermsQuery.forCurrentThread();
        query.setParameter(0, deviceId);
        return query.list();
    }

}
