/*
 * Covers Mesh storage through MeshDaoHelper and through the entity itself: insert, counts, lookup
 * by key and by name, update and delete. It also checks that a second mesh with an existing name
 * is refused, and that a mesh's terms list stays cached until resetTerms. Counts are compared with
 * a starting total, so rows left by other tests do not matter.
 */
package com.telink.bluetooth.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import com.telink.bluetooth.storage.dao.MeshDao;
import com.telink.bluetooth.storage.entity.Mesh;
import com.telink.bluetooth.storage.entity.MeshTerm;
import com.telink.bluetooth.storage.helper.MeshDaoHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MeshTest extends StoreTest {

    @Test
    public void meshHelperFindsCountsUpdatesAndDeletes() {
        MeshDaoHelper helper = MeshDaoHelper.getInstance();
        // The table may already hold rows, so later counts are measured against this starting
        // value.
        long before = helper.getTotalCount();
        Mesh a = newMesh();
        Mesh b = newMesh();
        helper.insert(a);
        helper.insert(b);

        assertEquals(before + 2, helper.getTotalCount());
        assertTrue(helper.hasKey(a.getId()));
        assertEquals(b.getId(), helper.findById(b.getId()).getId());
        List<String> ids = new ArrayList<>();
        for (Mesh mesh : helper.findAll()) {
            ids.add(mesh.getId());
        }
        assertTrue(ids.contains(a.getId()) && ids.contains(b.getId()));
        // MeshName works as a unique lookup key here.
        assertEquals(a.getId(), helper.findUniqueByProperty(MeshDao.Properties.MeshName, a.getMeshName()).getId());

        a.setPassword("changed");
        helper.update(a);
        Mesh loaded = fresh().getMeshDao().load(a.getId());
        assertEquals("changed", loaded.getPassword());
        assertEquals(a.getMeshName(), loaded.getMeshName());
        assertArrayEquals(a.getLtk(), loaded.getLtk());
        // The stored dates must come through the password update unchanged.
        assertEquals(10L, loaded.getCreateData());
        assertEquals(20L, loaded.getModifyDate());

        helper.delete(a);
        assertFalse(helper.hasKey(a.getId()));
    }

    @Test
    public void meshOwnOperations() {
        Mesh mesh = newMesh();
        checkOwnOperations(mesh, Mesh.class, mesh.getId(), Mesh::setDisplayName, Mesh::getDisplayName);
    }

    @Test
    public void secondMeshWithTheSameNameIsRefused() {
        Mesh first = savedMesh();
        Mesh second = newMesh();
        second.setMeshName(first.getMeshName());
        // The second mesh reuses the first mesh's name, so saving it violates a constraint and
        // leaves no row for it.
        assertThrows(SQLiteConstraintException.class, second::save);
        assertFalse(MeshDaoHelper.getInstance().hasKey(second.getId()));
    }

    @Test
    public void meshTermsAreItsKeyValueRowsUntilReset() {
        Mesh saved = savedMesh();
        Mesh other = savedMesh();
        new MeshTerm(id("mt"), saved.getId(), "brightness", "80", 1L, 2L).save();
        // A null itemValue is stored and read back as null, which the loop below checks.
        new MeshTerm(id("mt"), saved.getId(), "color", null, 1L, 2L).save();
        new MeshTerm(id("mt"), other.getId(), "brightness", "10", 1L, 2L).save();

        Mesh mesh = fresh().getMeshDao().load(saved.getId());
        List<MeshTerm> terms = mesh.getTerms();
        assertEquals(2, terms.size());
        for (MeshTerm term : terms) {
            assertEquals(saved.getId(), term.getMeshId());
            assertEquals(term.getItemKey().equals("brightness") ? "80" : null, term.getItemValue());
        }

        new MeshTerm(id("mt"), saved.getId(), "mode", "auto", 1L, 2L).save();
        // The list fetched earlier is cached, so the newly saved "mode" term does not appear and
        // the count stays 2.
        assertEquals(2, mesh.getTerms().size());
        mesh.resetTerms();
        // After resetTerms the next call queries again and sees all three of saved's terms.
        assertEquals(3, mesh.getTerms().size());
    }
}
