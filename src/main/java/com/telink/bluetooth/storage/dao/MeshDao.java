/*
 * Maps Mesh entities to the meshs table, keyed by a text ID the caller assigns. Every column is
 * required, and MESH_NAME must also be unique. bindValues writes the seven fields into statement
 * slots 1 to 7, and both readEntity overloads read them back from cursor columns offset+0 to
 * offset+6. The Properties ordinals, the CREATE TABLE order and these positions must agree. New
 * objects come from a ModelCreator registered for MeshDao when there is one, and attached entities
 * receive the session.
 */
package com.telink.bluetooth.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telink.bluetooth.storage.ModelCreator;
import com.telink.bluetooth.storage.ModelCreatorFactory;
import com.telink.bluetooth.storage.entity.Mesh;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "meshs".
*/
public class MeshDao extends AbstractDao<Mesh, String> {

    public static final String TABLENAME = "meshs";

    /**
     * Properties of entity Mesh.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal N is cursor column offset+N and bind slot N+1; Ltk is stored as a BLOB.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DisplayName = new Property(1, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property MeshName = new Property(2, String.class, "meshName", false, "MESH_NAME");
        public final static Property Password = new Property(3, String.class, "password", false, "PASSWORD");
        public final static Property Ltk = new Property(4, byte[].class, "ltk", false, "LTK");
        public final static Property CreateData = new Property(5, long.class, "createData", false, "CREATE_DATA");
        public final static Property ModifyDate = new Property(6, long.class, "modifyDate", false, "MODIFY_DATE");
    }

    /**
     * Null when the DAO is built through the one-argument constructor.
     */
    private DaoSession daoSession;

    public MeshDao(DaoConfig config) {
        super(config);
    }
    
    public MeshDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The UNIQUE constraint on MESH_NAME makes inserting a second mesh with a name already
        // stored fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"meshs\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DISPLAY_NAME\" TEXT NOT NULL ," + // 1: displayName
                "\"MESH_NAME\" TEXT NOT NULL UNIQUE ," + // 2: meshName
                "\"PASSWORD\" TEXT NOT NULL ," + // 3: password
                "\"LTK\" BLOB NOT NULL ," + // 4: ltk
                "\"CREATE_DATA\" INTEGER NOT NULL ," + // 5: createData
                "\"MODIFY_DATE\" INTEGER NOT NULL );"); // 6: modifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meshs\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Mesh entity) {
        // Resets slots left over from the previous entity on this reused statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // The fields after the ID are bound without null checks: bindString and bindBlob reject
        // null, and every column is NOT NULL, so all fields must be set before insert or update.
        stmt.bindString(2, entity.getDisplayName());
        stmt.bindString(3, entity.getMeshName());
        stmt.bindString(4, entity.getPassword());
        stmt.bindBlob(5, entity.getLtk());
        stmt.bindLong(6, entity.getCreateData());
        stmt.bindLong(7, entity.getModifyDate());
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Mesh entity) {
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
    public Mesh readEntity(Cursor cursor, int offset) {
        // Uses the registered creator when there is one; otherwise a plain Mesh is built.
        ModelCreator<Mesh> creator = ModelCreatorFactory.getModelCreator(MeshDao.class);
        Mesh entity = creator != null ? creator.create() : new Mesh();
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayName(cursor.getString(offset + 1));
        entity.setMeshName(cursor.getString(offset + 2));
        entity.setPassword(cursor.getString(offset + 3));
        // For a row read at offset 0, the ID comes from column 0, the name fields from columns 1
        // to 3, the LTK bytes from column 4 and the two timestamps from columns 5 and 6.
        entity.setLtk(cursor.getBlob(offset + 4));
        entity.setCreateData(cursor.getLong(offset + 5));
        entity.setModifyDate(cursor.getLong(offset + 6));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Mesh entity, int offset) {
        // In-place variant used when an existing object is reloaded; no creator is consulted.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDisplayName(cursor.getString(offset + 1));
        entity.setMeshName(cursor.getString(offset + 2));
        entity.setPassword(cursor.getString(offset + 3));
        entity.setLtk(cursor.getBlob(offset + 4));
        entity.setCreateData(cursor.getLong(offset + 5));
        entity.setModifyDate(cursor.getLong(offset + 6));
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Mesh entity, long rowId) {
        // The key stays the ID the caller set; the rowId SQLite assigns is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Mesh entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns a constant true for this DAO's entities.
        return true;
    }
    
}
