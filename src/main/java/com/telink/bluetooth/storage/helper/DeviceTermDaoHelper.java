/*
 * Gives singleton access to device item rows, each a key and value stored against a device id.
 * Besides the shared operations, it finds and deletes items by device id alone or by device id
 * together with an item key, as equality queries on those columns.
 */
package com.telink.bluetooth.storage.helper;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DeviceTermDao;
import com.telink.bluetooth.storage.entity.DeviceTerm;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DeviceTermDaoHelper extends AbsDaoHelper<DeviceTerm, String> {

    private static DeviceTermDaoHelper mThis;

    private DeviceTermDaoHelper() {
        // Takes the DeviceTermDao from DatabaseHelper's session on the first getInstance, so that
        // session has to exist by then.
        super(DatabaseHelper.getDaoSession().getDeviceTermDao());
    }

    public static DeviceTermDaoHelper getInstance() {
        if (mThis == null) {
            synchronized (DeviceTermDaoHelper.class) {
                if (mThis == null)
                    mThis = new DeviceTermDaoHelper();
            }
        }
        return mThis;
    }

    @Override
    public boolean hasKey(String key) {
        QueryBuilder<DeviceTerm> qb = mDao.queryBuilder();
        qb.where(DeviceTermDao.Properties.Id.eq(key));
        long count = qb.buildCount().count();
        return count > 0;
    }

    public List<DeviceTerm> findByDeviceId(String deviceId) {
        QueryBuilder<DeviceTerm> qb = mDao.queryBuilder();
        qb.where(DeviceTermDao.Properties.DeviceId.eq(deviceId));
        Query<DeviceTerm> query = qb.build();
        return query.list();
    }


    public void deleteByDeviceId(String deviceId) {
        QueryBuilder<DeviceTerm> qb = mDao.queryBuilder();
        qb.where(DeviceTermDao.Properties.DeviceId.eq(deviceId));
        DeleteQuery<DeviceTerm> bd = qb.buildDelete();
        // Deletes every item of the device in one SQL statement without detaching loaded
        // DeviceTerm objects from the DAO's cache.
        bd.executeDeleteWithoutDetachingEntities();
    }

    public List<DeviceTerm> findByItemKey(String deviceId, String itemKey) {
        QueryBuilder<DeviceTerm> qb = mDao.queryBuilder();
        // Both the device id and the item key must match, so several items a device holds under
        // one key are all returned.
        qb.where(qb.and(DeviceTermDao.Properties.DeviceId.eq(deviceId),
                DeviceTermDao.Properties.ItemKey.eq(itemKey)));
        Query<DeviceTerm> query = qb.build();
        return query.list();
    }

    public DeviceTerm findUniqueByItemKey(String deviceId, String itemKey) {
        QueryBuilder<DeviceTerm> qb = mDao.queryBuilder();
        qb.where(qb.and(DeviceTermDao.Properties.DeviceId.eq(deviceId),
                DeviceTermDao.Properties.ItemKey.eq(itemKey)));
        Query<DeviceTerm> query = qb.build();
        // Returns null when the pair is absent; DaoException is thrown when the pair occurs in
        // more than one row.
        return query.unique();
    }

    public void deleteByItemKey(String deviceId, String itemKey) {
        QueryBuilder<DeviceTerm> qb = mDao.queryBuilder();
        qb.where(qb.and(DeviceTermDao.Properties.DeviceId.eq(deviceId), DeviceTermDao.Properties.ItemKey.eq(itemKey)));
        DeleteQuery<DeviceTerm> bd = qb.buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }
}
