/*
 * Writes products and profiles through the session's DAOs and reads them back through an uncached
 * session, then runs each entity's own save, update, refresh, saveOrUpdate and delete through the
 * shared helper.
 */
package com.telink.bluetooth.storage;

import static org.junit.Assert.assertEquals;

import com.telink.bluetooth.storage.entity.Product;
import com.telink.bluetooth.storage.entity.Profile;

import org.junit.Test;

public class ProductProfileTest extends StoreTest {

    @Test
    public void productsAndProfilesThroughOwnOperationsAndSessionDaos() {
        Product product = new Product(id("product"), "uuid-1", "Bulb", 1L, 2L);
        DatabaseHelper.getDaoSession().getProductDao().insert(product);
        // Loading through fresh() proves the values came from the database, not from the cached
        // instance that was inserted.
        Product loaded = fresh().getProductDao().load(product.getId());
        assertEquals("uuid-1", loaded.getUuid());
        assertEquals("Bulb", loaded.getDesc());
        assertEquals(2L, loaded.getModifyDate());
        // The description starts null; checkOwnOperations fills it through setDesc before each
        // check.
        Product own = new Product(id("product"), "uuid-2", null, 1L, 2L);
        checkOwnOperations(own, Product.class, own.getId(), Product::setDesc, Product::getDesc);

        Profile profile = new Profile(id("profile"), "user", "alice", 1L, 2L);
        DatabaseHelper.getDaoSession().getProfileDao().insert(profile);
        assertEquals("alice", fresh().getProfileDao().load(profile.getId()).getItemValue());
        // The item value starts null and is set only by the helper's setter, under a new key, so
        // it never collides with the row inserted above.
        Profile ownProfile = new Profile(id("profile"), "theme", null, 1L, 2L);
        checkOwnOperations(ownProfile, Profile.class, ownProfile.getId(), Profile::setItemValue, Profile::getItemValue);
    }
}
