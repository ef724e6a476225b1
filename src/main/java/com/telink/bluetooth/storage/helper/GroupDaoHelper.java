/*
 * Lazily created singleton giving the shared data operations on Group rows, using the GroupDao of
 * DatabaseHelper's session taken on the first getInstance.
 */
package com.telink.bluetooth.storage.helper;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.GroupDao;
import com.telink.bluetooth.storage.entity.Group;

import de.greenrobot.dao.query.QueryBuilder;

public class GroupDaoHelper extends AbsDaoHelper<Group, String> {

    private static GroupDaoHelper mThis;

    private GroupDaoHelper() {
        super(DatabaseHelper.getDaoSession().getGroupDao());
    }

    public static GroupDaoHelper getInstance() {
        if (mThis == null) {
            synchronized (GroupDaoHelper.class) {
                if (mThis == null)
                    mThis = new GroupDaoHelper();
            }
        }
        return mThis;
    }

    @Override
    public boolean hasKey(String key) {
        // A key exists when the count of rows with that Id is above zero; no entity is loaded for
        // the check.
        QueryBuilder<Group> qb = mDao.queryBuilder();
        qb.where(GroupDao.Properties.Id.eq(key));
        long count = qb.buildCount().count();
        return count > 0;
    }
}
