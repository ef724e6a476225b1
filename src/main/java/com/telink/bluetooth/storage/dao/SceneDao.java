/*
 * Maps Scene entities to the "scenes" table through greenDAO and answers the to-many query that
 * lists a mesh's scenes by MESH_ID. Four things must stay aligned: the Properties ordinals 0 to 5,
 * the createTable column order, the bind indexes 1 to 6 and the cursor offsets 0 to 5. The boolean
 * show is stored as INTEGER 1 or 0 and read back as non-zero. _queryMesh_Scenes builds its query
 * once under the DAO's lock, then gives each calling thread its own copy, so concurrent callers
 * can set the mesh parameter without disturbing each other.
 */
package com.telink.bluetooth.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telink.bluetooth.storage.ModelCreator;
import com.telink.bluetooth.storage.ModelCreatorFactory;
import com.telink.bluetooth.storage.entity.Scene;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "scenes".
*/
public class SceneDao extends AbstractDao<Scene, String> {

    public static final String TABLENAME = "scenes";

    /**
     * Properties of entity Scene.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MeshId = new Property(1, String.class, "meshId", false, "MESH_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property CreateDate = new Property(3, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(4, long.class, "modifyDate", false, "MODIFY_DATE");
        public final static Property Show = new Property(5, boolean.class, "show", false, "SHOW");
    };

    private DaoSession daoSession;

    /**
     * Built on the first _queryMesh_Scenes call and reused afterwards. Its creation is guarded by
     * synchronizing on this DAO.
     */
    private Query<Scene> mesh_ScenesQuery;

    public SceneDao(DaoConfig config) {
        super(config);
    }
    
    public SceneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MESH_ID is declared NOT NULL, so a scene row cannot exist without a mesh id, while NAME
        // may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"scenes\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MESH_ID\" TEXT NOT NULL ," + // 1: meshId
                "\"NAME\" TEXT," + // 2: name
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 3: createDate
                "\"MODIFY_DATE\" INTEGER NOT NULL ," + // 4: modifyDate
                "\"SHOW\" INTEGER NOT NULL );"); // 5: show
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"scenes\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Scene entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Bound without a null check. Android's bindString rejects a null value, so a Scene with a
        // null meshId fails here, before the NOT NULL constraint is ever reached.
        stmt.bindString(2, entity.getMeshId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getCreateDate());
        stmt.bindLong(5, entity.getModifyDate());
        // Stored as 1 for true and 0 for false.
        stmt.bindLong(6, entity.getShow() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Scene entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Scene readEntity(Cursor cursor, int offset) {
        ModelCreator<Scene> creator = ModelCreatorFactory.getModelCreator(SceneDao.class);
        Scene entity = creator != null ? creator.create() : new Scene();
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // No isNull check is needed because the column is declared NOT NULL.
        entity.setMeshId(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateDate(cursor.getLong(offset + 3));
        entity.setModifyDate(cursor.getLong(offset + 4));
        // A stored 1 becomes true and 0 becomes false; any non-zero value reads as true.
        entity.setShow(cursor.getShort(offset + 5) != 0);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Scene entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMeshId(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateDate(cursor.getLong(offset + 3));
        entity.setModifyDate(cursor.getLong(offset + 4));
        entity.setShow(cursor.getShort(offset + 5) != 0);
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Scene entity, long rowId) {
        // Keys are caller-supplied strings, so the rowId from the insert is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Scene entity) {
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
    
    /** Internal query to resolve the "scenes" to-many relationship of Mesh. */
    public List<Scene> _queryMesh_Scenes(String meshId) {
        // Only the check-and-build step is synchronized. This keeps two first callers from each
        // building a query, while the listing itself runs outside the lock.
        synchronized (this) {
            if (mesh_ScenesQuery == null) {
                QueryBuilder<Scene> queryBuilder = queryBuilder();
                // eq(null) creates a parameter slot at index 0 rather than a fixed value. The
                // actual mesh id is filled in on each call below.
                queryBuilder.where(Properties.MeshId.eq(null));
                mesh_ScenesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so setting
        // parameter 0 here cannot change the value another thread is using. For example, threads
        // passing "m1" and "m2" each receive only their own mesh's scenes.
        Query<Scene> query = mesh_ScenesQuery.forCurrentThread();
        query.setParameter(0, meshId);
        // Returns every row whose MESH_ID equals meshId, in no explicit order. A mesh id with no
        // scenes gives an empty list.
        return query.list();
    }

}
