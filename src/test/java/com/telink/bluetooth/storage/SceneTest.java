/*
 * Ties scenes and their terms to a mesh: a scene and a term each go through the shared
 * own-operation checks, then scenes saved under two meshes are counted from one mesh's side.
 */
package com.telink.bluetooth.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telink.bluetooth.storage.entity.Mesh;
import com.telink.bluetooth.storage.entity.Scene;
import com.telink.bluetooth.storage.entity.SceneTerm;

import org.junit.Test;

public class SceneTest extends StoreTest {

    @Test
    public void scenesAndTheirTermsBelongToAMesh() {
        Mesh saved = savedMesh();
        Scene scene = new Scene(id("scene"), null, "Evening", 1L, 2L, false);
        // The constructor gives no mesh key, so the scene is linked to the saved mesh before the
        // helper saves it.
        scene.setMesh(saved);
        checkOwnOperations(scene, Scene.class, scene.getId(), Scene::setName, Scene::getName);
        SceneTerm term = new SceneTerm(id("st"), scene.getId(), id("device"), "brightness", "40", 1L, 2L);
        checkOwnOperations(term, SceneTerm.class, term.getId(), SceneTerm::setItemValue, SceneTerm::getItemValue);

        new Scene(id("scene"), saved.getId(), "Morning", 1L, 2L, false).save();
        new Scene(id("scene"), saved.getId(), "Night", 1L, 2L, false).save();
        // Saved under a second, newly saved mesh, so it does not count toward the first mesh's
        // scenes.
        new Scene(id("scene"), savedMesh().getId(), "Party", 1L, 2L, true).save();
        Mesh mesh = fresh().getMeshDao().load(saved.getId());
        // Evening was deleted by checkOwnOperations, so only Morning and Night remain under this
        // mesh: 2.
        assertEquals(2, mesh.getScenes().size());
        // Either remaining scene fits the checks below, since both have show false and share the
        // same mesh.
        Scene loaded = mesh.getScenes().get(0);
        assertFalse(loaded.getShow());
        assertEquals(saved.getMeshName(), loaded.getMesh().getMeshName());
    }
}
