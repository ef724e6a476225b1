package com.telink.bluetooth.storage.entity;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.dao.FollowTheSunDao;

import de.greenrobot.dao.DaoException;

/**
 * Per-mesh record with nullable am, pm and day values. Active operations go through
 * FollowTheSunDao once a session is bound.
 */
public class FollowTheSun implements IEntity{

    protected String id;
    protected String meshId;
    /**
     * am, pm and day are boxed Integers, so null is a possible value and unboxing them without a
     * check can throw.
     */
    protected Integer am;
    protected Integer pm;
    protected Integer day;
    protected long createDate;
    protected long modifyDate;

    protected transient DaoSession daoSession;

    /** Used for active entity operations. */
    protected transient volatile FollowTheSunDao mDao;

    public FollowTheSun() {
    }

    public FollowTheSun(String id) {
        this.id = id;
    }

    public FollowTheSun(String id, String meshId, Integer am, Integer pm, Integer day, long createDate, long modifyDate) {
        this.id = id;
        this.meshId = meshId;
        this.am = am;
        this.pm = pm;
        this.day = day;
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
                    mDao = this.daoSession != null ? this.daoSession.getFollowTheSunDao() : null;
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

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public Integer getAm() {
        return am;
    }

    public void setAm(Integer am) {
        this.am = am;
    }

    public Integer getPm() {
        return pm;
    }

    public void setPm(Integer pm) {
        this.pm = pm;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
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
        // Passing the entity's own field lets a detached entity bind the default session before
        // the check. A DaoException is thrown only if no session can be found.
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
        // insert always adds a new row. Use saveOrUpdate when a row with this id may already
        // exist.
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
