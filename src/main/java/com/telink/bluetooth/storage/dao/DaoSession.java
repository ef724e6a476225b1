/*
 * Holds one DAO per entity type for a single session, each built over the session's own copy of
 * the master's configuration. The constructor takes these steps for each DAO: it clones the
 * DaoConfig, sets its identity scope to the requested type, creates the DAO bound to this session,
 * and registers the DAO under its entity class so that generic session calls can route by class.
 * clear empties the identity caches without touching the database. The getters return the
 * instances created here.
 */
package com.telink.bluetooth.storage.dao;

import android.database.sqlite.SQLiteDatabase;

import com.telink.bluetooth.storage.entity.Device;
import com.telink.bluetooth.storage.entity.DeviceTerm;
import com.telink.bluetooth.storage.entity.FollowTheSun;
import com.telink.bluetooth.storage.entity.Group;
import com.telink.bluetooth.storage.entity.GroupTerm;
import com.telink.bluetooth.storage.entity.Mesh;
import com.telink.bluetooth.storage.entity.MeshTerm;
import com.telink.bluetooth.storage.entity.Product;
import com.telink.bluetooth.storage.entity.Profile;
import com.telink.bluetooth.storage.entity.Scene;
import com.telink.bluetooth.storage.entity.SceneTerm;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public final class DaoSession extends AbstractDaoSession {

    /**
     * Configurations owned by this session; their identity scopes hold the cached entity objects
     * that clear empties.
     */
    private final DaoConfig meshDaoConfig;
    private final DaoConfig meshTermDaoConfig;
    private final DaoConfig groupDaoConfig;
    private final DaoConfig groupTermDaoConfig;
    private final DaoConfig deviceDaoConfig;
    private final DaoConfig deviceTermDaoConfig;
    private final DaoConfig sceneDaoConfig;
    private final DaoConfig sceneTermDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig profileDaoConfig;
    private final DaoConfig followTheSunDaoConfig;

    /**
     * Created once in the constructor; every caller of this session shares these instances.
     */
    private final MeshDao meshDao;
    private final MeshTermDao meshTermDao;
    private final GroupDao groupDao;
    private final GroupTermDao groupTermDao;
    private final DeviceDao deviceDao;
    private final DeviceTermDao deviceTermDao;
    private final SceneDao sceneDao;
    private final SceneTermDao sceneTermDao;
    private final ProductDao productDao;
    private final ProfileDao profileDao;
    private final FollowTheSunDao followTheSunDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps identity scopes per session, so two sessions from one master don't share
        // cached objects. A DAO class missing from the map makes get return null and this line
        // throw.
        meshDaoConfig = daoConfigMap.get(MeshDao.class).clone();
        // Set before the DAO below is built from this config, so the DAO sees the requested scope
        // type.
        meshDaoConfig.initIdentityScope(type);

        meshTermDaoConfig = daoConfigMap.get(MeshTermDao.class).clone();
        meshTermDaoConfig.initIdentityScope(type);

        groupDaoConfig = daoConfigMap.get(GroupDao.class).clone();
        groupDaoConfig.initIdentityScope(type);

        groupTermDaoConfig = daoConfigMap.get(GroupTermDao.class).clone();
        groupTermDaoConfig.initIdentityScope(type);

        deviceDaoConfig = daoConfigMap.get(DeviceDao.class).clone();
        deviceDaoConfig.initIdentityScope(type);

        deviceTermDaoConfig = daoConfigMap.get(DeviceTermDao.class).clone();
        deviceTermDaoConfig.initIdentityScope(type);

        sceneDaoConfig = daoConfigMap.get(SceneDao.class).clone();
        sceneDaoConfig.initIdentityScope(type);

        sceneTermDaoConfig = daoConfigMap.get(SceneTermDao.class).clone();
        sceneTermDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        profileDaoConfig = daoConfigMap.get(ProfileDao.class).clone();
        profileDaoConfig.initIdentityScope(type);

        followTheSunDaoConfig = daoConfigMap.get(FollowTheSunDao.class).clone();
        followTheSunDaoConfig.initIdentityScope(type);

        // Each DAO receives this session so that the entities it attaches can reach other DAOs
        // through it.
        meshDao = new MeshDao(meshDaoConfig, this);
        meshTermDao = new MeshTermDao(meshTermDaoConfig, this);
        groupDao = new GroupDao(groupDaoConfig, this);
        groupTermDao = new GroupTermDao(groupTermDaoConfig, this);
        deviceDao = new DeviceDao(deviceDaoConfig, this);
        deviceTermDao = new DeviceTermDao(deviceTermDaoConfig, this);
        sceneDao = new SceneDao(sceneDaoConfig, this);
        sceneTermDao = new SceneTermDao(sceneTermDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        profileDao = new ProfileDao(profileDaoConfig, this);
        followTheSunDao = new FollowTheSunDao(followTheSunDaoConfig, this);

        // Maps an entity class to its DAO so inherited calls such as insert(entity) or load(Class,
        // key) find the right table.
        registerDao(Mesh.class, meshDao);
        registerDao(MeshTerm.class, meshTermDao);
        registerDao(Group.class, groupDao);
        registerDao(GroupTerm.class, groupTermDao);
        registerDao(Device.class, deviceDao);
        registerDao(DeviceTerm.class, deviceTermDao);
        registerDao(Scene.class, sceneDao);
        registerDao(SceneTerm.class, sceneTermDao);
        registerDao(Product.class, productDao);
        registerDao(Profile.class, profileDao);
        registerDao(FollowTheSun.class, followTheSunDao);
    }
    
    /**
     * Drops cached objects only; rows stay in the database, and later loads build fresh objects
     * from it.
     */
    public void clear() {
        meshDaoConfig.getIdentityScope().clear();
        meshTermDaoConfig.getIdentityScope().clear();
        groupDaoConfig.getIdentityScope().clear();
        groupTermDaoConfig.getIdentityScope().clear();
        deviceDaoConfig.getIdentityScope().clear();
        deviceTermDaoConfig.getIdentityScope().clear();
        sceneDaoConfig.getIdentityScope().clear();
        sceneTermDaoConfig.getIdentityScope().clear();
        productDaoConfig.getIdentityScope().clear();
        profileDaoConfig.getIdentityScope().clear();
        followTheSunDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO on every call, bound to this session's identity scopes.
     */
    public MeshDao getMeshDao() {
        return meshDao;
    }

    public MeshTermDao getMeshTermDao() {
        return meshTermDao;
    }

    public GroupDao getGroupDao() {
        return groupDao;
    }

    public GroupTermDao getGroupTermDao() {
        return groupTermDao;
    }

    public DeviceDao getDeviceDao() {
        return deviceDao;
    }

    public DeviceTermDao getDeviceTermDao() {
        return deviceTermDao;
    }

    public SceneDao getSceneDao() {
        return sceneDao;
    }

    public SceneTermDao getSceneTermDao() {
        return sceneTermDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public ProfileDao getProfileDao() {
        return profileDao;
    }

    public FollowTheSunDao getFollowTheSunDao() {
        // Adding an entity type needs a config field, clone, DAO field, registration and getter
        // here, plus matching entries in DaoMaster.
        return followTheSunDao;
    }

}
