/*
 * Lazily created singleton that reaches stored FollowTheSun rows through the DAO of
 * DatabaseHelper's session, which must exist on the first getInstance call.
 */
package com.telink.bluetooth.storage.helper;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.FollowTheSunDao;
import com.telink.bluetooth.storage.entity.FollowTheSun;

import de.greenrobot.dao.query.QueryBuilder;

public class FollowTheSunDaoHelper extends AbsDaoHelper<FollowTheSun, String> {

    private static FollowTheSunDaoHelper mThis;

    private FollowTheSunDaoHelper() {
        super(DatabaseHelper.getDaoSession().getFollowTheSunDao());
    }

    public static FollowTheSunDaoHelper getInstance() {
        // Checked again under the class lock so that two first callers build only one helper.
        if (mThis == null) {
            synchronized (FollowTheSunDaoHelper.class) {
                if (mThis == null)
                    mThis = new FollowTheSunDaoHelper();
            }
        }
        return mThis;
    }

    @Override
    public boolean hasKey(String key) {
        // Counts rows whose Id equals the key instead of loading one; any count above zero means
        // true.
        QueryBuilder<FollowTheSun> qb = mDao.queryBuilder();
        qb.where(FollowTheSunDao.Properties.Id.eq(key));
        long count = qb.buildCount().count();
        return count > 0;
    }
}
