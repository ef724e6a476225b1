/*
 * Stores a group row and resolves its links. getMesh loads the owning Mesh by meshId and caches it
 * with the key it was loaded for. getTerms loads GroupTerm rows queried by this group's id and
 * keeps the first list until resetTerms is called. Each CRUD method binds a GroupDao through
 * __setDaoSession and then delegates to it. The lazy getters only read daoSession, so they throw
 * until a session has been bound.
 */
package com.telink.bluetooth.storage.entity;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.dao.GroupDao;
import com.telink.bluetooth.storage.dao.GroupTermDao;
import com.telink.bluetooth.storage.dao.MeshDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Group
 */
public class Group implements IEntity {

	protected String id;
	protected String displayName;
	protected int meshAddress;
	protected boolean show;
	protected long createDate;
	protected long modifyDate;
	protected String meshId;

	/** Used to resolve relations */
	protected transient DaoSession daoSession;

	/** Used for active entity operations. */
	protected transient volatile GroupDao mDao;

	/**
	 * Cached owner, valid only while mesh__resolvedKey matches meshId; getMesh and setMesh write
	 * the two together under the lock.
	 */
	protected Mesh mesh;
	private String mesh__resolvedKey;

	protected List<GroupTerm> terms;

	public Group() {
	}

	public Group(String id) {
		this.id = id;
	}

	public Group(
			String id,
			String displayName,
			int meshAddress,
			boolean show,
			long createDate,
			long modifyDate,
			String meshId
	) {
		this.id = id;
		this.displayName = displayName;
		this.meshAddress = meshAddress;
		this.show = show;
		this.createDate = createDate;
		this.modifyDate = modifyDate;
		this.meshId = meshId;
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

	public int getMeshAddress() {
		return this.meshAddress;
	}

	public void setMeshAddress(int meshAddress) {
		this.meshAddress = meshAddress;
	}

	public boolean getShow() {
		return this.show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public long getCreateDate() {
		return this.createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getModifyDate() {
		return this.modifyDate;
	}

	public void setModifyDate(long modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getMeshId() {
		return this.meshId;
	}

	public void setMeshId(String meshId) {
		this.meshId = meshId;
	}

	public Mesh getMesh() {
		String __key = this.meshId;
		// Queries again when nothing is resolved yet or the resolved key is not the same reference
		// as meshId, so assigning a new meshId makes the next call reload.
		if (mesh__resolvedKey == null || mesh__resolvedKey != __key) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			MeshDao targetDao = daoSession.getMeshDao();
			// The load runs outside the lock, and whatever it returns, null included, is cached
			// under that key.
			Mesh meshNew = targetDao.load(__key);
			synchronized (this) {
				mesh = meshNew;
				mesh__resolvedKey = __key;
			}
		}
		return mesh;
	}

	public void setMesh(Mesh mesh) {
		if (mesh == null) {
			// Rejects null because meshId must stay set; setting the object also rewrites meshId
			// and marks it resolved, so the next getMesh skips the query.
			throw new DaoException("To-one property 'meshId' has not-null constraint; cannot set to-one to null");
		}
		synchronized (this) {
			this.mesh = mesh;
			meshId = mesh.getId();
			mesh__resolvedKey = meshId;
		}
	}

	public List<GroupTerm> getTerms() {
		if (terms == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			GroupTermDao targetDao = daoSession.getGroupTermDao();
			// The query runs without the lock, so two threads may both load; the re-check below
			// keeps the first list and drops the other.
			List<GroupTerm> termsNew = targetDao._queryGroup_Terms(id);
			synchronized (this) {
				if (terms == null) {
					terms = termsNew;
				}
			}
		}
		return terms;
	}

	/**
	 * Clearing the cache makes the next getTerms query the DAO again and see term rows added or
	 * removed since.
	 */
	public synchronized void resetTerms() {
		terms = null;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		// The first binding wins: once mDao is set, later calls return at once, even when given
		// another session. A null argument falls back to DatabaseHelper.getDaoSession(); if that
		// is null too, mDao stays null and the CRUD methods throw.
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
					mDao = this.daoSession != null ? this.daoSession.getGroupDao() : null;
				}
			}
		}
	}

	@Override
	public void save() {
		// Both DAO fields are transient, so an unbound or deserialized entity has them null and
		// picks up the default session here.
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
		// Unlike save, which calls insert, this uses insertOrReplace, so a row with the same key
		// is overwritten.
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
