/*
 * Maps Product objects to rows of the "products" table for greenDAO, and has no relationship
 * query. createTable and dropTable manage the schema, bindValues writes an entity into a reused
 * prepared statement, and readKey and the two readEntity overloads rebuild entities from cursor
 * rows. The Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the
 * cursor offsets share one layout, so all must change together. Rows are keyed by a
 * caller-supplied string id.
 */
package com.telink.bluetooth.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telink.bluetooth.storage.ModelCreator;
import com.telink.bluetooth.storage.ModelCreatorFactory;
import com.telink.bluetooth.storage.entity.Product;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "products".
*/
public class ProductDao extends AbstractDao<Product, String> {

    /**
     * createTable and dropTable write this name into their SQL directly rather than reading the
     * constant.
     */
    public static final String TABLENAME = "products";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the column positions in createTable and the cursor offsets;
         * bindValues uses the ordinal plus one.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Uuid is stored as nullable TEXT, and only the two date columns are NOT NULL besides the
         * key.
         */
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property CreateDate = new Property(3, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(4, long.class, "modifyDate", false, "MODIFY_DATE");
    };

    /**
     * Stays null when the single-argument constructor is used, so attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;

    public ProductDao(DaoConfig config) {
        super(config);
    }
    
    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is kept instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"products\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"DESC\" TEXT," + // 2: desc
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 3: createDate
                "\"MODIFY_DATE\" INTEGER NOT NULL );"); // 4: modifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"products\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Product entity) {
        // Clearing first makes a skipped null id, uuid or desc store NULL rather than a value left
        // from the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
        // createDate has ordinal 3 and binds at index 4.
        stmt.bindLong(4, entity.getCreateDate());
        stmt.bindLong(5, entity.getModifyDate());
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Product entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, the entity receives this DAO's session.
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
    public Product readEntity(Cursor cursor, int offset) {
        // A creator registered for this DAO class supplies the instance; when none is registered,
        // a plain Product is made.
        ModelCreator<Product> creator = ModelCreatorFactory.getModelCreator(ProductDao.class);
        Product entity = creator != null ? creator.create() : new Product();
        // offset is where this table's columns begin in the cursor: with offset 0, MODIFY_DATE is
        // column 4; with offset 3, it is column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Nullable text columns check isNull first so that NULL becomes null in the entity.
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateDate(cursor.getLong(offset + 3));
        entity.setModifyDate(cursor.getLong(offset + 4));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Refills an existing entity in place with the same mapping, without the model creator.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateDate(cursor.getLong(offset + 3));
        entity.setModifyDate(cursor.getLong(offset + 4));
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Product entity, long rowId) {
        // The caller-set string id stays the key, so the SQLite rowId from the insert is ignored.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Product entity) {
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

}
