package com.telink.bluetooth.storage.entity;

import java.io.Serializable;

/**
 *
 * The database operation interface for entity
 *
 */
public interface IEntity extends Serializable {

	/**
	 * Persist this entity.
	 */
	public void save();

	/**
	 * Persist this entity.
	 */
	public void saveOrUpdate();

	/**
	 * Delete this entity from the database.
	 */
	public void delete();

	/**
	 * Update this entity in the database.
	 */
	public void update();

	/**
	 * Refresh this entity's value from the database.
	 */
	public void refresh();
	
}
