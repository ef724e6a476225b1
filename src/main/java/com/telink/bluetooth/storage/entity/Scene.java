/*
 * Holds one scene row, tied by meshId to a Mesh, and lets the object write itself to the database
 * through a lazily bound SceneDao. Each write, delete or refresh first binds the DAO from the
 * session already held or else from DatabaseHelper, and throws DaoException when none can be
 * bound. getMesh and setMesh keep the mesh reference and meshId in step, loading the mesh by key
 * only when the cached one no longer matches.
 */
package com.telink.bluetooth.storage.entity;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.dao.MeshDao;
import com.telink.bluetooth.storage.dao.SceneDao;

import de.greenrobot.dao.DaoException;

/**
 * 表Scene的数据表实例
 * 场景
 */
public class Scene implements IEntity {
    protected String id;
    protected String meshId;
    protected String name;
    protected long createDate;
    protected long modifyDate;
    protected boolean show;
    protected Mesh mesh;
    /**
     * Key the cached mesh belongs to; it is null until the first getMesh or setMesh, so the first
     * getMesh always loads.
     */
    private String mesh__resolvedKey;

    /**
     * Used for active entity operations.
     */
    protected transient volatile SceneDao mDao;
    /**
     * getMesh reads this without binding it, so a scene that never went through __setDaoSession or
     * a write method throws there.
     */
    protected transient DaoSession daoSession;

    public Scene() {
    }

    public Scene(String id) {
        this.id = id;
    }

    public Scene(String id, String meshId, String name, long createDate, long modifyDate, boolean show) {
        this.id = id;
        this.meshId = meshId;
        this.name = name;
        this.createDate = createDate;
        this.modifyDate = modifyDate;
        this.show = show;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Mesh getMesh() {
        String __key = this.meshId;
        // The cached mesh is reused only while mesh__resolvedKey is the same String object as
        // meshId, as setMesh leaves it; after setMeshId with another String the next call loads
        // again.
        if (mesh__resolvedKey == null || mesh__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MeshDao targetDao = daoSession.getMeshDao();
            Mesh meshNew = targetDao.load(__key);
            // The load runs outside the lock; the mesh and its key are then assigned together
            // under the monitor that setMesh also uses.
            synchronized (this) {
                mesh = meshNew;
            	mesh__resolvedKey = __key;
            }
        }
        return mesh;
    }

    public void setMesh(Mesh mesh) {
        // Null is refused so meshId keeps a value; copying the key and marking it resolved lets
        // the next getMesh return this mesh without a load.
        if (mesh == null) {
            throw new DaoException("To-one property 'meshId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.mesh = mesh;
            meshId = mesh.getId();
            mesh__resolvedKey = meshId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        if (mDao == null) {
            synchronized (this) {
                // mDao is set last and checked again under the lock, so another thread neither
                // finds the session without its DAO nor replaces a session that is already bound.
                if (mDao == null) {
                    if (daoSession != null) {
                        this.daoSession = daoSession;
                    } else {
                        this.daoSession = DatabaseHelper.getDaoSession();
                    }

                    mDao = this.daoSession != null ? this.daoSession.getSceneDao() : null;
                }
            }
        }
    }

    /**
     * save object to database
     */
    public void save() {
        // Binds this object's session, or DatabaseHelper's if none is held, on the first call;
        // once mDao is set, later calls change nothing.
        __setDaoSession(this.daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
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
        // Replaces a row with the same id, where the plain insert in save would not.
        mDao.insertOrReplace(this);
    }

    /** Delete the current object from database. */
    public void delete() {
        __setDaoSession(this.daoSession);
        if (mDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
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
        mDao.refresh(this);
    }
}
