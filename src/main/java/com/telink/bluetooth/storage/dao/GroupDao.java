/*
 * Maps Group objects to rows of the "groups" table for greenDAO. createTable and dropTable manage
 * the schema, bindValues writes an entity into a reused prepared statement, and readKey and the
 * two readEntity overloads rebuild objects from cursor rows. The Properties ordinals, the CREATE
 * TABLE column order, the 1-based bind indexes and the cursor offsets describe one layout and must
 * change together. Rows are keyed by a caller-supplied string id. _queryMesh_Groups lists the
 * groups whose MESH_ID matches a given value, using one lazily built query that is reused.
 */
package com.telink.bluetooth.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telink.bluetooth.storage.ModelCreator;
import com.telink.bluetooth.storage.ModelCreatorFactory;
import com.telink.bluetooth.storage.entity.Group;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "groups".
*/
public class GroupDao extends AbstractDao<Group, String> {

    /**
     * createTable and dropTable write this name into their SQL directly, so renaming the constant
     * alone does not rename the table.
     */
    public static final String TABLENAME = "groups";

    /**
     * Properties of entity Group.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 to 6 is each column's position in createTable and its cursor offset;
         * bindValues uses the ordinal plus one.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property MeshAddress = new Property(2, int.class, "meshAddress", false, "MESH_ADDRESS");
        /**
         * Show is a primitive boolean stored in a NOT NULL integer column as 1 or 0.
         */
        public final static Property Show = new Property(3, boolean.class, "show", false, "SHOW");
        public final static Property CreateDate = new Property(4, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(5, long.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property MeshId = new Property(6, String.class, "meshId", false, "MESH_ID");
    };

    /**
     * Stays null when the single-argument constructor is used, so attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * Created on the first _queryMesh_Groups call and reused after that.
     */
    private Query<Group> mesh_GroupsQuery;

    public GroupDao(DaoConfig config) {
        super(config);
    }
    
    public GroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is kept instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"groups\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DISPLAY_NAME\" TEXT," + // 1: displayName
                "\"MESH_ADDRESS\" INTEGER NOT NULL ," + // 2: meshAddress
                "\"SHOW\" INTEGER NOT NULL ," + // 3: show
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 4: createDate
                "\"MODIFY_DATE\" INTEGER NOT NULL ," + // 5: modifyDate
                "\"MESH_ID\" TEXT NOT NULL );"); // 6: meshId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"groups\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Group entity) {
        // Clearing first means a null id or displayName that is skipped below is stored as NULL,
        // not as a value left from the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(2, displayName);
        }
        // meshAddress has ordinal 2, so it binds at index 3.
        stmt.bindLong(3, entity.getMeshAddress());
        // true is stored as 1 and false as 0.
        stmt.bindLong(4, entity.getShow() ? 1L: 0L);
        stmt.bindLong(5, entity.getCreateDate());
        stmt.bindLong(6, entity.getModifyDate());
        // meshId is bound without a null check, and Android's bindString rejects null, so every
        // Group needs a meshId before it is written.
        stmt.bindString(7, entity.getMeshId());
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Group entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, the entity receives this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column at offset, so a NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Group readEntity(Cursor cursor, int offset) {
        // A creator registered for this DAO class supplies the instance; when none is registered,
        // a plain Group is made.
        ModelCreator<Group> creator = ModelCreatorFactory.getModelCreator(GroupDao.class);
        Group entity = creator != null ? creator.create() : new Group();
        // offset marks where this table's columns begin in the cursor: with offset 0, MESH_ID is
        // column 6; with offset 3, it is column 9.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMeshAddress(cursor.getInt(offset + 2));
        // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
        entity.setShow(cursor.getShort(offset + 3) != 0);
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setModifyDate(cursor.getLong(offset + 5));
        entity.setMeshId(cursor.getString(offset + 6));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Group entity, int offset) {
        // Refills an existing entity in place with the same mapping as the creating overload,
        // without the model creator.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMeshAddress(cursor.getInt(offset + 2));
        entity.setShow(cursor.getShort(offset + 3) != 0);
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setModifyDate(cursor.getLong(offset + 5));
        entity.setMeshId(cursor.getString(offset + 6));
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Group entity, long rowId) {
        // The key is the caller-set string id, so the insert's rowId is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Group entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update rows that are already stored.
        return true;
    }
    
    /** Internal query to resolve the "groups" to-many relationship of Mesh. */
    public List<Group> _queryMesh_Groups(String meshId) {
        // The lock guards only the lazy build, so simultaneous first calls produce one query.
        synchronized (this) {
            if (mesh_GroupsQuery == null) {
                QueryBuilder<Group> queryBuilder = queryBuilder();
                // eq(null) leaves parameter 0 open, and setParameter sets it to the meshId on each
                // call.
                queryBuilder.where(Properties.MeshId.eq(null));
                mesh_GroupsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own instance, so setting the parameter
        // does not disturb other threads.
        Query<Group> query = mesh_GroupsQuery.forCurrentThread();
        query.setParameter(0, meshId);
        return query.list();
    }

}
