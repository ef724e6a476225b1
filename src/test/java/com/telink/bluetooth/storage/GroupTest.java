/*
 * Covers Group and GroupTerm storage: helper insert, lookup and delete, the to-one link from a
 * group to its mesh, and the to-many list from a mesh to its groups. It also covers GroupTerm
 * queries and deletes scoped by group id and item key, and the DaoException raised when relations
 * are used on entities never attached to a session. A list fetched from a mesh stays cached until
 * it is reset, so tests reset it before expecting a changed count.
 */
package com.telink.bluetooth.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.telink.bluetooth.storage.entity.Device;
import com.telink.bluetooth.storage.entity.Group;
import com.telink.bluetooth.storage.entity.GroupTerm;
import com.telink.bluetooth.storage.entity.Mesh;
import com.telink.bluetooth.storage.entity.Scene;
import com.telink.bluetooth.storage.helper.GroupDaoHelper;
import com.telink.bluetooth.storage.helper.GroupTermDaoHelper;

import de.greenrobot.dao.DaoException;

import org.junit.Test;

public class GroupTest extends StoreTest {

    @Test
    public void groupHelperAndOwnOperations() {
        Mesh mesh = savedMesh();
        Group group = new Group(id("group"), "Kitchen", 0x8001, true, 1L, 2L, mesh.getId());
        GroupDaoHelper.getInstance().insert(group);
        assertTrue(GroupDaoHelper.getInstance().hasKey(group.getId()));
        Group loaded = fresh().getGroupDao().load(group.getId());
        // The mesh address must come back unchanged after a load.
        assertEquals(0x8001, loaded.getMeshAddress());
        assertTrue(loaded.getShow());
        assertEquals(mesh.getId(), loaded.getMeshId());
        GroupDaoHelper.getInstance().delete(group);
        assertFalse(GroupDaoHelper.getInstance().hasKey(group.getId()));

        Group own = new Group(id("group"), "Hall", 0x8002, false, 1L, 2L, mesh.getId());
        checkOwnOperations(own, Group.class, own.getId(), Group::setDisplayName, Group::getDisplayName);
    }

    @Test
    public void groupBelongsToItsMesh() {
        Mesh saved = savedMesh();
        Mesh moved = savedMesh();
        // The group starts with a null meshId. setMesh(saved) has to fill it in, which the later
        // count of saved's groups depends on.
        Group group = new Group(id("group"), "Kitchen", 1, true, 1L, 2L, null);
        group.setMesh(saved);
        group.save();
        new Group(id("group"), "Hall", 2, true, 1L, 2L, saved.getId()).save();
        new Group(id("group"), "Porch", 3, true, 1L, 2L, moved.getId()).save();

        Mesh mesh = fresh().getMeshDao().load(saved.getId());
        // Kitchen and Hall belong to saved and Porch belongs to moved, giving 2.
        assertEquals(2, mesh.getGroups().size());
        Group loaded = mesh.getGroups().get(0);
        assertEquals(saved.getId(), loaded.getMesh().getId());

        loaded.setMesh(moved);
        loaded.update();
        // The earlier getGroups call cached the list, so moving a group does not change it and the
        // count is still 2.
        assertEquals(2, mesh.getGroups().size());
        mesh.resetGroups();
        // resetGroups drops the cached list, so the next call queries again and finds only the
        // group that still belongs to saved.
        assertEquals(1, mesh.getGroups().size());
        // setMesh keeps the Mesh object it was given, so getMesh returns that same instance.
        assertSame(moved, loaded.getMesh());
    }

    @Test
    public void groupTermHelperFindsAndDeletesByGroupAndKey() {
        Mesh mesh = savedMesh();
        Group group = new Group(id("group"), "Kitchen", 1, true, 1L, 2L, mesh.getId());
        group.save();
        String other = id("group");
        GroupTermDaoHelper helper = GroupTermDaoHelper.getInstance();
        helper.insert(new GroupTerm(id("gt"), group.getId(), "scene", "1", 1L, 2L));
        helper.insert(new GroupTerm(id("gt"), group.getId(), "color", "red", 1L, 2L));
        helper.insert(new GroupTerm(id("gt"), other, "scene", "2", 1L, 2L));

        assertEquals(2, helper.findByGroupId(group.getId()).size());
        assertEquals(2, fresh().getGroupDao().load(group.getId()).getTerms().size());
        assertEquals("1", helper.findByItemKey(group.getId(), "scene").get(0).getItemValue());
        // Only one of the two "scene" rows belongs to this group.
        assertEquals(1, helper.findByItemKey(group.getId(), "scene").size());

        // The other group's "scene" row is left in place, as the counts below check.
        helper.deleteByItemKey(group.getId(), "scene");
        assertEquals(1, helper.findByGroupId(group.getId()).size());
        assertEquals(1, helper.findByGroupId(other).size());
        helper.deleteByGroupId(group.getId());
        assertEquals(0, helper.findByGroupId(group.getId()).size());
        assertEquals(1, helper.findByGroupId(other).size());
    }

    @Test
    public void relationsNeedASessionAndANonNullMesh() {
        // Each entity here is built with only an id and never attached to a session, so its
        // relation getters throw DaoException instead of returning empty results.
        assertThrows(DaoException.class, () -> new Mesh(id("mesh")).getTerms());
        assertThrows(DaoException.class, () -> new Mesh(id("mesh")).getGroups());
        assertThrows(DaoException.class, () -> new Mesh(id("mesh")).getDevices());
        assertThrows(DaoException.class, () -> new Mesh(id("mesh")).getScenes());
        assertThrows(DaoException.class, () -> new Group(id("group")).getTerms());
        assertThrows(DaoException.class, () -> new Group(id("group")).getMesh());
        assertThrows(DaoException.class, () -> new Device(id("device")).getTerms());
        assertThrows(DaoException.class, () -> new Device(id("device")).getMesh());
        assertThrows(DaoException.class, () -> new Scene(id("scene")).getMesh());
        // setMesh(null) is also expected to throw DaoException, for Group, Device and Scene alike.
        assertThrows(DaoException.class, () -> new Group(id("group")).setMesh(null));
        assertThrows(DaoException.class, () -> new Device(id("device")).setMesh(null));
        assertThrows(DaoException.class, () -> new Scene(id("scene")).setMesh(null));
    }
}
