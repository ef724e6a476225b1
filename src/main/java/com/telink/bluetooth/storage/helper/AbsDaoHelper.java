/*
 * Gives every entity helper one set of create, read, update and delete calls by forwarding each to
 * the greenDAO AbstractDao handed to the constructor. The property-based finders, counters and
 * deleter build an equality query on one column, then run it as a list, unique, count or delete
 * query.
 */
package com.telink.bluetooth.storage.helper;

import com.telink.bluetooth.storage.entity.IEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.CountQuery;
import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public abstract class AbsDaoHelper<E extends IEntity, K> implements DaoHelper<E, K> {

    /**
     * Fixed at construction, so a helper keeps using the DAO of the session it was built from.
     */
    protected AbstractDao<E, K> mDao;

    public AbsDaoHelper(AbstractDao<E, K> dao) {
        this.mDao = dao;
    }

    @Override
    public QueryBuilder<E> queryBuilder() {
        return mDao.queryBuilder();
    }

    @Override
    public long insert(E entity) {
        return mDao.insert(entity);
    }

    @Override
    public long insertOrUpdate(E entity) {
        return mDao.insertOrReplace(entity);
    }

    @Override
    public void insertOrUpdate(E... es) {
        // The varargs and Iterable forms run in one database transaction, so the batch is written
        // together.
        mDao.insertOrReplaceInTx(es);
    }

    @Override
    public void insertOrUpdate(Iterable<E> es) {
        // The true flag has greenDAO set the primary keys back on the entities after the write.
        mDao.insertOrReplaceInTx(es, true);
    }

    @Override
    public void insert(E... es) {
        mDao.insertInTx(es);
    }

    @Override
    public void insert(Iterable<E> es) {
        mDao.insertInTx(es, true);
    }

    @Override
    public void deleteById(K... ids) {
        mDao.deleteByKeyInTx(ids);
    }

    @Override
    public void deleteById(K id) {
        mDao.deleteByKey(id);
    }

    @Override
    public void deleteByProperty(Property property, Object value) {
        QueryBuilder<E> qb = mDao.queryBuilder();
        qb.where(property.eq(value));
        DeleteQuery<E> bd = qb.buildDelete();
        // Rows are removed by SQL without detaching matching entities, so objects already loaded
        // for them stay in the DAO's identity scope.
        bd.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void delete(E entity) {
        mDao.delete(entity);
    }

    @Override
    public void delete(E... es) {
        mDao.deleteInTx(es);
    }

    @Override
    public void delete(Iterable<E> es) {
        mDao.deleteInTx(es);
    }

    @Override
    public void deleteAll() {
        mDao.deleteAll();
    }

    @Override
    public void update(E entity) {
        mDao.update(entity);
    }

    @Override
    public E findById(K id) {
        return mDao.load(id);
    }

    @Override
    public List<E> findAll() {
        return mDao.loadAll();
    }

    @Override
    public E findUniqueByProperty(Property property, Object value) {
        QueryBuilder<E> qb = mDao.queryBuilder();
        qb.where(property.eq(value));
        Query<E> query = qb.build();
        // unique returns null on no match and throws DaoException when more than one row matches.
        return query.unique();
    }

    @Override
    public List<E> findByProperty(Property property, Object value) {
        QueryBuilder<E> qb = mDao.queryBuilder();
        qb.where(property.eq(value));
        Query<E> query = qb.build();
        return query.list();
    }

    public long getTotalCount() {
        return mDao.count();
    }

    public long getTotalCountByProperty(Property property, Object value) {
        QueryBuilder<E> qb = mDao.queryBuilder();
        qb.where(property.eq(value));
        CountQuery<E> cq = qb.buildCount();
        // Counts with a COUNT query on the same equality condition instead of loading the rows.
        return cq.count();
    }
}
