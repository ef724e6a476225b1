/*
 * Gives singleton access to group item rows, each a key and value stored under a group id, with
 * finds and deletes by group id alone or together with an item key. It mirrors the device item
 * helper, with no single-result lookup by item key.
 */
package com.telink.bluetooth.storage.helper;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.GroupTermDao;
import com.telink.bluetooth.storage.entity.GroupTerm;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class GroupTermDaoHelper extends AbsDaoHelper<GroupTerm, String> {

    private static GroupTermDaoHelper mThis;

    private GroupTermDaoHelper() {
        // Needs DatabaseHelper's session to exist on the first getInstance call; the DAO taken
        // here is kept for the singleton's lifetime.
        super(DatabaseHelper.getDaoSession().getGroupTermDao());
    }

    public static GroupTermDaoHelper getInstance() {
        if (mThis == null) {
            synchronized (GroupTermDaoHelper.class) {
                if (mThis == null)
                    mThis = new GroupTermDaoHelper();
            }
        }
        return mThis;
    }

    @Override
    public boolean hasKey(String key) {
        QueryBuilder<GroupTerm> qb = mDao.queryBuilder();
        qb.where(GroupTermDao.Properties.Id.eq(key));
        long count = qb.buildCount().count();
        return count > 0;
    }

    public List<GroupTerm> findByGroupId(String groupId) {
        QueryBuilder<GroupTerm> qb = mDao.queryBuilder();
        qb.where(GroupTermDao.Properties.GroupId.eq(groupId));
        Query<GroupTerm> query = qb.build();
        return query.list();
    }


    public void deleteByGroupId(String groupId) {
        QueryBuilder<GroupTerm> qb = mDao.queryBuilder();
        qb.where(GroupTermDao.Properties.GroupId.eq(groupId));
        DeleteQuery<GroupTerm> bd = qb.buildDelete();
        // Removes all items of the group in one statement; GroupTerm objects already loaded stay
        // attached to the DAO's cache.
        bd.executeDeleteWithoutDetachingEntities();
    }

    public List<GroupTerm> findByItemKey(String groupId, String itemKey) {
        QueryBuilder<GroupTerm> qb = mDao.queryBuilder();
        qb.where(qb.and(GroupTermDao.Properties.GroupId.eq(groupId),
                GroupTermDao.Properties.ItemKey.eq(itemKey)));
        Query<GroupTerm> query = qb.build();
        // Returns every row matching both group id and item key, and an empty list when none do.
        return query.list();
    }

    public void deleteByItemKey(String groupId, String itemKey) {
        QueryBuilder<GroupTerm> qb = mDao.queryBuilder();
        qb.where(qb.and(GroupTermDao.Properties.GroupId.eq(groupId),
                GroupTermDao.Properties.ItemKey.eq(itemKey)));
        DeleteQuery<GroupTerm> bd = qb.buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }
}
