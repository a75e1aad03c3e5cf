/*
 * Builds one greenDAO session over a database. The constructor copies each generated DAO's config
 * and gives the copy an identity scope of the requested type. It then creates the three DAOs
 * around those copies and registers each under its entity class. The getters hand out the DAOs,
 * and clearAllIdentityScopes empties the entity caches that those configs hold.
 */
package com.taltevex.app.android.gen;

import com.taltevex.app.android.bean.GoodsDataBean;
import com.taltevex.app.android.bean.HotBean;
import com.taltevex.app.android.bean.WebUrlBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of the app's beans.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig goodsDataBeanDaoConfig;
    private final DaoConfig hotBeanDaoConfig;
    private final DaoConfig webUrlBeanDaoConfig;

    private final GoodsDataBeanDao goodsDataBeanDao;
    private final HotBeanDao hotBeanDao;
    private final WebUrlBeanDao webUrlBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is its own and not shared through
        // the map. The map must hold an entry for each of the three DAO classes; otherwise get
        // returns null and clone throws a NullPointerException.
        goodsDataBeanDaoConfig = daoConfigMap.get(GoodsDataBeanDao.class).clone();
        goodsDataBeanDaoConfig.initIdentityScope(type);

        hotBeanDaoConfig = daoConfigMap.get(HotBeanDao.class).clone();
        hotBeanDaoConfig.initIdentityScope(type);

        webUrlBeanDaoConfig = daoConfigMap.get(WebUrlBeanDao.class).clone();
        webUrlBeanDaoConfig.initIdentityScope(type);

        goodsDataBeanDao = new GoodsDataBeanDao(goodsDataBeanDaoConfig, this);
        hotBeanDao = new HotBeanDao(hotBeanDaoConfig, this);
        webUrlBeanDao = new WebUrlBeanDao(webUrlBeanDaoConfig, this);

        // Registering by entity class lets the base session's generic calls, such as insert or
        // load given a bean, find the matching DAO.
        registerDao(GoodsDataBean.class, goodsDataBeanDao);
        registerDao(HotBean.class, hotBeanDao);
        registerDao(WebUrlBean.class, webUrlBeanDao);
    }
    
    /**
     * Empties each config's identity scope, so cached bean objects are no longer handed back by
     * later loads from this session.
     */
    public void clearAllIdentityScopes() {
        goodsDataBeanDaoConfig.clearIdentityScope();
        hotBeanDaoConfig.clearIdentityScope();
        webUrlBeanDaoConfig.clearIdentityScope();
    }

    public GoodsDataBeanDao getGoodsDataBeanDao() {
        return goodsDataBeanDao;
    }

    public HotBeanDao getHotBeanDao() {
        return hotBeanDao;
    }

    public WebUrlBeanDao getWebUrlBeanDao() {
        return webUrlBeanDao;
    }

}
