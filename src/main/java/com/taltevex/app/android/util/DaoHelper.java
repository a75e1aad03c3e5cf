/*
 * Static data access over greenDAO DAOs for three tables: saved goods, hot search keys and visited
 * web URLs. Each save first loads the whole table and scans it in memory for a duplicate, so every
 * insert costs a full read. Most finds wrap unique() queries and turn any exception into null.
 * Deletes look the row up first and then delete it by its key.
 */
package com.taltevex.app.android.util;

import android.text.TextUtils;
import com.taltevex.app.android.MyApplication;
import com.taltevex.app.android.bean.GoodsDataBean;
import com.taltevex.app.android.bean.HotBean;
import com.taltevex.app.android.bean.WebUrlBean;
import com.taltevex.app.android.gen.GoodsDataBeanDao;
import com.taltevex.app.android.gen.HotBeanDao;
import com.taltevex.app.android.gen.WebUrlBeanDao;

import java.util.List;

/**
 * 数据库帮助类
 */
public class DaoHelper {

    /**
     * The DAOs are taken from the application's DaoSession when the class first loads, so
     * MyApplication must be set up before any method here is called.
     */
    private static GoodsDataBeanDao goodsDao = MyApplication.getInstance().getDaoSession().getGoodsDataBeanDao();
    private static HotBeanDao hotDao = MyApplication.getInstance().getDaoSession().getHotBeanDao();
    private static WebUrlBeanDao webUrlDao = MyApplication.getInstance().getDaoSession().getWebUrlBeanDao();

    /**
     * 保存新的商品数据，若本地已存在相同的 num_iid，则不保存
     *
     * @param goodsDataBean 新商品数据
     */
    public static void saveGoods(GoodsDataBean goodsDataBean) {
        List<GoodsDataBean> goodsDataBeans = loadGoods();
        if (goodsDataBeans != null) {
            for (GoodsDataBean dataBean : goodsDataBeans) {
                // Stored rows with a null num_iid never count as a match. A new bean with a null
                // num_iid is therefore always inserted.
                if (dataBean.getNum_iid() != null && dataBean.getNum_iid().equals(goodsDataBean.getNum_iid())) {
                    return;
                }
            }
            goodsDao.insert(goodsDataBean);
        } else {
            goodsDao.insert(goodsDataBean);
        }
    }

    /**
     * 保存新的热词数据，若本地已存在相同的关键词，则要覆盖 time
     *
     * @param hotBean 新热词
     */
    public static void saveHot(HotBean hotBean) {
        List<HotBean> hotBeans = loadHots();
        // loadHots returns null on a query error, and in that case nothing is saved at all.
        if (hotBeans != null) {
            for (HotBean bean : hotBeans) {
                // A matching key of the same platform only gets the new time written back. The rest
                // of hotBean is not saved and no row is added.
                if (bean.getKey().equals(hotBean.getKey()) && TextUtils.equals(bean.getType(), hotBean.getType())) {
                    bean.setTime(hotBean.getTime());
                    updateHot(bean);
                    return;
                }
            }
            // A new key, or the same key under another type, becomes a new row. For example, key
            // "a" with type null and key "a" with type "P" are two rows.
            hotDao.insert(hotBean);
        }
    }

    /**
     * 更新 Hot
     *
     * @param hotBean bean
     */
    public static void updateHot(HotBean hotBean) {
        hotDao.update(hotBean);
    }

    /**
     * 根据 num_iid 查找 goods bean
     *
     * @param numIid numIid
     * @return GoodsDataBean
     */
    public static GoodsDataBean findGoodsByNumIid(String numIid) {
        GoodsDataBean bean = null;
        try {
            // unique() throws when more than one row matches. That error, and any other, leaves
            // the result null.
            bean = goodsDao.queryBuilder().where(GoodsDataBeanDao.Properties.numIid.eq(numIid)).unique();
        } catch (Exception ignored) {

        }
        return bean;
    }

    public static GoodsDataBean findGoodsById(long id) {
        GoodsDataBean bean = null;
        try {
            // Only rows whose shopType is "P" match. The same id under another shop type is
            // neither found nor deleted by deleteGoodsById.
            bean = goodsDao.queryBuilder()
                    .where(GoodsDataBeanDao.Properties.id.eq(id),
                            GoodsDataBeanDao.Properties.shopType.eq("P"))
                    .unique();
        } catch (Exception ignored) {
        }
        return bean;
    }

    public static List<GoodsDataBean> loadGoods() {
        return goodsDao.queryBuilder().build().list();
    }

    public static List<HotBean> loadHots() {
        List<HotBean> list = null;
        try {
            list = hotDao.queryBuilder().build().list();
        } catch (Exception ignored) {
        }
        return list;
    }

    public static void deleteGoodsByNumIid(String numIid) {
        GoodsDataBean bean = findGoodsByNumIid(numIid);
        if (bean != null) {
            // Rows are deleted using their Ic value as the DAO key. A bean without one stays in
            // place.
            if (bean.getIc() != null) {
                goodsDao.deleteByKey(bean.getIc());
            }
        }
    }

    public static void deleteGoodsById(long id) {
        GoodsDataBean bean = findGoodsById(id);
        if (bean != null) {
            if (bean.getIc() != null) {
                goodsDao.deleteByKey(bean.getIc());
            }
        }
    }

    public static void clearHots() {
        hotDao.deleteAll();
    }

    /**
     * 保存 WebUrl 的记录
     *
     * @param webUrlBean 新的记录条目
     */
    public static void saveWebUrl(WebUrlBean webUrlBean) {
        List<WebUrlBean> webUrlBeans = loadWebUrls();
        // A null or empty table goes straight to insert. Otherwise an exact, case-sensitive url
        // match skips the save.
        if (webUrlBeans != null && webUrlBeans.size() > 0) {
            for (WebUrlBean dataBean : webUrlBeans) {
                if (dataBean.getUrl().equals(webUrlBean.getUrl())) {
                    return;
                }
            }
            webUrlDao.insert(webUrlBean);
        } else {
            webUrlDao.insert(webUrlBean);
        }
    }

    /**
     * 获取所有 WebUrl 的记录
     *
     * @return 所有 WebUrl 的记录
     */
    public static List<WebUrlBean> loadWebUrls() {
        List<WebUrlBean> list = null;
        try {
            list = webUrlDao.queryBuilder().build().list();
        } catch (Exception ignored) {

        }
        return list;
    }

    /**
     * 根据键查找 WebUrl bean
     *
     * @param url key
     * @return bean
     */
    public static WebUrlBean findWebUrl(String url) {
        // Unlike the other finds, this one catches nothing. If several rows match, unique() throws
        // to the caller, including through deleteWebUrl.
        return webUrlDao.queryBuilder().where(WebUrlBeanDao.Properties.url.eq(url)).unique();
    }

    /**
     * 根据 key 删除 WebUrl bean
     *
     * @param key key
     */
    public static void deleteWebUrl(String key) {
        WebUrlBean bean = findWebUrl(key);
        if (bean != null) {
            if (bean.getId() != null) {
                webUrlDao.deleteByKey(bean.getId());
            }
        }
    }

    public static void clearWebUrls() {
        webUrlDao.deleteAll();
    }
}
