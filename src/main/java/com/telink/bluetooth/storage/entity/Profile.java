/*
 * Stores a standalone key/value row with creation and modification times and no link to another
 * entity. Before delegating to it, each CRUD method binds a ProfileDao through __setDaoSession,
 * falling back to the shared DatabaseHelper session. If no DAO results, the method throws
 * DaoException.
 */
package com.telink.bluetooth.storage.entity;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.dao.ProfileDao;

import de.greenrobot.dao.DaoException;

/**
 * Profile
 */
public class Profile implements IEntity {

	protected String id;
	/**
	 * Key and value are free strings; nothing here rejects a duplicate key across rows.
	 */
	protected String itemKey;
	protected String itemValue;
	/**
	 * Timestamps are kept as passed; save and update leave them untouched.
	 */
	protected long createDate;
	protected long modifyDate;

	/** Used to resolve relations */
	protected transient DaoSession daoSession;

	/** Used for active entity operations. */
	protected transient volatile ProfileDao mDao;

	public Profile() {
	}

	public Profile(String id) {
		this.id = id;
	}

	public Profile(
			String id,
			String itemKey,
			String itemValue,
			long createDate,
			long modifyDate
	) {
		this.id = id;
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
		// Binding happens once: with mDao already set, the call returns immediately and any new
		// session is ignored. A null argument takes DatabaseHelper.getDaoSession(); if that yields
		// null, mDao remains null and the CRUD methods throw.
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
					mDao = this.daoSession != null ? this.daoSession.getProfileDao() : null;
				}
			}
		}
	}

	@Override
	public void save() {
		// daoSession and mDao are transient, so a profile read back from serialized form binds the
		// default session here before the insert.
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
		// insertOrReplace replaces any row holding the same key, unlike the plain insert in save.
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
		// Overwrites this object's fields with the stored row, losing changes not yet saved.
		mDao.refresh(this);
	}
}
