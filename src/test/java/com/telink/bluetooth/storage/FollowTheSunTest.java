/*
 * Checks that FollowTheSun rows keep am, pm and day when they are set and keep them null when they
 * are not. Rows are written both through the helper's insert and through the entity's own save. It
 * then runs the shared own-operations checks, using meshId as the editable field.
 */
package com.telink.bluetooth.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telink.bluetooth.storage.entity.FollowTheSun;
import com.telink.bluetooth.storage.helper.FollowTheSunDaoHelper;

import org.junit.Test;

public class FollowTheSunTest extends StoreTest {

    @Test
    public void schedulesKeepTheirHoursAndNulls() {
        FollowTheSun set = new FollowTheSun(id("fts"), id("mesh"), 7, 19, 3, 1L, 2L);
        FollowTheSun unset = new FollowTheSun(id("fts"), id("mesh"), null, null, null, 1L, 2L);
        FollowTheSunDaoHelper.getInstance().insert(set);
        unset.save();
        assertTrue(FollowTheSunDaoHelper.getInstance().hasKey(unset.getId()));

        FollowTheSun loaded = fresh().getFollowTheSunDao().load(set.getId());
        assertEquals(Integer.valueOf(7), loaded.getAm());
        assertEquals(Integer.valueOf(19), loaded.getPm());
        // am, pm and day are Integer objects, so values are compared boxed and nulls can be stored
        // and read back.
        assertEquals(Integer.valueOf(3), loaded.getDay());
        loaded = fresh().getFollowTheSunDao().load(unset.getId());
        assertNull(loaded.getAm());
        assertNull(loaded.getPm());
        assertNull(loaded.getDay());

        FollowTheSun own = new FollowTheSun(id("fts"), id("mesh"), 6, 18, null, 1L, 2L);
        checkOwnOperations(own, FollowTheSun.class, own.getId(), FollowTheSun::setMeshId, FollowTheSun::getMeshId);
    }
}
