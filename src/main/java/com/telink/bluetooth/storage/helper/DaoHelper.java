/*
 * Declares the storage operations every entity helper offers, generic over entity type E and key
 * type K; AbsDaoHelper supplies all of them except hasKey.
 */
package com.telink.bluetooth.storage.helper;

import com.telink.bluetooth.storage.entity.IEntity;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public interface DaoHelper<E extends IEntity, K> {

    QueryBuilder<E> queryBuilder();

    long insert(E entity);

    long insertOrUpdate(E entity);

    void insertOrUpdate(E... es);

    void insertOrUpdate(Iterable<E> es);

    void insert(E... es);

    void insert(Iterable<E> es);

    void deleteById(K... ids);

    void deleteById(K id);

    void deleteByProperty(Property property, Object value);

    void delete(E entity);

    void delete(E... es);

    void delete(Iterable<E> es);

    void deleteAll();

    void update(E entity);

    E findById(K id);

    List<E> findAll();

    E findUniqueByProperty(Property property, Object value);

    List<E> findByProperty(Property property, Object value);

    long getTotalCount();

    long getTotalCountByProperty(Property property, Object value);

    /**
     * Left to each concrete helper; the shown ones answer it with a count query on their Id
     * column, true when the count is above zero.
     */
    boolean hasKey(K key);
}
