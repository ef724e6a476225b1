/*
 * Holds one scene item row: a key and value pair, stored as strings, that links a scene id to a
 * device id, with create and modify times. It binds a SceneTermDao on first use, from its own
 * session or else the one DatabaseHelper provides, and each of save, saveOrUpdate, delete, update
 * and refresh throws DaoException when no DAO could be bound. None of these methods touch the
 * referenced scene or device rows.
 */
package com.telink.bluetooth.storage.entity;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.dao.SceneTermDao;

import de.greenrobot.dao.DaoException;

/**
 * 表SceneTerm的数据表实例
 * 场景信息项
 */
public class SceneTerm implements IEntity {
    protected String id;
    protected String sceneId;
    protected String deviceId;
    protected String itemKey;
    protected String itemValue;
    protected long createDate;
    protected long modifyDate;

    /**
     * Used for active entity operations.
     */
    protected transient volatile SceneTermDao mDao;
    protected transient DaoSession daoSession;

    public SceneTerm() {
    }

    public SceneTerm(String id) {
        this.id = id;
    }

    public SceneTerm(String id, String sceneId, String deviceId, String itemKey, String itemValue, long createDate, long modifyDate) {
        this.id = id;
        this.sceneId = sceneId;
        this.deviceId = deviceId;
        this.itemKey = itemKey;
        this.itemValue = itemValue;
        this.createDate = createDate;
        this.modifyDate = modifyDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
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

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Runs its body at most once per object: after mDao is set, later calls, even with another
        // session, leave the binding unchanged.
        if (mDao == null) {
            synchronized (this) {
                // mDao is set last and checked again under the lock, so another thread neither
                // finds the session without its DAO nor replaces a session that is already bound.
                if (mDao == null) {
                    if (daoSession != null) {
                        this.daoSession = daoSession;
                    } else {
                        // With no session passed or held, DatabaseHelper's session is used; if
                        // that is null too, mDao stays null and the next call tries again.
                        this.daoSession = DatabaseHelper.getDaoSession();
                    }

                    mDao = this.daoSession != null ? this.daoSession.getSceneTermDao() : null;
                }
            }
        }
    }

    /**
     * save object to database
     */
    public void save() {
        __setDaoSession(this.daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Plain insert, so a row with the same id already in the table makes this fail;
        // saveOrUpdate replaces such a row instead.
        mDao.insert(this);
    }

    /**
     * save object to database
     */
    public void saveOrUpdate() {
        __setDaoSession(this.daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        mDao.insertOrReplace(this);
    }

    /** Delete the current object from database. */
    public void delete() {
        __setDaoSession(this.daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Deletes the row by this object's id; the field values in memory stay as they were.
        mDao.delete(this);
    }

    /** update the object */
    public void update() {
        __setDaoSession(this.daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        mDao.update(this);
    }

    /** Refresh the object */
    public void refresh() {
        __setDaoSession(this.daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites the fields with the values stored under this object's id.
        mDao.refresh(this);
    }

}
