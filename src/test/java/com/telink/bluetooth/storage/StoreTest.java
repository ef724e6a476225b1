package com.telink.bluetooth.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telink.bluetooth.storage.dao.DaoMaster;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.entity.IEntity;
import com.telink.bluetooth.storage.entity.Mesh;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Opens the store once per run, as the app does; Robolectric keeps the static session and the
 * helper singletons across tests, so each test works with rows it makes itself.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreTest {

    /**
     * A random file under target gives each run an empty database.
     */
    static final String DB = new File("target", "store-" + UUID.randomUUID() + ".db").getAbsolutePath();

    /**
     * The counter is static and the database outlives each test, so ids must stay unique across
     * the whole run.
     */
    private static int next;

    @Before
    public void openStore() {
        // Init runs only on the first test; later tests reuse the kept session.
        if (DatabaseHelper.getDaoSession() == null) {
            DatabaseHelper.init(RuntimeEnvironment.getApplication(), DB);
        }
    }

    static String id(String prefix) {
        return prefix + "-" + (++next);
    }

    static Mesh newMesh() {
        String id = id("mesh");
        // For id "mesh-3" the mesh name is "name-mesh-3".
        return new Mesh(id, "Home", "name-" + id, "secret", new byte[]{1, 2, 3}, 10L, 20L);
    }

    static Mesh savedMesh() {
        Mesh mesh = newMesh();
        mesh.save();
        return mesh;
    }

    /** A session with no cache, so what it returns was read from the database. */
    static DaoSession fresh() {
        return new DaoMaster(DatabaseHelper.getDaoSession().getDatabase()).newSession(IdentityScopeType.None);
    }

    /** Runs the entity's own save, update, refresh, saveOrUpdate and delete against its table. */
    static <T extends IEntity> void checkOwnOperations(T entity, Class<T> type, String key,
                                                      BiConsumer<T, String> set, Function<T, String> get) {
        entity.save();
        set.accept(entity, "updated");
        entity.update();
        // Reading back through an uncached session proves the update reached the table.
        assertEquals("updated", get.apply(fresh().load(type, key)));
        set.accept(entity, "unsaved");
        // Refresh must drop the unsaved "unsaved" value and reload the stored one.
        entity.refresh();
        assertEquals("updated", get.apply(entity));
        set.accept(entity, "replaced");
        // The row already exists, so this must update it rather than insert a duplicate.
        entity.saveOrUpdate();
        assertEquals("replaced", get.apply(fresh().load(type, key)));
        entity.delete();
        assertNull(fresh().load(type, key));
    }
}
