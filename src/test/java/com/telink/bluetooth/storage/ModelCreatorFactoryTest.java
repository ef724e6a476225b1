/*
 * Checks that a creator registered for the scene-term DAO decides which class that DAO builds when
 * it reads a row back, and that a second registration for the same DAO leaves the first one in
 * effect.
 */
package com.telink.bluetooth.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telink.bluetooth.storage.dao.SceneTermDao;
import com.telink.bluetooth.storage.entity.SceneTerm;

import org.junit.Test;

public class ModelCreatorFactoryTest extends StoreTest {

    /**
     * An empty subclass, so the type of a loaded entity shows which creator built it.
     */
    public static class AppSceneTerm extends SceneTerm {
    }

    public static class AppSceneTermCreator implements ModelCreator<SceneTerm> {
        @Override
        public SceneTerm create() {
            return new AppSceneTerm();
        }
    }

    public static class LaterCreator implements ModelCreator<SceneTerm> {
        @Override
        public SceneTerm create() {
            return new SceneTerm();
        }
    }

    @Test
    public void registeredCreatorBuildsLoadedEntitiesAndTheFirstWins() {
        ModelCreatorFactory.registerCreator(SceneTermDao.class, AppSceneTermCreator.class);
        // Registered after AppSceneTermCreator for the same DAO; the assertion below expects the
        // earlier registration to stay in effect.
        ModelCreatorFactory.registerCreator(SceneTermDao.class, LaterCreator.class);
        SceneTerm term = new SceneTerm(id("st"), id("scene"), id("device"), "brightness", "40", 1L, 2L);
        term.save();

        // A cache-free session reads the row from the database, so the DAO must build a new object
        // rather than hand back the saved term.
        SceneTerm loaded = fresh().getSceneTermDao().load(term.getId());
        assertTrue(loaded instanceof AppSceneTerm);
        assertEquals("40", loaded.getItemValue());
    }
}
