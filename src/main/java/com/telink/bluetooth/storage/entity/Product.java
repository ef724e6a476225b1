/*
 * Stores a product row made of uuid and desc strings with creation and modification times. Each
 * CRUD method binds a ProductDao through __setDaoSession, taking the shared DatabaseHelper session
 * when this entity has none, then delegates to it. When no DAO can be bound, the method throws
 * DaoException.
 */
package com.telink.bluetooth.storage.entity;

import com.telink.bluetooth.storage.DatabaseHelper;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.dao.ProductDao;

import de.greenrobot.dao.DaoException;

/**
 * Product
 */
public class Product implements IEntity {

	protected String id;
	/**
	 * Plain text as set by the caller; nothing here checks its format.
	 */
	protected String uuid;
	protected String desc;
	/**
	 * Both timestamps are saved as given; no method here updates them.
	 */
	protected long createDate;
	protected long modifyDate;

	/** Used to resolve relations */
	protected transient DaoSession daoSession;

	/** Used for active entity operations. */
	protected transient volatile ProductDao mDao;

	public Product() {
	}

	public Product(String id) {
		this.id = id;
	}

	public Product(
			String id,
			String uuid,
			String desc,
			long createDate,
			long modifyDate
	) {
		this.id = id;
		this.uuid = uuid;
		this.desc = desc;
		this.createDate = createDate;
		this.modifyDate = modifyDate;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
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
		// Binds a single time: after mDao is set, every call returns without change, even with
		// another session. A null argument uses DatabaseHelper.getDaoSession(); if that is also
		// null, mDao stays null and the callers throw.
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
					mDao = this.daoSession != null ? this.daoSession.getProductDao() : null;
				}
			}
		}
	}

	@Override
	public void save() {
		// With transient DAO fields, a deserialized product has none bound, so this call attaches
		// the default session first.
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
		// Uses insertOrReplace, so a row with an equal key is overwritten instead of inserted
		// again as save does.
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
		// Pulls the stored values back into this object, replacing any unsaved edits.
		mDao.refresh(this);
	}
}
