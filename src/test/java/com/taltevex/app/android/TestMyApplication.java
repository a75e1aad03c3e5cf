package com.taltevex.app.android;

import com.squareup.picasso.Picasso;
import com.taltevex.app.android.gen.DaoSession;
import com.taltevex.app.android.util.DaoHelper;

import java.lang.reflect.Field;

/**
 * Robolectric runs all tests in one process but makes a new application for each test, and uses this
 * class instead of MyApplication because of its name (Test + the manifest's application class). It
 * resets what MyApplication sets up once per process, so each test starts like a fresh launch:
 * Picasso's singleton (set twice it throws) and DaoHelper's DAOs (else bound to the first test's database).
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        setStatic(Picasso.class, "singleton", null);
        super.onCreate();
        DaoSession session = getDaoSession();
        setStatic(DaoHelper.class, "goodsDao", session.getGoodsDataBeanDao());
        setStatic(DaoHelper.class, "hotDao", session.getHotBeanDao());
        setStatic(DaoHelper.class, "webUrlDao", session.getWebUrlBeanDao());
    }

    private static void setStatic(Class<?> c, String name, Object value) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
