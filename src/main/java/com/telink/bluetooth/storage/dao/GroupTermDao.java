/*
 * Maps GroupTerm objects to rows of the "group_terms" table, where each row carries an ITEM_KEY
 * and ITEM_VALUE string pair attached to a GROUP_ID. bindValues turns an entity into statement
 * bindings, and readKey and the readEntity overloads turn cursor rows back into entities. All of
 * them follow the column order fixed by the Properties ordinals and createTable. The key is a
 * caller-supplied string id. _queryGroup_Terms returns the rows for one groupId through a query
 * that is built once and then reused.
 */
package com.telink.bluetooth.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telink.bluetooth.storage.ModelCreator;
import com.telink.bluetooth.storage.ModelCreatorFactory;
import com.telink.bluetooth.storage.entity.GroupTerm;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "group_terms".
*/
public class GroupTermDao extends AbstractDao<GroupTerm, String> {

    /**
     * The SQL in createTable and dropTable repeats this name literally rather than reading the
     * constant.
     */
    public static final String TABLENAME = "group_terms";

    /**
     * Properties of entity GroupTerm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 give each column's position in the table and the cursor, and one less
         * than its bind index.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property ItemKey = new Property(2, String.class, "itemKey", false, "ITEM_KEY");
        public final static Property ItemValue = new Property(3, String.class, "itemValue", false, "ITEM_VALUE");
        public final static Property CreateDate = new Property(4, long.class, "createDate", false, "CREATE_DATE");
        public final static Property ModifyDate = new Property(5, long.class, "modifyDate", false, "MODIFY_DATE");
    };

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on the first _queryGroup_Terms call and reused after that.
     */
    private Query<GroupTerm> group_TermsQuery;

    public GroupTermDao(DaoConfig config) {
        super(config);
    }
    
    public GroupTermDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"group_terms\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"GROUP_ID\" TEXT NOT NULL ," + // 1: groupId
                "\"ITEM_KEY\" TEXT," + // 2: itemKey
                "\"ITEM_VALUE\" TEXT," + // 3: itemValue
                "\"CREATE_DATE\" INTEGER NOT NULL ," + // 4: createDate
                "\"MODIFY_DATE\" INTEGER NOT NULL );"); // 5: modifyDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"group_terms\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GroupTerm entity) {
        // Because the statement is reused, clearing first makes skipped nulls store NULL rather
        // than keep an earlier entity's values.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // groupId is bound unchecked, which matches its NOT NULL column; Android's bindString
        // rejects null, so groupId must be set before a write.
        stmt.bindString(2, entity.getGroupId());
 
        String itemKey = entity.getItemKey();
        if (itemKey != null) {
            stmt.bindString(3, itemKey);
        }
 
        String itemValue = entity.getItemValue();
        if (itemValue != null) {
            stmt.bindString(4, itemValue);
        }
        // CREATE_DATE has ordinal 4 and binds at index 5, because binding is 1-based.
        stmt.bindLong(5, entity.getCreateDate());
        stmt.bindLong(6, entity.getModifyDate());
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(GroupTerm entity) {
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
    public GroupTerm readEntity(Cursor cursor, int offset) {
        // A registered creator for this DAO class supplies the instance; otherwise a plain
        // GroupTerm is made.
        ModelCreator<GroupTerm> creator = ModelCreatorFactory.getModelCreator(GroupTermDao.class);
        GroupTerm entity = creator != null ? creator.create() : new GroupTerm();
        // Columns are read at offset plus the ordinal, so with offset 2, ID is column 2 and
        // MODIFY_DATE is column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // GROUP_ID is NOT NULL, so it is read without an isNull check, while the item key and
        // value may be null.
        entity.setGroupId(cursor.getString(offset + 1));
        entity.setItemKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setModifyDate(cursor.getLong(offset + 5));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupTerm entity, int offset) {
        // Refills an existing entity in place with the same mapping as the creating overload,
        // skipping the model creator.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupId(cursor.getString(offset + 1));
        entity.setItemKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.getLong(offset + 4));
        entity.setModifyDate(cursor.getLong(offset + 5));
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(GroupTerm entity, long rowId) {
        // The caller's string id remains the key, and the insert's rowId is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GroupTerm entity) {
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
    
    /** Internal query to resolve the "terms" to-many relationship of Group. */
    public List<GroupTerm> _queryGroup_Terms(String groupId) {
        // Only the lazy build is locked, so concurrent first calls still create one query.
        synchronized (this) {
            if (group_TermsQuery == null) {
                QueryBuilder<GroupTerm> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which is set to the groupId on each call.
                queryBuilder.where(Properties.GroupId.eq(null));
                group_TermsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own instance, so one thread's groupId does not affect another
        // thread's use of the shared query.
        Query<GroupTerm> query = group_TermsQuery.forCurrentThread();
        query.setParameter(0, groupId);
        return query.list();
    }

}
