/*
 * Maps Device objects to rows of the "devices" SQLite table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's fields into a reused prepared
 * statement, and readKey plus the two readEntity overloads turn cursor rows back into objects. One
 * column order is shared by four places: the Properties ordinals, the CREATE TABLE column list,
 * the 1-based bind indexes and the cursor offsets, so a column change must touch all four. The
 * primary key is a caller-supplied string id rather than a SQLite row id. _queryMesh_Devices lists
 * the devices whose MESH_ID equals a given value, using one query that is built once and then
 * reused.
 */
package com.telink.bluetooth.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telink.bluetooth.storage.ModelCreator;
import com.telink.bluetooth.storage.ModelCreatorFactory;
import com.telink.bluetooth.storage.entity.Device;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "devices".
*/
public class DeviceDao extends AbstractDao<Device, String> {

    /**
     * Must agree with the quoted name written directly into createTable and dropTable, which do
     * not read this constant.
     */
    public static final String TABLENAME = "devices";

    /**
     * Properties of entity Device.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal: the column position in createTable, one less than the
         * bind index in bindValues, and the value added to offset in readEntity. The true flag
         * marks Id as the key, which is a String to match the TEXT PRIMARY KEY column.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property MacAddress = new Property(2, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property MeshAddress = new Property(3, int.class, "meshAddress", false, "MESH_ADDRESS");
        public final static Property ProductUUID = new Property(4, int.class, "productUUID", false, "PRODUCT_UUID");
        public final static Property MeshUUID = new Property(5, int.class, "meshUUID", false, "MESH_UUID");
        public final static Property Show = new Property(6, boolean.class, "show", false, "SHOW");
        /**
         * The boxed Boolean lets this value be null, matching the nullable FOLLOW_THE_SUN column,
         * while Show uses a primitive boolean and a NOT NULL column.
         */
        public final static Property FollowTheSun = new Property(7, Boolean.class, "followTheSun", false, "FOLLOW_THE_SUN");
        public final static Property CreateDate = new Property(8, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(9, long.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property MeshId = new Property(10, String.class, "meshId", false, "MESH_ID");
    };

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes null
     * to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built lazily on the first _queryMesh_Devices call and reused after that.
     */
    private Query<Device> mesh_DevicesQuery;

    public DeviceDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left alone instead of the statement
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"devices\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DISPLAY_NAME\" TEXT," + // 1: displayName
                "\"MAC_ADDRESS\" TEXT," + // 2: macAddress
                "\"MESH_ADDRESS\" INTEGER NOT NULL ," + // 3: meshAddress
                "\"PRODUCT_UUID\" INTEGER NOT NULL ," + // 4: productUUID
                "\"MESH_UUID\" INTEGER NOT NULL ," + // 5: meshUUID
                "\"SHOW\" INTEGER NOT NULL ," + // 6: show
                "\"FOLLOW_THE_SUN\" INTEGER," + // 7: followTheSun
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 8: createDate
                "\"MODIFY_DATE\" INTEGER NOT NULL ," + // 9: modifyDate
                "\"MESH_ID\" TEXT NOT NULL );"); // 10: meshId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"devices\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Device entity) {
        // The statement is reused across entities, so clearing first makes a skipped null field
        // bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(3, macAddress);
        }
        // Bind indexes are 1-based, one above the ordinal: meshAddress has ordinal 3 and binds at
        // 4.
        stmt.bindLong(4, entity.getMeshAddress());
        stmt.bindLong(5, entity.getProductUUID());
        stmt.bindLong(6, entity.getMeshUUID());
        // A boolean is stored as 1 for true and 0 for false.
        stmt.bindLong(7, entity.getShow() ? 1L: 0L);
 
        // When followTheSun is null it is left unbound, so the cleared slot stores NULL.
        Boolean followTheSun = entity.getFollowTheSun();
        if (followTheSun != null) {
            stmt.bindLong(8, followTheSun ? 1L: 0L);
        }
        stmt.bindLong(9, entity.getCreateDate());
        stmt.bindLong(10, entity.getModifyDate());
        // meshId is bound without a null check, and Android's bindString rejects null, so meshId
        // must be set before an insert or update.
        stmt.bindString(11, entity.getMeshId());
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Device entity) {
        super.attachEntity(entity);
        // The base class attaches the entity first, then the entity receives the session this DAO
        // was built with.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column at offset, so a NULL id reads back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Device readEntity(Cursor cursor, int offset) {
        // If a creator is registered for this DAO class, its create() supplies the instance;
        // otherwise a plain Device is constructed.
        ModelCreator<Device> creator = ModelCreatorFactory.getModelCreator(DeviceDao.class);
        Device entity = creator != null ? creator.create() : new Device();
        // offset is the cursor column where this table's columns begin: with offset 0, ID is
        // column 0 and MESH_ID is column 10; with offset 5, they are columns 5 and 15.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMacAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeshAddress(cursor.getInt(offset + 3));
        entity.setProductUUID(cursor.getInt(offset + 4));
        entity.setMeshUUID(cursor.getInt(offset + 5));
        entity.setShow(cursor.getShort(offset + 6) != 0);
        // NULL stays null and any nonzero value reads as true, so a stored 1 gives true and a
        // stored 0 gives false.
        entity.setFollowTheSun(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setCreateDate(cursor.getLong(offset + 8));
        entity.setModifyDate(cursor.getLong(offset + 9));
        entity.setMeshId(cursor.getString(offset + 10));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Device entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the creating
        // overload but without consulting the model creator.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMacAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMeshAddress(cursor.getInt(offset + 3));
        entity.setProductUUID(cursor.getInt(offset + 4));
        entity.setMeshUUID(cursor.getInt(offset + 5));
        entity.setShow(cursor.getShort(offset + 6) != 0);
        entity.setFollowTheSun(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setCreateDate(cursor.getLong(offset + 8));
        entity.setModifyDate(cursor.getLong(offset + 9));
        entity.setMeshId(cursor.getString(offset + 10));
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Device entity, long rowId) {
        // The key is the string id set by the caller, so the SQLite rowId returned by the insert
        // is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Device entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to update existing rows of this table.
        return true;
    }
    
    /** Internal query to resolve the "devices" to-many relationship of Mesh. */
    public List<Device> _queryMesh_Devices(String meshId) {
        // Only the lazy build is locked, so two threads calling at the same time still build the
        // query once.
        synchronized (this) {
            if (mesh_DevicesQuery == null) {
                QueryBuilder<Device> queryBuilder = queryBuilder();
                // eq(null) leaves a parameter at index 0, and setParameter fills it with the real
                // meshId on each call.
                queryBuilder.where(Properties.MeshId.eq(null));
                mesh_DevicesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for the calling thread, so setting its parameter
        // does not disturb other threads that use the shared query.
        Query<Device> query = mesh_DevicesQuery.forCurrentThread();
        query.setParameter(0, meshId);
        return query.list();
    }

}
