/*
 * Keeps one process-wide map from a DAO class to a single creator instance. registerCreator fills
 * the map by reflection, and getModelCreator reads it back. Each DAO's readEntity asks here first
 * and uses a plain constructor when nothing is registered.
 */
package com.telink.bluetooth.storage;

import com.telink.bluetooth.storage.entity.IEntity;

import de.greenrobot.dao.AbstractDao;

import java.util.HashMap;
import java.util.Map;

/**
 * register entity creators per dao class
 */
public final class ModelCreatorFactory {

    private static final Map<Class<? extends AbstractDao>, ModelCreator<? extends IEntity>> CREATOR = new HashMap<>();

    /**
     * register creator for model
     *
     * @param daoClazz     dao class
     * @param creatorClazz related model creator clazz
     */
    public static void registerCreator(Class<? extends AbstractDao> daoClazz,
                                       Class<? extends ModelCreator<? extends IEntity>> creatorClazz) {
        // The first registration wins: a later call for the same DAO class keeps the existing
        // creator and never instantiates the new class.
        if (!CREATOR.containsKey(daoClazz)) {
            try {
                // Needs an accessible no-argument constructor; if instantiation fails, the trace
                // is printed and nothing is registered, so reads build default entities.
                ModelCreator creator = creatorClazz.newInstance();
                CREATOR.put(daoClazz, creator);
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelCreator<T> getModelCreator(Class<? extends AbstractDao> daoClazz) {
        // Returns null when nothing is registered; the cast is unchecked, so the caller's T must
        // match the registered creator's entity type.
        if (CREATOR.containsKey(daoClazz)) {
            return (ModelCreator<T>) CREATOR.get(daoClazz);
        } else {
            return null;
        }
    }

}
