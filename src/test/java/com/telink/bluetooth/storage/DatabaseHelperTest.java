/*
 * Saves one row in each of eleven entity tables, all under a single key. It then calls
 * DatabaseHelper.init again with the application and DB, and checks through the resulting session
 * that every row can still be loaded. Using the same key in every table works because each table
 * has its own primary keys.
 */
package com.telink.bluetooth.storage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.entity.Device;
import com.telink.bluetooth.storage.entity.DeviceTerm;
import com.telink.bluetooth.storage.entity.FollowTheSun;
import com.telink.bluetooth.storage.entity.Group;
import com.telink.bluetooth.storage.entity.GroupTerm;
import com.telink.bluetooth.storage.entity.IEntity;
import com.telink.bluetooth.storage.entity.Mesh;
import com.telink.bluetooth.storage.entity.MeshTerm;
import com.telink.bluetooth.storage.entity.Product;
import com.telink.bluetooth.storage.entity.Profile;
import com.telink.bluetooth.storage.entity.Scene;
import com.telink.bluetooth.storage.entity.SceneTerm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatabaseHelperTest extends StoreTest {

    @Test
    public void initCreatesElevenTablesAndReopeningKeepsTheirRows() {
        // The one key shared by all eleven rows below.
        String k = id("row");
        IEntity[] rows = {
                new Mesh(k, "Home", "name-" + k, "secret", new byte[]{1}, 1L, 2L),
                new MeshTerm(k, k, "key", "value", 1L, 2L),
                new Group(k, "Kitchen", 0x8001, true, 1L, 2L, k),
                new GroupTerm(k, k, "key", "value", 1L, 2L),
                new Device(k, "Lamp", "AA:BB", 1, 2, 3, true, false, 1L, 2L, k),
                new DeviceTerm(k, k, "key", "value", 1L, 2L),
                new Scene(k, k, "Evening", 1L, 2L, true),
                new SceneTerm(k, k, k, "key", "value", 1L, 2L),
                new Product(k, "uuid", "desc", 1L, 2L),
                new Profile(k, "key", "value", 1L, 2L),
                new FollowTheSun(k, k, 7, 19, 1, 1L, 2L),
        };
        for (IEntity row : rows) {
            row.save();
        }
        DaoSession first = DatabaseHelper.getDaoSession();

        // Re-initialising must produce a different session object while keeping every row saved
        // before.
        DatabaseHelper.init(RuntimeEnvironment.getApplication(), DB);

        DaoSession reopened = DatabaseHelper.getDaoSession();
        assertNotSame(first, reopened);
        for (IEntity row : rows) {
            // The entity's simple class name is the failure message, so a failing check names the
            // table whose row went missing.
            assertNotNull(row.getClass().getSimpleName(), reopened.load(row.getClass(), k));
        }
    }
}
