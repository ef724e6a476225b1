package com.telink.bluetooth.storage.entity;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.dao.DeviceDao;
import com.telink.bluetooth.storage.dao.DeviceTermDao;
import com.telink.bluetooth.storage.dao.MeshDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Has a to-one link to Mesh through meshId and a to-many list of DeviceTerm rows keyed by this
 * device's id.
 */
public class Device implements IEntity{

    protected String id;
    protected String displayName;
    protected String macAddress;
    protected int meshAddress;
    protected int productUUID;
    protected int meshUUID;
    protected boolean show;
    protected Boolean followTheSun;
    protected long createDate;
    protected long modifyDate;
    protected String meshId;

    /** Used to resolve relations */
    protected transient DaoSession daoSession;

    /** Used for active entity operations. */
    protected transient volatile DeviceDao mDao;

    /**
     * Cached Mesh. mesh__resolvedKey holds the meshId it was loaded for, and the cache is reused
     * only while meshId is that same String object.
     */
    protected Mesh mesh;
    private String mesh__resolvedKey;

    public Device() {
    }

    public Device(String id) {
        this.id = id;
    }

    public Device(String id, String displayName, String macAddress, int meshAddress, int productUUID, int meshUUID, boolean show, Boolean followTheSun, long createDate, long modifyDate, String meshId) {
        this.id = id;
        this.displayName = displayName;
        this.macAddress = macAddress;
        this.meshAddress = meshAddress;
        this.productUUID = productUUID;
        this.meshUUID = meshUUID;
        this.show = show;
        this.followTheSun = followTheSun;
        this.createDate = createDate;
        this.modifyDate = modifyDate;
        this.meshId = meshId;
    }

    /** Binds the given session once, falling back to the default session when it is null. */
    public void __setDaoSession(DaoSession daoSession) {
        // The first non-null session wins, and later calls with another session are ignored. If
        // both the argument and the default session are null, nothing is bound and the next call
        // tries again.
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
                    mDao = this.daoSession != null ? this.daoSession.getDeviceDao() : null;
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

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getMeshAddress() {
        return meshAddress;
    }

    public void setMeshAddress(int meshAddress) {
        this.meshAddress = meshAddress;
    }

    public int getProductUUID() {
        return productUUID;
    }

    public void setProductUUID(int productUUID) {
        this.productUUID = productUUID;
    }

    public int getMeshUUID() {
        return meshUUID;
    }

    public void setMeshUUID(int meshUUID) {
        this.meshUUID = meshUUID;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public Boolean getFollowTheSun() {
        return followTheSun;
    }

    public void setFollowTheSun(Boolean followTheSun) {
        this.followTheSun = followTheSun;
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

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    /** To-one relationship, resolved on first access. */
    public Mesh getMesh() {
        String __key = this.meshId;
        // The comparison uses reference identity, so assigning an equal but different meshId
        // String also triggers a reload.
        if (mesh__resolvedKey == null  || mesh__resolvedKey != __key) {
            // getMesh does not fall back to the default session, so an entity that was never
            // attached throws here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MeshDao targetDao = daoSession.getMeshDao();
            Mesh meshNew = targetDao.load(__key);
            // The load runs outside the lock, so two threads may both load. Only the assignment of
            // the result and its key is guarded.
            synchronized (this) {
                mesh = meshNew;
                mesh__resolvedKey = __key;
            }
        }
        return mesh;
    }

    public void setMesh(Mesh mesh) {
        // meshId is a NOT NULL link, so the relation cannot be cleared by passing null.
        if (mesh == null) {
            throw new DaoException("To-one property 'meshId' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this) {
            this.mesh = mesh;
            // meshId and the resolved key are set together, so the next getMesh returns this
            // object without a database load.
            meshId = mesh.getId();
            mesh__resolvedKey = meshId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DeviceTerm> getTerms() {
        // Null means not loaded yet, and resetTerms sets it back to null. The returned list is not
        // written back to the database.
        if (terms == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DeviceTermDao targetDao = daoSession.getDeviceTermDao();
            List<DeviceTerm> termsNew = targetDao._queryDevice_Terms(id);
            synchronized (this) {
                // If another thread stored a list first, that list is kept and this load is
                // discarded.
                if(terms == null) {
                    terms = termsNew;
                }
            }
        }
        return terms;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTerms() {
        terms = null;
    }

    protected List<DeviceTerm> terms;

    /**
    * Convenient call for {@link AbstractDao#delete(Object)}.
    * Throws if no DAO session is available.
    */
    @Override
    public void delete() {
        // Passing the current field, which may be null, binds the default session when none is
        // attached yet.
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
