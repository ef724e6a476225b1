/*
 * Lazily created singleton that gives access to stored Device rows through the shared DeviceDao,
 * adding lookup by id and by MAC address.
 */
package com.telink.bluetooth.storage.helper;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DeviceDao;
import com.telink.bluetooth.storage.entity.Device;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

public class DeviceDaoHelper extends AbsDaoHelper<Device, String> {

    private final static String TAG = DeviceDaoHelper.class.getSimpleName();

    private static DeviceDaoHelper mThis;

    private DeviceDaoHelper() {
        // DatabaseHelper must already hold a session when getInstance is first called, since its
        // DeviceDao is taken here and kept for the singleton's lifetime.
        super(DatabaseHelper.getDaoSession().getDeviceDao());
    }

    public static DeviceDaoHelper getInstance() {
        if (mThis == null) {
            synchronized (DeviceDaoHelper.class) {
                if (mThis == null)
                    mThis = new DeviceDaoHelper();
            }
        }
        return mThis;
    }

    @Override
    public boolean hasKey(String key) {
        QueryBuilder<Device> qb = mDao.queryBuilder();
        qb.where(DeviceDao.Properties.Id.eq(key));
        long count = qb.buildCount().count();
        return count > 0;
    }

    public Device findByMacAddress(String macAddress) {
        QueryBuilder<Device> qb = mDao.queryBuilder();
        qb.where(DeviceDao.Properties.MacAddress.eq(macAddress));
        Query<Device> query = qb.build();
        // Returns null when no device has that address; more than one match makes unique throw.
        return query.unique();
    }
}
