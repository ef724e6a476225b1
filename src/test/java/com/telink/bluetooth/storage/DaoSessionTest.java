/*
 * Shows how greenDAO identity scopes affect loading. A Session-scoped DaoSession returns the same
 * Mesh instance for repeated loads of one key until clear() empties its cache, while a None-scoped
 * session builds a new instance on every load.
 */
package com.telink.bluetooth.storage;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.telink.bluetooth.storage.dao.DaoMaster;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.dao.MeshDao;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import org.junit.Test;

public class DaoSessionTest extends StoreTest {

    @Test
    public void sessionScopeCachesLoadsUntilClear() {
        String id = savedMesh().getId();
        // A new DaoMaster over the same database, so its sessions can read the saved mesh while
        // keeping caches separate from the shared session.
        DaoMaster master = new DaoMaster(DatabaseHelper.getDaoSession().getDatabase());

        DaoSession session = master.newSession(IdentityScopeType.Session);
        MeshDao meshDao = session.getMeshDao();
        Object first = meshDao.load(id);
        assertSame(first, meshDao.load(id));
        session.clear();
        assertNotSame(first, meshDao.load(id));

        MeshDao uncached = master.newSession(IdentityScopeType.None).getMeshDao();
        assertNotSame(uncached.load(id), uncached.load(id));
    }
}
