package com.telink.bluetooth.storage.entity;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.dao.DeviceTermDao;

import de.greenrobot.dao.DaoException;

/**
 * Key/value row owned by a device through deviceId. It has no relation getters, so only the active
 * operations below use the session.
 */
public class DeviceTerm implements IEntity{

    protected String id;
    protected String deviceId;
    protected String itemKey;
    protected String itemValue;
    protected long createDate;
    protected long modifyDate;

    protected transient DaoSession daoSession;

    /** Used for active entity operations. */
    protected transient volatile DeviceTermDao mDao;

    public DeviceTerm() {
    }

    public DeviceTerm(String id) {
        this.id = id;
    }

    public DeviceTerm(String id, String deviceId, String itemKey, String itemValue, long createDate, long modifyDate) {
        this.id = id;
        this.deviceId = deviceId;
        this.itemKey = itemKey;
        this.itemValue = itemValue;
        this.createDate = createDate;
        this.modifyDate = modifyDate;
    }

    /** Binds the given session once, falling back to the default session when it is null. */
    public void __setDaoSession(DaoSession daoSession) {
        // Binding happens once: the first non-null session stays and later sessions are ignored. A
        // null argument falls back to the default session. If that is also null, mDao stays null
        // and the next call retries.
        if(mDao == null) {
            synchronized (this) {
                // mDao is set last and checked again under the lock, so another thread neither
                // finds the session without its DAO nor replaces a session that is already bound.
                if (mDao == null) {
                    if (daoSession != null) {
                        this.daoSession = daoSession;
                    } else {
                        this.daoSession = DatabaseHelper.getDaoSession();
                    }
                    // mDao is derived from the bound session and must change only together with it.
                    mDao = this.daoSession != null ? this.daoSession.getDeviceTermDao() : null;
                }
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(long modifyDate) {
        this.modifyDate = modifyDate;
    }

    /**
    * Convenient call for {@link AbstractDao#delete(Object)}.
    * Throws if no DAO session is available.
    */
    @Override
    public void delete() {
        // The entity's own field is passed, so a detached entity picks up the default session
        // before the check. A DaoException is thrown only when no session exists at all.
        __setDaoSession(daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        mDao.delete(this);
    }

    /**
    * Convenient call for {@link AbstractDao#update(Object)}.
    * Throws if no DAO session is available.
    */
    @Override
    public void update() {
        __setDaoSession(daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        mDao.update(this);
    }

    /**
    * Convenient call for {@link AbstractDao#refresh(Object)}.
    * Throws if no DAO session is available.
    */
    @Override
    public void refresh() {
        __setDaoSession(daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        mDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#insert(Object)}.
     * Throws if no DAO session is available.
     */
    @Override
    public void save() {
        __setDaoSession(daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // insert always adds a new row. saveOrUpdate is the variant that replaces an existing row
        // with the same id.
        mDao.insert(this);
    }

    /**
     * Convenient call for {@link AbstractDao#insertOrReplace(Object)}.
     * Throws if no DAO session is available.
     */
    @Override
    public void saveOrUpdate() {
        __setDaoSession(daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        mDao.insertOrReplace(this);
    }

}
