/*
 * Lazily created singleton that serves the shared data operations for Mesh rows from the MeshDao
 * of DatabaseHelper's session, read on the first getInstance.
 */
package com.telink.bluetooth.storage.helper;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.MeshDao;
import com.telink.bluetooth.storage.entity.Mesh;

import de.greenrobot.dao.query.QueryBuilder;

public class MeshDaoHelper extends AbsDaoHelper<Mesh, String> {

    private static MeshDaoHelper mThis;

    private MeshDaoHelper() {
        super(DatabaseHelper.getDaoSession().getMeshDao());
    }

    public static MeshDaoHelper getInstance() {
        if (mThis == null) {
            synchronized (MeshDaoHelper.class) {
                if (mThis == null) {
                    mThis = new MeshDaoHelper();
                }
            }
        }
        return mThis;
    }

    @Override
    public boolean hasKey(String key) {
        QueryBuilder<Mesh> qb = mDao.queryBuilder();
        qb.where(MeshDao.Properties.Id.eq(key));
        long count = qb.buildCount().count();
        // Returns true when at least one row has this Id; a COUNT query keeps the check from
        // loading the Mesh.
        return count > 0;
    }
}
