package com.telink.bluetooth.storage.entity;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.dao.DeviceDao;
import com.telink.bluetooth.storage.dao.GroupDao;
import com.telink.bluetooth.storage.dao.MeshDao;
import com.telink.bluetooth.storage.dao.MeshTermDao;
import com.telink.bluetooth.storage.dao.SceneDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Mesh
 */
public class Mesh implements IEntity {

	/**
	 * The session and DAO are transient, so a deserialized mesh must be attached by one of the
	 * operations below before its relations can be read.
	 */
	protected String id;
	protected String displayName;
	protected String meshName;
	protected String password;
	/**
	 * The array is stored and returned as is, so changing its contents in place changes this mesh
	 * without calling setLtk.
	 */
	protected byte[] ltk;
	protected long createData;
	protected long modifyDate;

	/** Used to resolve relations */
	protected transient DaoSession daoSession;

	/** Used for active entity operations. */
	protected transient volatile MeshDao mDao;

	/**
	 * Each list is loaded once by this mesh's id and kept until its reset method runs; a later
	 * setId does not reload them.
	 */
	protected List<MeshTerm> terms;
	protected List<Group> groups;
	protected List<Device> devices;
	protected List<Scene> scenes;

	public Mesh() {
	}

	public Mesh(String id) {
		this.id = id;
	}

	public Mesh(
			String id,
			String displayName,
			String meshName,
			String password,
			byte[] ltk,
			long createData,
			long modifyDate
	) {
		this.id = id;
		this.displayName = displayName;
		this.meshName = meshName;
		this.password = password;
		this.ltk = ltk;
		this.createData = createData;
		this.modifyDate = modifyDate;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getMeshName() {
		return this.meshName;
	}

	public void setMeshName(String meshName) {
		this.meshName = meshName;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public byte[] getLtk() {
		return this.ltk;
	}

	public void setLtk(byte[] ltk) {
		this.ltk = ltk;
	}

	public long getCreateData() {
		return this.createData;
	}

	public void setCreateData(long createData) {
		this.createData = createData;
	}

	public long getModifyDate() {
		return this.modifyDate;
	}

	public void setModifyDate(long modifyDate) {
		this.modifyDate = modifyDate;
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<MeshTerm> getTerms() {
		if (terms == null) {
			// Getters do not attach a session, so a mesh never loaded or saved through a session
			// throws here, while save() and the others attach first.
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			MeshTermDao targetDao = daoSession.getMeshTermDao();
			// The query runs outside the lock, so concurrent first calls may each query; the
			// second check keeps whichever list was stored first.
			List<MeshTerm> termsNew = targetDao._queryMesh_Terms(id);
			synchronized (this) {
				if (terms == null) {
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

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<Group> getGroups() {
		if (groups == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			GroupDao targetDao = daoSession.getGroupDao();
			// The same race rule as getTerms: the first stored list wins and later results are
			// dropped.
			List<Group> groupsNew = targetDao._queryMesh_Groups(id);
			synchronized (this) {
				if (groups == null) {
					groups = groupsNew;
				}
			}
		}
		return groups;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetGroups() {
		groups = null;
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<Device> getDevices() {
		if (devices == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			DeviceDao targetDao = daoSession.getDeviceDao();
			// The list stays as loaded until resetDevices, even after devices are added or removed
			// in the database.
			List<Device> devicesNew = targetDao._queryMesh_Devices(id);
			synchronized (this) {
				if (devices == null) {
					devices = devicesNew;
				}
			}
		}
		return devices;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetDevices() {
		devices = null;
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<Scene> getScenes() {
		if (scenes == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			SceneDao targetDao = daoSession.getSceneDao();
			// The list stays as loaded until resetScenes.
			List<Scene> scenesNew = targetDao._queryMesh_Scenes(id);
			synchronized (this) {
				if (scenes == null) {
					scenes = scenesNew;
				}
			}
		}
		return scenes;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetScenes() {
		scenes = null;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		// Only the first session is kept. A null argument falls back to the shared session from
		// DatabaseHelper; if that is null too, mDao stays null and the next call tries again.
		if (mDao == null) {
			synchronized (this) {
				// mDao is set last and checked again under the lock, so another thread neither
				// finds the session without its DAO nor replaces a session that is already bound.
				if (mDao == null) {
					if (daoSession != null) {
						this.daoSession = daoSession;
					}else {
						this.daoSession = DatabaseHelper.getDaoSession();
					}
					mDao = this.daoSession != null ? this.daoSession.getMeshDao() : null;
				}
			}
		}
	}

	@Override
	public void save() {
		// Attaches on first use, so a mesh built with new can be saved without being given a
		// session.
		__setDaoSession(this.daoSession);
		if (mDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		mDao.insert(this);
	}

	@Override
	public void saveOrUpdate() {
		__setDaoSession(this.daoSession);
		if (mDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		// Replaces any existing row with the same key.
		mDao.insertOrReplace(this);
	}

	@Override
	public void delete() {
		__setDaoSession(this.daoSession);
		if (mDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		mDao.delete(this);
	}

	@Override
	public void update() {
		__setDaoSession(this.daoSession);
		if (mDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		mDao.update(this);
	}

	@Override
	public void refresh() {
		__setDaoSession(this.daoSession);
		if (mDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		mDao.refresh(this);
	}
}
