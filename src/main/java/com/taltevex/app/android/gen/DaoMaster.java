/*
 * Ties the three generated DAOs to one database. The static helpers create or drop their tables,
 * the constructor registers the DAO classes, and newSession builds a DaoSession from that
 * registration. OpenHelper and DevOpenHelper open the file at SCHEMA_VERSION and call the table
 * helpers when the file is created or upgraded.
 */
package com.taltevex.app.android.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the local database (schema version 1): creates the tables of the 3 DAOs and
 * hands out DaoSessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes DevOpenHelper.onUpgrade run on existing databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists adds IF NOT EXISTS, so true tolerates tables that already exist, while false
     * makes a second create fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        GoodsDataBeanDao.createTable(db, ifNotExists);
        HotBeanDao.createTable(db, ifNotExists);
        WebUrlBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        GoodsDataBeanDao.dropTable(db, ifExists);
        HotBeanDao.dropTable(db, ifExists);
        WebUrlBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // A DAO not registered here gets no config in daoConfigMap, which newSession hands to the
        // DaoSession.
        registerDaoClass(GoodsDataBeanDao.class);
        registerDaoClass(HotBeanDao.class);
        registerDaoClass(WebUrlBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is new.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough because a newly created file has no tables yet.
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables and creates them anew on a schema version change (stored rows are lost).
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Going from version 1 to 2, for example, drops all three tables with IF EXISTS;
            // onCreate then makes them again, empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
