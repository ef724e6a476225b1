/*
 * Checks the generic helper operations through FollowTheSunDaoHelper: batch insert and
 * insert-or-update in both varargs and List form, deletes by id, entity, property and whole table,
 * counts, and unique lookups. Counts are taken by MeshId, so they only cover rows tied to the mesh
 * value each test creates. One case also shows that a batch insert that fails partway leaves none
 * of its rows behind.
 */
package com.telink.bluetooth.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import com.telink.bluetooth.storage.dao.FollowTheSunDao;
import com.telink.bluetooth.storage.entity.FollowTheSun;
import com.telink.bluetooth.storage.helper.FollowTheSunDaoHelper;

import de.greenrobot.dao.DaoException;

import org.junit.Test;

import java.util.Arrays;

public class AbsDaoHelperTest extends StoreTest {

    /**
     * All schedules share am 7, pm 19, a null day and dates 1 and 2. The key comes from id("fts")
     * and the mesh from the argument.
     */
    private static FollowTheSun schedule(String meshId) {
        return new FollowTheSun(id("fts"), meshId, 7, 19, null, 1L, 2L);
    }

    @Test
    public void batchInsertsRunInOneTransaction() {
        FollowTheSunDaoHelper helper = FollowTheSunDaoHelper.getInstance();
        String meshId = id("mesh");
        FollowTheSun a = schedule(meshId);
        FollowTheSun b = schedule(meshId);
        helper.insert(a, b);
        helper.insert(Arrays.asList(schedule(meshId), schedule(meshId)));
        // Two rows from the varargs call plus two from the List call give 4.
        assertEquals(4, helper.getTotalCountByProperty(FollowTheSunDao.Properties.MeshId, meshId));

        a.setAm(5);
        b.setAm(5);
        // a and b already exist, so this call only updates them and the count stays 4. The List
        // call then updates a again and inserts one new schedule, taking the count to 5.
        helper.insertOrUpdate(a, b);
        helper.insertOrUpdate(Arrays.asList(a, schedule(meshId)));
        assertEquals(5, helper.getTotalCountByProperty(FollowTheSunDao.Properties.MeshId, meshId));
        // Confirms that b's new am value of 5 reached its stored row.
        assertEquals(Integer.valueOf(5), fresh().getFollowTheSunDao().load(b.getId()).getAm());

        FollowTheSun fresh = schedule(meshId);
        // fresh is new but a already exists, so the batch fails on a's primary key. The next
        // assertion expects fresh to be absent too, meaning the whole batch is rolled back
        // together.
        assertThrows(SQLiteConstraintException.class, () -> helper.insert(fresh, a));
        assertFalse(helper.hasKey(fresh.getId()));
    }

    @Test
    public void bulkDeletesAndQueries() {
        FollowTheSunDaoHelper helper = FollowTheSunDaoHelper.getInstance();
        String meshId = id("mesh");
        String otherMesh = id("mesh");
        FollowTheSun a = schedule(meshId);
        FollowTheSun b = schedule(meshId);
        FollowTheSun c = schedule(meshId);
        FollowTheSun d = schedule(meshId);
        helper.insert(a, b, c, d, schedule(otherMesh), schedule(otherMesh));
        assertEquals(4, helper.findByProperty(FollowTheSunDao.Properties.MeshId, meshId).size());

        helper.deleteById(a.getId(), b.getId());
        helper.delete(c, d);
        // Two rows removed by id and two by entity leave 0 for meshId, while otherMesh keeps both
        // of its rows.
        assertEquals(0, helper.getTotalCountByProperty(FollowTheSunDao.Properties.MeshId, meshId));
        assertEquals(2, helper.getTotalCountByProperty(FollowTheSunDao.Properties.MeshId, otherMesh));

        helper.deleteByProperty(FollowTheSunDao.Properties.MeshId, otherMesh);
        assertEquals(0, helper.getTotalCountByProperty(FollowTheSunDao.Properties.MeshId, otherMesh));

        helper.insert(schedule(meshId));
        // deleteAll empties the whole table, so the check uses the table-wide total rather than a
        // per-mesh count.
        helper.deleteAll();
        assertEquals(0, helper.getTotalCount());
    }

    @Test
    public void findUniqueByPropertyIsNullForNoneAndThrowsForTwo() {
        FollowTheSunDaoHelper helper = FollowTheSunDaoHelper.getInstance();
        String meshId = id("mesh");
        assertNull(helper.findUniqueByProperty(FollowTheSunDao.Properties.MeshId, meshId));
        FollowTheSun one = schedule(meshId);
        helper.insert(one);
        assertEquals(one.getId(), helper.findUniqueByProperty(FollowTheSunDao.Properties.MeshId, meshId).getId());
        helper.insert(schedule(meshId));
        // With two rows matching, the unique lookup throws DaoException instead of picking one of
        // them.
        assertThrows(DaoException.class, () -> helper.findUniqueByProperty(FollowTheSunDao.Properties.MeshId, meshId));
    }
}
