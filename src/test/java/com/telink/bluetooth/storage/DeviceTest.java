/*
 * Exercises Device and DeviceTerm storage: lookups by MAC address and by key, round trips of every
 * device field, and the relation from a mesh to its devices. It also covers DeviceTerm queries and
 * deletes by device id and item key, and which DaoSession a DeviceTerm keeps when two threads race
 * to bind one. The term helpers filter by a device id string, so the tests check that rows
 * belonging to another device id stay untouched.
 */
package com.telink.bluetooth.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.telink.bluetooth.storage.dao.DaoMaster;
import com.telink.bluetooth.storage.dao.DaoSession;
import com.telink.bluetooth.storage.entity.Device;
import com.telink.bluetooth.storage.entity.DeviceTerm;
import com.telink.bluetooth.storage.entity.Mesh;
import com.telink.bluetooth.storage.helper.DeviceDaoHelper;
import com.telink.bluetooth.storage.helper.DeviceTermDaoHelper;

import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import org.junit.Test;

public class DeviceTest extends StoreTest {

    /**
     * followTheSun is passed as null so tests can check that it survives storage as null. A test
     * that needs it set calls setFollowTheSun before saving.
     */
    private static Device newDevice(String meshId) {
        String id = id("device");
        return new Device(id, "Lamp", "mac-" + id, 5, 0x10, 0x20, true, null, 1L, 2L, meshId);
    }

    @Test
    public void deviceHelperFindsByMacAddressAndKey() {
        Mesh mesh = savedMesh();
        Device device = newDevice(mesh.getId());
        device.setFollowTheSun(true);
        device.save();

        Device found = DeviceDaoHelper.getInstance().findByMacAddress(device.getMacAddress());
        assertEquals(device.getId(), found.getId());
        assertTrue(DeviceDaoHelper.getInstance().hasKey(device.getId()));
        assertFalse(DeviceDaoHelper.getInstance().hasKey(id("device")));
        // An unknown MAC address gives null rather than an exception.
        assertNull(DeviceDaoHelper.getInstance().findByMacAddress("no-such-mac"));

        Device loaded = fresh().getDeviceDao().load(device.getId());
        assertEquals("Lamp", loaded.getDisplayName());
        assertEquals(device.getMacAddress(), loaded.getMacAddress());
        assertEquals(5, loaded.getMeshAddress());
        assertEquals(0x10, loaded.getProductUUID());
        assertEquals(0x20, loaded.getMeshUUID());
        assertTrue(loaded.getShow());
        // followTheSun is a nullable Boolean, so it is compared as the object TRUE.
        assertEquals(Boolean.TRUE, loaded.getFollowTheSun());
        assertEquals(1L, loaded.getCreateDate());
        assertEquals(2L, loaded.getModifyDate());
        assertEquals(mesh.getId(), loaded.getMeshId());
    }

    @Test
    public void deviceOwnOperationsAndMesh() {
        Mesh saved = savedMesh();
        Device device = newDevice(saved.getId());
        checkOwnOperations(device, Device.class, device.getId(), Device::setDisplayName, Device::getDisplayName);

        newDevice(saved.getId()).save();
        newDevice(saved.getId()).save();
        // This device belongs to a different mesh and must not appear in saved's device list.
        newDevice(savedMesh().getId()).save();
        Mesh mesh = fresh().getMeshDao().load(saved.getId());
        // Only devices whose meshId equals saved.getId() are counted toward the 2.
        assertEquals(2, mesh.getDevices().size());
        assertNull(mesh.getDevices().get(0).getFollowTheSun());
        // Each listed device resolves its to-one mesh back to the mesh with saved's name.
        assertEquals(saved.getMeshName(), mesh.getDevices().get(0).getMesh().getMeshName());
    }

    @Test
    public void deviceTermHelperFindsAndDeletesByDeviceAndKey() {
        Device device = newDevice(savedMesh().getId());
        device.save();
        String other = id("device");
        DeviceTermDaoHelper helper = DeviceTermDaoHelper.getInstance();
        helper.insert(new DeviceTerm(id("dt"), device.getId(), "brightness", "80", 1L, 2L));
        helper.insert(new DeviceTerm(id("dt"), device.getId(), "color", "red", 1L, 2L));
        helper.insert(new DeviceTerm(id("dt"), other, "brightness", "10", 1L, 2L));

        assertEquals(2, helper.findByDeviceId(device.getId()).size());
        assertEquals(2, fresh().getDeviceDao().load(device.getId()).getTerms().size());
        // Filters on both device id and key. Of this device's brightness and color rows and the
        // other device's brightness row, only one row matches.
        assertEquals(1, helper.findByItemKey(device.getId(), "brightness").size());
        assertEquals("80", helper.findUniqueByItemKey(device.getId(), "brightness").getItemValue());

        // Removes only this device's brightness row. The other device's brightness row survives,
        // as the next two assertions check.
        helper.deleteByItemKey(device.getId(), "brightness");
        assertEquals(1, helper.findByDeviceId(device.getId()).size());
        assertEquals(1, helper.findByDeviceId(other).size());
        helper.deleteByDeviceId(device.getId());
        assertEquals(0, helper.findByDeviceId(device.getId()).size());
        assertEquals(1, helper.findByDeviceId(other).size());
    }

    @Test
    public void findUniqueByItemKeyIsNullForNoneAndThrowsForTwo() {
        // No Device row is saved for this id, so terms are inserted and queried against the bare
        // string.
        String device = id("device");
        DeviceTermDaoHelper helper = DeviceTermDaoHelper.getInstance();
        assertNull(helper.findUniqueByItemKey(device, "brightness"));
        helper.insert(new DeviceTerm(id("dt"), device, "brightness", "80", 1L, 2L));
        helper.insert(new DeviceTerm(id("dt"), device, "brightness", "90", 1L, 2L));
        // Two rows with the same device and key make the unique lookup throw DaoException.
        assertThrows(DaoException.class, () -> helper.findUniqueByItemKey(device, "brightness"));
    }

    @Test
    public void deviceTermKeepsTheFirstSessionWhenAnotherThreadBindsIt() throws Exception {
        DaoSession first = new DaoMaster(DatabaseHelper.getDaoSession().getDatabase()).newSession(IdentityScopeType.Session);
        DaoSession second = fresh();
        DeviceTerm term = new DeviceTerm(id("dt"), id("device"), "brightness", "80", 1L, 2L);
        // The other thread tries to bind the second session while the main thread holds term's
        // monitor.
        Thread other = new Thread(() -> term.__setDaoSession(second));
        synchronized (term) {
            other.start();
            // The loop only ends if __setDaoSession waits for term's monitor. That way the main
            // thread binds first before the other thread's call can run.
            while (other.getState() != Thread.State.BLOCKED) {
                Thread.sleep(1);
            }
            term.__setDaoSession(first);
        }
        // After join, the late attempt to bind second has completed.
        other.join();
        term.save();
        // assertSame through first's DAO expects the save to have gone through first's identity
        // scope. In other words, the later call with second must not have replaced first.
        assertSame(term, first.getDeviceTermDao().load(term.getId()));
    }
}
