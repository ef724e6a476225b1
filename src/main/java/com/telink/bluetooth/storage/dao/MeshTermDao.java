/*
 * Maps MeshTerm objects to rows of the mesh_terms table for greenDAO's AbstractDao, keyed by a
 * text ID. createTable and dropTable manage the schema. bindValues copies an entity into an insert
 * or update statement, and the two readEntity methods either build a new entity or refill an
 * existing one from a cursor row, starting at a column offset. Every one of these steps relies on
 * a single column order, set by the Properties ordinals: ID, MESH_ID, ITEM_KEY, ITEM_VALUE,
 * CREATE_DATE, MODIFY_DATE. _queryMesh_Terms lists the rows for one mesh id, using a query that is
 * compiled once and then reused.
 */
package com.telink.bluetooth.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telink.bluetooth.storage.ModelCreator;
import com.telink.bluetooth.storage.ModelCreatorFactory;
import com.telink.bluetooth.storage.entity.MeshTerm;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "mesh_terms".
*/
public class MeshTermDao extends AbstractDao<MeshTerm, String> {

    public static final String TABLENAME = "mesh_terms";

    /**
     * Properties of entity MeshTerm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal. It equals the cursor offset used in readEntity and is
         * one less than the bind index used in bindValues; for example, ItemKey has ordinal 2, is
         * read at offset+2 and is bound at index 3. The true flag marks Id alone as the primary
         * key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MeshId = new Property(1, String.class, "meshId", false, "MESH_ID");
        public final static Property ItemKey = new Property(2, String.class, "itemKey", false, "ITEM_KEY");
        public final static Property ItemValue = new Property(3, String.class, "itemValue", false, "ITEM_VALUE");
        public final static Property CreateDate = new Property(4, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(5, long.class, "modifyDate", false, "MODIFY_DATE");
    };

    /**
     * Session handed to each entity in attachEntity; it stays null when the one-argument
     * constructor built this DAO.
     */
    private DaoSession daoSession;

    /**
     * Built lazily and shared by all threads; parameters are only ever set on per-thread copies of
     * it.
     */
    private Query<MeshTerm> mesh_TermsQuery;

    public MeshTermDao(DaoConfig config) {
        super(config);
    }
    
    public MeshTermDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"mesh_terms\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MESH_ID\" TEXT NOT NULL ," + // 1: meshId
                "\"ITEM_KEY\" TEXT," + // 2: itemKey
                "\"ITEM_VALUE\" TEXT," + // 3: itemValue
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 4: createDate
                "\"MODIFY_DATE\" INTEGER NOT NULL );"); // 5: modifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"mesh_terms\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeshTerm entity) {
        // The statement is reused, and null fields below are skipped rather than bound. Clearing
        // first makes those fields bind as NULL instead of keeping the previous entity's values.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Bound without a null check because MESH_ID is NOT NULL. Android's bindString throws on a
        // null argument, so a MeshTerm without a mesh id fails at this point.
        stmt.bindString(2, entity.getMeshId());
 
        String itemKey = entity.getItemKey();
        if (itemKey != null) {
            stmt.bindString(3, itemKey);
        }
 
        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(4, itemValue);
        }
        stmt.bindLong(5, entity.getCreateDate());
        stmt.bindLong(6, entity.getModifyDate());
    }

    @Override
    protected void attachEntity(MeshTerm entity) {
        super.attachEntity(entity);
        // Ties the entity to the session it was loaded or stored through.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID column, the first column of the row at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeshTerm readEntity(Cursor cursor, int offset) {
        // If a creator is registered for this DAO class, it builds the instance; otherwise a plain
        // MeshTerm is constructed.
        ModelCreator<MeshTerm> creator = ModelCreatorFactory.getModelCreator(MeshTermDao.class);
        MeshTerm entity;

        if (creator != null) {
            entity = creator.create();
        } else {
            entity = new MeshTerm();
        }

        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // MESH_ID and both date columns are NOT NULL, so they are read without the isNull check
        // used for the nullable columns.
        entity.setMeshId(cursor.getString(offset + 1));
        entity.setItemKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setModifyDate(cursor.getLong(offset + 5));
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeshTerm entity, int offset) {
        // Refills an instance that already exists instead of creating a new one;
        // isEntityUpdateable returning true permits this.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMeshId(cursor.getString(offset + 1));
        entity.setItemKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setModifyDate(cursor.getLong(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MeshTerm entity, long rowId) {
        // The row id SQLite assigns is ignored because the key is the caller-supplied text ID. A
        // null id is never bound, so that insert fails on the NOT NULL primary key.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(MeshTerm entity) {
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
    
    /** Queries the terms belonging to the given mesh id. */
    public List<MeshTerm> _queryMesh_Terms(String meshId) {
        // The lock ensures that concurrent first callers build the shared query only once.
        synchronized (this) {
            if (mesh_TermsQuery == null) {
                QueryBuilder<MeshTerm> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the actual mesh id is set on each call
                // below.
                queryBuilder.where(Properties.MeshId.eq(null));
                mesh_TermsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting the parameter cannot disturb
        // another thread's run. For example, meshId "m1" lists every row whose MESH_ID is 'm1',
        // and an unknown id gives an empty list.
        Query<MeshTerm> query = mesh_TermsQuery.forCurrentThread();
        query.setParameter(0, meshId);
        return query.list();
    }

}
