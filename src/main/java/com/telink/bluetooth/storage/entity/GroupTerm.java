/*
 * Stores one key/value term that belongs to a group through groupId, with creation and
 * modification times. Each CRUD method first binds a GroupTermDao through __setDaoSession, using
 * the shared DatabaseHelper session when none is set, then delegates to it. If no DAO can be
 * bound, the method throws DaoException.
 */
package com.telink.bluetooth.storage.entity;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.dao.GroupTermDao;

import de.greenrobot.dao.DaoException;

/**
 * GroupTerm
 */
public class GroupTerm implements IEntity {

	protected String id;
	/**
	 * Owning group's id, stored exactly as the caller sets it; nothing here checks that the group
	 * exists.
	 */
	protected String groupId;
	protected String itemKey;
	protected String itemValue;
	/**
	 * Both timestamps are kept as given; no method here fills them in on save or update.
	 */
	protected long createDate;
	protected long modifyDate;

	/** Used to resolve relations */
	protected transient DaoSession daoSession;

	/** Used for active entity operations. */
	protected transient volatile GroupTermDao mDao;

	public GroupTerm() {
	}

	public GroupTerm(String id) {
		this.id = id;
	}

	public GroupTerm(
			String id,
			String groupId,
			String itemKey,
			String itemValue,
			long createDate,
			long modifyDate
	) {
		this.id = id;
		this.groupId = groupId;
		this.itemKey = itemKey;
		this.itemValue = itemValue;
		this.createDate = createDate;
		this.modifyDate = modifyDate;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupId() {
		return this.groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getItemKey() {
		return this.itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemValue() {
		return this.itemValue;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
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

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		// Binds once: when mDao is already set, every later call is a no-op even with a different
		// session. A null argument falls back to DatabaseHelper.getDaoSession(), and if that is
		// null as well, mDao stays null.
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
					mDao = this.daoSession != null ? this.daoSession.getGroupTermDao() : null;
				}
			}
		}
	}

	@Override
	public void save() {
		// daoSession and mDao are transient, so after deserialization both are null and this call
		// rebinds before the insert.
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
		// insertOrReplace overwrites a row that has the same key, where save goes through a plain
		// insert.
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
		// Reloads this object's fields from its stored row, so any unsaved changes made through
		// the setters are lost.
		mDao.refresh(this);
	}
}
